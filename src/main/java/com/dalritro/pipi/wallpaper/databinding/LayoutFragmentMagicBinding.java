package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.wallpaperandroid.server.ctscoalesc.R;
import com.dalritro.pipi.wallpaper.home.elment.MinAbleTabLayout;

import unnamed.StringDecoder;

/**
 * Holds the views of the magic fragment layout: a no-network panel, a tab strip and a pager.
 */
public final class LayoutFragmentMagicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout noNetRoot;

    @NonNull
    public final ImageView noNetImage;

    @NonNull
    public final MinAbleTabLayout magicTabLayout;

    @NonNull
    public final TextView noNetText1;

    @NonNull
    public final TextView noNetText2;

    @NonNull
    public final ViewPager2 viewPager;

    private LayoutFragmentMagicBinding(@NonNull ConstraintLayout rootLayout,
                                       @NonNull ConstraintLayout noNetRoot,
                                       @NonNull ImageView noNetImage,
                                       @NonNull MinAbleTabLayout magicTabLayout,
                                       @NonNull TextView noNetText1,
                                       @NonNull TextView noNetText2,
                                       @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.noNetRoot = noNetRoot;
        this.noNetImage = noNetImage;
        this.magicTabLayout = magicTabLayout;
        this.noNetText1 = noNetText1;
        this.noNetText2 = noNetText2;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates the layout resource and returns a new LayoutFragmentMagicBinding for the root view.
     * @param inflater LayoutInflater used to inflate the layout
     * @return new LayoutFragmentMagicBinding instance bound to the inflated root view
     */
    @NonNull
    public static LayoutFragmentMagicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout into the provided parent container and optionally attaches it.
     * @param inflater LayoutInflater used to inflate the layout
     * @param parent parent ViewGroup into which the layout is attached when attachToParent is true
     * @param attachToParent whether to attach the inflated view to parent
     * @return new LayoutFragmentMagicBinding instance bound to the inflated root view
     */
    @NonNull
    public static LayoutFragmentMagicBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached; parent, if given, only shapes its layout params.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_fragment_magic, parent, false);
        if (attachToParent) {
            // A null parent here throws when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * Binds the given root view and returns an initialized layout binding reference.
     * @param rootView the inflated root view that contains all required child views
     * @return the layout binding instance created from the provided view
     */
    @NonNull
    public static LayoutFragmentMagicBinding bind(@NonNull View rootView) {
        int id;
        // Six lookups run in order; on the first null, id still holds that view's id for the
        // message below.
        missingId: {
            id = R.id.clNoNetRoot;
            ConstraintLayout clNoNetRoot = rootView.findViewById(id);
            if (clNoNetRoot == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.imgNoNet;
            ImageView imgNoNet = rootView.findViewById(id);
            if (imgNoNet == null) {
                break missingId;
            }

            // The tab strip id is magicTbHome, while the pager shares the vpHome id with the
            // effects layout.
            id = R.id.magicTbHome;
            MinAbleTabLayout magicTbHome = rootView.findViewById(id);
            if (magicTbHome == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.tvNoNet1;
            TextView tvNoNet1 = rootView.findViewById(id);
            if (tvNoNet1 == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.tvNoNet2;
            TextView tvNoNet2 = rootView.findViewById(id);
            if (tvNoNet2 == null) {
                break missingId;
            }

            id = R.id.vpHome;
            ViewPager2 vpHome = rootView.findViewById(id);
            if (vpHome == null) {
                break missingId;
            }

            // All six children are non-null here; the root is cast and must be a ConstraintLayout.
            return new LayoutFragmentMagicBinding((ConstraintLayout) rootView, clNoNetRoot,
                    imgNoNet, magicTbHome, tvNoNet1, tvNoNet2, vpHome);
        }

        // The exception names only the first missing view, resolved from id by resource name.
        throw new NullPointerException(StringDecoder.decode("e11GQ1hdURVAU0VAWUNWUhVEX1FCEEZaQl0Sf3APEA==").concat(rootView.getResources().getResourceName(id)));
    }

}
