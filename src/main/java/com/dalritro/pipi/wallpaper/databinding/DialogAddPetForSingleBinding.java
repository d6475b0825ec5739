/*
 * Binds the views of the dialog_add_pet_for_single layout to typed fields: two ConstraintLayout
 * sections, a close image and three text views. inflate creates the layout and passes its root to
 * bind. bind looks up each child by id and builds the instance through the private constructor, or
 * throws when any child is absent.
 */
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

public final class DialogAddPetForSingleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAddPet;

  @NonNull
  public final ConstraintLayout clReplacePet;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv21;

  @NonNull
  public final TextView tv31;

  private DialogAddPetForSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAddPet, @NonNull ConstraintLayout clReplacePet,
      @NonNull ImageView imgClose, @NonNull TextView tv1, @NonNull TextView tv21,
      @NonNull TextView tv31) {
    this.rootView = rootView;
    this.clAddPet = clAddPet;
    this.clReplacePet = clReplacePet;
    this.imgClose = imgClose;
    this.tv1 = tv1;
    this.tv21 = tv21;
    this.tv31 = tv31;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPetForSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPetForSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. The view is
    // added to the parent afterwards when asked, which requires a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.dialog_add_pet_for_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPetForSingleBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it still holds the id that came back
    // null, and the lookups after that one are skipped.
    missingId: {
      id = R.id.clAddPet;
      ConstraintLayout clAddPet = (ConstraintLayout) rootView.findViewById(id);
      if (clAddPet == null) {
        break missingId;
      }

      id = R.id.clReplacePet;
      ConstraintLayout clReplacePet = (ConstraintLayout) rootView.findViewById(id);
      if (clReplacePet == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // Unlike its neighbours, this id is taken from com.dalritro.pipi.wallpaper.R rather than the
      // imported R.
      id = com.dalritro.pipi.wallpaper.R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv21;
      TextView tv21 = (TextView) rootView.findViewById(id);
      if (tv21 == null) {
        break missingId;
      }

      id = R.id.tv31;
      TextView tv31 = (TextView) rootView.findViewById(id);
      if (tv31 == null) {
        break missingId;
      }

      // Casts rootView to ConstraintLayout, so binding a root of another type fails with
      // ClassCastException rather than with the missing-view error below.
      return new DialogAddPetForSingleBinding((ConstraintLayout) rootView, clAddPet, clReplacePet,
          imgClose, tv1, tv21, tv31);
    }
    // getResourceName turns the failing id into its full resource name, which is appended to the
    // decoded text to form the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("e11GQ1hdURVAU0VAWUNWUhVEX1FCEEZaQl0Sf3APEA==").concat(missingId));
  }
}
