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

import com.wallpaperandroid.server.ctscoalesc.R;

import unnamed.StringDecoder;

/**
 * Holds the views of the item_pet_list layout, resolved once by id so callers avoid repeated
 * lookups.
 */
public final class ItemPetListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final TextView nameText;

    private ItemPetListBinding(@NonNull ConstraintLayout rootLayout,
                               @NonNull ImageView previewImage,
                               @NonNull TextView nameText) {
        this.rootLayout = rootLayout;
        this.previewImage = previewImage;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates the root layout and wires views by id.
     * @param inflater layout inflater used to inflate the item_pet_list layout
     * @return new binding instance with the inflated root view
     */
    @NonNull
    public static ItemPetListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the item_pet_list layout and optionally attaches it to the parent group.
     * @param inflater layout inflater used to inflate the layout
     * @param parent parent view group, may be null
     * @param attachToParent whether the inflated view should be added to parent
     * @return new binding instance for the inflated view
     */
    @NonNull
    public static ItemPetListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // The inflater is always told not to attach, and attaching is done by addView below, so
        // parent here only supplies layout params to the root.
        View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_pet_list, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; a null parent with attachToParent true
            // throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * Binds existing root view and resolves child views by their ids.
     * @param rootView inflated root view from item_pet_list layout
     * @return initialized binding reference for the pet list item view
     */
    @NonNull
    public static ItemPetListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break out of this block leaves id
        // naming the first view that was not found.
        missingId: {
            id = R.id.imgPreView;
            ImageView imgPreView = rootView.findViewById(id);
            if (imgPreView == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ItemPetListBinding((ConstraintLayout) rootView, imgPreView, tvName);
        }

        // The message ends with the resource name of the id that failed, taken from the last
        // assignment before the break.
        throw new NullPointerException(StringDecoder.decode("e11GQ1hdURVAU0VAWUNWUhVEX1FCEEZaQl0Sf3APEA==").concat(rootView.getResources().getResourceName(id)));
    }

}
