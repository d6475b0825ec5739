/*
 * Binds the item_my_pet_list layout's views to typed fields: a nested ConstraintLayout, a preview
 * image and three text views. Each inflate overload builds the view and calls bind, which finds
 * the five children by id. All ids except cl1's come from
 * com.wallpaperandroid.server.ctscoalesc.R. bind then builds the binding or throws naming the
 * missing child.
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

public final class ItemMyPetListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ImageView imgPreView;

  @NonNull
  public final TextView tvCancelOpenPet;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUseIng;

  private ItemMyPetListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cl1, @NonNull ImageView imgPreView,
      @NonNull TextView tvCancelOpenPet, @NonNull TextView tvName, @NonNull TextView tvUseIng) {
    this.rootView = rootView;
    this.cl1 = cl1;
    this.imgPreView = imgPreView;
    this.tvCancelOpenPet = tvCancelOpenPet;
    this.tvName = tvName;
    this.tvUseIng = tvUseIng;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPetListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true the root is added by hand, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_my_pet_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPetListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id set to that view's id. For example, if tvName is
    // absent, cl1, imgPreView and tvCancelOpenPet were found and tvUseIng is skipped.
    missingId: {
      id = R.id.cl1;
      ConstraintLayout cl1 = (ConstraintLayout) rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = com.wallpaperandroid.server.ctscoalesc.R.id.imgPreView;
      ImageView imgPreView = (ImageView) rootView.findViewById(id);
      if (imgPreView == null) {
        break missingId;
      }

      id = com.wallpaperandroid.server.ctscoalesc.R.id.tvCancelOpenPet;
      TextView tvCancelOpenPet = (TextView) rootView.findViewById(id);
      if (tvCancelOpenPet == null) {
        break missingId;
      }

      id = com.wallpaperandroid.server.ctscoalesc.R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = com.wallpaperandroid.server.ctscoalesc.R.id.tvUseIng;
      TextView tvUseIng = (TextView) rootView.findViewById(id);
      if (tvUseIng == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The root cast requires the bound view
      // to be a ConstraintLayout.
      return new ItemMyPetListBinding((ConstraintLayout) rootView, cl1, imgPreView,
          tvCancelOpenPet, tvName, tvUseIng);
    }
    // The resource name of the failing id is appended to the decoded prefix to form the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("e11GQ1hdURVAU0VAWUNWUhVEX1FCEEZaQl0Sf3APEA==").concat(missingId));
  }
}
