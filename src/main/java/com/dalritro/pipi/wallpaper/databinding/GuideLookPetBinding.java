/*
 * Binds the guide_look_pet layout's two images and one text view to typed fields. inflate builds
 * the view tree and passes it to bind. bind finds each child by id and either returns a binding
 * holding them with the root or throws naming the first missing child.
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

public final class GuideLookPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView imgHomePet;

  @NonNull
  public final TextView tv1;

  private GuideLookPetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img1,
      @NonNull ImageView imgHomePet, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.img1 = img1;
    this.imgHomePet = imgHomePet;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLookPetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLookPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and the view is added to parent only when attachToParent is true.
    // A true flag with a null parent therefore ends in NullPointerException.
    View root = inflater.inflate(R.layout.guide_look_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLookPetBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order img1, imgHomePet, tv1, and id is set before each lookup,
    // so the exception reports the first one absent.
    missingId: {
      id = R.id.img1;
      ImageView img1 = (ImageView) rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = com.wallpaperandroid.server.ctscoalesc.R.id.imgHomePet;
      ImageView imgHomePet = (ImageView) rootView.findViewById(id);
      if (imgHomePet == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      return new GuideLookPetBinding((ConstraintLayout) rootView, img1, imgHomePet, tv1);
    }
    // Resolves the failing id to its resource name for the exception message, appended after the
    // decoded prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("e11GQ1hdURVAU0VAWUNWUhVEX1FCEEZaQl0Sf3APEA==").concat(missingId));
  }
}
