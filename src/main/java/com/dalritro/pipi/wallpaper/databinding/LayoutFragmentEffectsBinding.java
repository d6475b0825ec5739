package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Holds the views of the effects fragment layout, including a no-network panel, a header, a tab
 * strip and a pager.
 */
public final class LayoutFragmentEffectsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout noNetRoot;

    @NonNull
    public final FrameLayout homeHeader;

    @NonNull
    public final ImageView addImage;

    @NonNull
    public final ImageView noNetImage;

    @NonNull
    public final ConstraintLayout searchRootView;

    @NonNull
    public final MinAbleTabLayout tabLayout;

    @NonNull
    public final TextView noNetText1;

    @NonNull
    public final TextView noNetText2;

    @NonNull
    public final ViewPager2 viewPager;

    private LayoutFragmentEffectsBinding(@NonNull ConstraintLayout rootLayout,
                                         @NonNull ConstraintLayout noNetRoot,
                                         @NonNull FrameLayout homeHeader, @NonNull ImageView addImage,
                                         @NonNull ImageView noNetImage,
                                         @NonNull ConstraintLayout searchRootView,
                                         @NonNull MinAbleTabLayout tabLayout,
                                         @NonNull TextView noNetText1, @NonNull TextView noNetText2,
                                         @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.noNetRoot = noNetRoot;
        this.homeHeader = homeHeader;
        this.addImage = addImage;
        this.noNetImage = noNetImage;
        this.searchRootView = searchRootView;
        this.tabLayout = tabLayout;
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
     * Inflates the layout with the provided LayoutInflater without attaching it to a parent.
     * @param inflater layout inflater used to inflate the view
     * @return initialized LayoutFragmentEffectsBinding bound to the inflated view
     */
    @NonNull
    public static LayoutFragmentEffectsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout resource and optionally attaches it to the given parent ViewGroup.
     * @param inflater layout inflater used to inflate the view
     * @param parent optional parent view group into which the view may be attached
     * @param attachToParent whether the inflated view should be attached to parent
     * @return newly created LayoutFragmentEffectsBinding
     */
    @NonNull
    public static LayoutFragmentEffectsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching false gives the root correct layout params without adding
        // it; addView below handles attaching.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.layout_fragment_effects, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * Binds to an existing root view and obtains references to its child views by their defined IDs.
     * @param rootView the root View containing all fragment child views
     * @return initialized LayoutFragmentEffectsBinding bound to the provided view
     */
    @NonNull
    public static LayoutFragmentEffectsBinding bind(@NonNull View rootView) {
        int id;
        // Nine ids are checked in order, mixing both R classes; id keeps the one being looked up
        // so a break reports exactly that view.
        missingId: {
            id = R.id.clNoNetRoot;
            ConstraintLayout clNoNetRoot = rootView.findViewById(id);
            if (clNoNetRoot == null) {
                break missingId;
            }

            // flHomeHeader, imgNoNet, rlSearchRootView and both no-net texts are taken from this
            // app's R, the rest from the other package.
            id = com.dalritro.pipi.wallpaper.R.id.flHomeHeader;
            FrameLayout flHomeHeader = rootView.findViewById(id);
            if (flHomeHeader == null) {
                break missingId;
            }

            id = R.id.imgAdd;
            ImageView imgAdd = rootView.findViewById(id);
            if (imgAdd == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.imgNoNet;
            ImageView imgNoNet = rootView.findViewById(id);
            if (imgNoNet == null) {
                break missingId;
            }

            id = com.dalritro.pipi.wallpaper.R.id.rlSearchRootView;
            // rlSearchRootView is looked up as a ConstraintLayout; a different view type under
            // that id would fail with ClassCastException.
            ConstraintLayout rlSearchRootView = rootView.findViewById(id);
            if (rlSearchRootView == null) {
                break missingId;
            }

            id = R.id.tbHome;
            // The tab strip must be a MinAbleTabLayout under id tbHome.
            MinAbleTabLayout tabHome = rootView.findViewById(id);
            if (tabHome == null) {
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

            // Reached only when all nine children were found; the root itself must be a
            // ConstraintLayout.
            return new LayoutFragmentEffectsBinding((ConstraintLayout) rootView, clNoNetRoot,
                    flHomeHeader, imgAdd, imgNoNet, rlSearchRootView, tabHome, tvNoNet1,
                    tvNoNet2, vpHome);
        }

        // Names the first child that was not found, using the resource name of the final id value.
        throw new NullPointerException(StringDecoder.decode("e11GQ1hdURVAU0VAWUNWUhVEX1FCEEZaQl0Sf3APEA==").concat(rootView.getResources().getResourceName(id)));
    }

}
