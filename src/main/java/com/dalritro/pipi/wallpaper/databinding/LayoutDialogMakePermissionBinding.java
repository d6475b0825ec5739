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
 * Holds the views of the make-permission dialog layout; ids come from two different R classes, so
 * both packages must define them.
 */
public final class LayoutDialogMakePermissionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final CardView cardRoot;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView detailsText;

    @NonNull
    public final TextView sureButton;

    @NonNull
    public final TextView titleText;

    private LayoutDialogMakePermissionBinding(@NonNull ConstraintLayout rootLayout,
                                              @NonNull CardView cardRoot, @NonNull ImageView closeButton,
                                              @NonNull TextView detailsText, @NonNull TextView sureButton,
                                              @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.cardRoot = cardRoot;
        this.closeButton = closeButton;
        this.detailsText = detailsText;
        this.sureButton = sureButton;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates the dialog layout and binds its interactive views.
     * @param inflater layout inflater used to inflate the dialog view
     * @return LayoutDialogMakePermissionBinding instance bound to the inflated view
     */
    @NonNull
    public static LayoutDialogMakePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the dialog layout into the supplied parent and optionally attaches it.
     * @param inflater layout inflater used to inflate the dialog view
     * @param parent parent view group to attach the inflated view, may be null
     * @param attachToParent whether the inflated view should be added to parent
     * @return LayoutDialogMakePermissionBinding instance bound to the inflated view
     */
    @NonNull
    public static LayoutDialogMakePermissionBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // Inflating with attachToParent false lets parent lend layout params without adding the
        // view twice when addView runs below.
        View root = inflater.inflate(R.layout.layout_dialog_make_permission, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true fails here with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * Binds existing root view and resolves child views by their ids.
     * @param rootView inflated root view from layout_dialog_make_permission layout
     * @return initialized binding reference for the view
     */
    @NonNull
    public static LayoutDialogMakePermissionBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order and stop at the first miss; id then holds that miss for the
        // error message.
        missingId: {
            id = R.id.cvRoot;
            CardView cvRoot = rootView.findViewById(id);
            if (cvRoot == null) {
                break missingId;
            }

            // This id and the next two come from the other package's R class, unlike cvRoot and
            // the title.
            id = com.wallpaperandroid.server.ctscoalesc.R.id.makePermissionClose;
            ImageView makePermissionClose = rootView.findViewById(id);
            if (makePermissionClose == null) {
                break missingId;
            }

            id = com.wallpaperandroid.server.ctscoalesc.R.id.makePermissionDetails;
            TextView makePermissionDetails = rootView.findViewById(id);
            if (makePermissionDetails == null) {
                break missingId;
            }

            id = com.wallpaperandroid.server.ctscoalesc.R.id.makePermissionSure;
            TextView makePermissionSure = rootView.findViewById(id);
            if (makePermissionSure == null) {
                break missingId;
            }

            id = R.id.makePermissionTitle;
            TextView makePermissionTitle = rootView.findViewById(id);
            if (makePermissionTitle == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws; all five children are
            // non-null at this point.
            return new LayoutDialogMakePermissionBinding((ConstraintLayout) rootView, cvRoot,
                    makePermissionClose, makePermissionDetails, makePermissionSure, makePermissionTitle);
        }

        // Reports the missing view by resource name, resolved from id after the break.
        throw new NullPointerException(StringDecoder.decode("e11GQ1hdURVAU0VAWUNWUhVEX1FCEEZaQl0Sf3APEA==").concat(rootView.getResources().getResourceName(id)));
    }

}
