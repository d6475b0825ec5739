/*
 * Binds the item_make_history_adapter_list layout, a ConstraintLayout root holding a preview image
 * and a type-label image, to typed fields. The inflate overloads create the view and delegate to
 * bind. bind resolves both images by id and either constructs the binding or throws when one is
 * absent.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.wallpaperandroid.server.ctscoalesc.R;

import unnamed.StringDecoder;

public final class ItemMakeHistoryAdapterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView makeHistoryPreviewImage;

  @NonNull
  public final ImageView makeHistoryTypeLabel;

  private ItemMakeHistoryAdapterListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView makeHistoryPreviewImage, @NonNull ImageView makeHistoryTypeLabel) {
    this.rootView = rootView;
    this.makeHistoryPreviewImage = makeHistoryPreviewImage;
    this.makeHistoryTypeLabel = makeHistoryTypeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeHistoryAdapterListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since no parent is given and attaching is off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeHistoryAdapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets inflation use the parent's layout params while
    // leaving the adding to the code below.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.item_make_history_adapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeHistoryAdapterListBinding bind(@NonNull View rootView) {
    int id;
    // If the preview image is missing, the break leaves id at its value and the type label is
    // never looked up.
    missingId: {
      id = R.id.makeHistoryPreviewImage;
      ImageView makeHistoryPreviewImage = (ImageView) rootView.findViewById(id);
      if (makeHistoryPreviewImage == null) {
        break missingId;
      }

      // This id is read from com.dalritro.pipi.wallpaper.R, while the other comes from the imported R.
      id = com.dalritro.pipi.wallpaper.R.id.makeHistoryTypeLabel;
      ImageView makeHistoryTypeLabel = (ImageView) rootView.findViewById(id);
      if (makeHistoryTypeLabel == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // ConstraintLayout.
      return new ItemMakeHistoryAdapterListBinding((ConstraintLayout) rootView,
          makeHistoryPreviewImage, makeHistoryTypeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("e11GQ1hdURVAU0VAWUNWUhVEX1FCEEZaQl0Sf3APEA==").concat(missingId));
  }
}
