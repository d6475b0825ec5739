/*
 * Binds the views of the dialog_add_pet_for_double layout to typed final fields, so callers reach
 * them without their own lookups. Both inflate overloads create the layout and hand its root to
 * bind. bind looks up each required child by id and passes them all, with the root, to the private
 * constructor. bind can also be called directly on a view inflated elsewhere. Ids come from
 * several generated R classes, and an instance holds only the references set in the constructor.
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

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class DialogAddPetForDoubleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgPet1;

  @NonNull
  public final ImageView imgPet2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvReplacePet1;

  @NonNull
  public final TextView tvReplacePet2;

  /**
   * Only reached from bind after every lookup succeeded, so none of the stored references is null.
   */
  private DialogAddPetForDoubleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull ImageView imgClose, @NonNull ImageView imgPet1,
      @NonNull ImageView imgPet2, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvReplacePet1, @NonNull TextView tvReplacePet2) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.imgClose = imgClose;
    this.imgPet1 = imgPet1;
    this.imgPet2 = imgPet2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvReplacePet1 = tvReplacePet1;
    this.tvReplacePet2 = tvReplacePet2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddPetForDoubleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the returned root is not attached to any view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddPetForDoubleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the inflater can
    // derive layout params from it, and attaching is done by hand below. With attachToParent true
    // and a null parent, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_add_pet_for_double, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddPetForDoubleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before the lookup, so when a lookup returns null and breaks
    // out of this block, id names the first missing view in this order. For example, if img1 and
    // img2 are found but imgClose is absent, the error names imgClose.
    missingId: {
      id = R.id.img1;
      ImageView img1 = (ImageView) rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = (ImageView) rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = com.wallpaperandroid.server.ctscoalesc.R.id.imgClose;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.wallpaperandroid.server.ctscoalesc.R.id.imgPet1;
      ImageView imgPet1 = (ImageView) rootView.findViewById(id);
      if (imgPet1 == null) {
        break missingId;
      }

      id = com.wallpaperandroid.server.ctscoalesc.R.id.imgPet2;
      ImageView imgPet2 = (ImageView) rootView.findViewById(id);
      if (imgPet2 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.utils.R.id.tv2;
      TextView tv2 = (TextView) rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = (TextView) rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = com.wallpaperandroid.server.ctscoalesc.R.id.tvReplacePet1;
      TextView tvReplacePet1 = (TextView) rootView.findViewById(id);
      if (tvReplacePet1 == null) {
        break missingId;
      }

      id = com.wallpaperandroid.server.ctscoalesc.R.id.tvReplacePet2;
      TextView tvReplacePet2 = (TextView) rootView.findViewById(id);
      if (tvReplacePet2 == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the bound view is not a ConstraintLayout,
      // and each child cast above does the same on a type mismatch.
      return new DialogAddPetForDoubleBinding((ConstraintLayout) rootView, img1, img2, imgClose,
          imgPet1, imgPet2, tv1, tv2, tv3, tvReplacePet1, tvReplacePet2);
    }
    // Only reached through a break: the numeric id is turned into its resource name and appended
    // to the decoded prefix in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("e11GQ1hdURVAU0VAWUNWUhVEX1FCEEZaQl0Sf3APEA==").concat(missingId));
  }
}
