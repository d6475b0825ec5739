package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

/**
 * Holds the views of the make-setup dialog layout; cvRoot uses this app's R while the four
 * make-dialog-setup ids use the other package's R.
 */
public final class LayoutDialogMakeSetupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final CardView cardRoot;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView detailsText;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView sureButton;

    private LayoutDialogMakeSetupBinding(@NonNull ConstraintLayout rootLayout,
                                         @NonNull CardView cardRoot, @NonNull ImageView closeButton,
                                         @NonNull TextView detailsText, @NonNull ImageView logoImage,
                                         @NonNull TextView sureButton) {
        this.rootLayout = rootLayout;
        this.cardRoot = cardRoot;
        this.closeButton = closeButton;
        this.detailsText = detailsText;
        this.logoImage = logoImage;
        this.sureButton = sureButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates the layout into a new view without attaching it to a parent container.
     * @param inflater the layout inflater used to inflate the view
     * @return initialized LayoutDialogMakeSetupBinding bound to the inflated view
     */
    @NonNull
    public static LayoutDialogMakeSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it to the given parent container.
     * @param inflater the layout inflater used to inflate the view
     * @param parent optional parent view group into which the view may be attached
     * @param attachToParent whether to add the inflated view to parent
     * @return initialized LayoutDialogMakeSetupBinding bound to the inflated view
     */
    @NonNull
    public static LayoutDialogMakeSetupBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; attaching, if asked, is the single addView call below.
        View root = inflater.inflate(R.layout.layout_dialog_make_setup, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or this throws.
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * Binds to an existing root view and retrieves child views using their defined IDs.
     * @param rootView the root View containing all dialog UI elements
     * @return initialized LayoutDialogMakeSetupBinding referencing the provided view
     */
    @NonNull
    public static LayoutDialogMakeSetupBinding bind(@NonNull View rootView) {
        int id;
        // The first child not found ends the block with id still set to it, so later lookups are
        // skipped.
        missingId: {
            id = R.id.cvRoot;
            CardView cvRoot = rootView.findViewById(id);
            if (cvRoot == null) {
                break missingId;
            }

            id = com.wallpaperandroid.server.ctscoalesc.R.id.makeDialogSetupClose;
            ImageView makeDialogSetupClose = rootView.findViewById(id);
            if (makeDialogSetupClose == null) {
                break missingId;
            }

            id = com.wallpaperandroid.server.ctscoalesc.R.id.makeDialogSetupDetails;
            TextView makeDialogSetupDetails = rootView.findViewById(id);
            if (makeDialogSetupDetails == null) {
                break missingId;
            }

            id = com.wallpaperandroid.server.ctscoalesc.R.id.makeDialogSetupLogo;
            ImageView makeDialogSetupLogo = rootView.findViewById(id);
            if (makeDialogSetupLogo == null) {
                break missingId;
            }

            id = com.wallpaperandroid.server.ctscoalesc.R.id.makeDialogSetupSure;
            TextView makeDialogSetupSure = rootView.findViewById(id);
            if (makeDialogSetupSure == null) {
                break missingId;
            }

            // Casting the root assumes the layout's top element is a ConstraintLayout.
            return new LayoutDialogMakeSetupBinding((ConstraintLayout) rootView, cvRoot,
                    makeDialogSetupClose, makeDialogSetupDetails, makeDialogSetupLogo,
                    makeDialogSetupSure);
        }

        // The thrown message names the one missing id; only the first absent view is reported even
        // if several are missing.
        throw new NullPointerException(StringDecoder.decode("e11GQ1hdURVAU0VAWUNWUhVEX1FCEEZaQl0Sf3APEA==").concat(rootView.getResources().getResourceName(id)));
    }

}
