/*
 * Inflates activity_make_picture and binds an ad container, a detail image, a LottieAnimationView
 * and two relative layouts. inflate builds the tree and hands it to bind. bind looks up the five
 * children in field order and throws NullPointerException naming the first id it cannot find.
 * Otherwise it returns a holder whose final fields and getRoot stay fixed for its lifetime.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.wallpaperandroid.server.ctscoalesc.R;

import unnamed.StringDecoder;

public final class ActivityMakePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout flLoadDetailAd;

  @NonNull
  public final ImageView ivDetail;

  @NonNull
  public final LottieAnimationView pb;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlProgress;

  private ActivityMakePictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout flLoadDetailAd, @NonNull ImageView ivDetail,
      @NonNull LottieAnimationView pb, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rlProgress) {
    this.rootView = rootView;
    this.flLoadDetailAd = flLoadDetailAd;
    this.ivDetail = ivDetail;
    this.pb = pb;
    this.rl1 = rl1;
    this.rlProgress = rlProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater; the parent only supplies layout params, and the
    // view is added below when attachToParent is true.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_make_picture, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; a null one throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakePictureBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before searching. For example, if rl1 is absent, flLoadDetailAd,
    // ivDetail and pb resolve, and id holds rl1's id when the block is left.
    missingId: {
      id = R.id.flLoadDetailAd;
      RelativeLayout flLoadDetailAd = (RelativeLayout) rootView.findViewById(id);
      if (flLoadDetailAd == null) {
        break missingId;
      }

      id = R.id.ivDetail;
      ImageView ivDetail = (ImageView) rootView.findViewById(id);
      if (ivDetail == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.pb;
      // The cast requires the view with this id to be a LottieAnimationView; any other class
      // throws ClassCastException.
      LottieAnimationView pb = (LottieAnimationView) rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.rl1;
      RelativeLayout rl1 = (RelativeLayout) rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rlProgress;
      RelativeLayout rlProgress = (RelativeLayout) rootView.findViewById(id);
      if (rlProgress == null) {
        break missingId;
      }

      // The root is cast unchecked to ConstraintLayout for both rootView and getRoot.
      return new ActivityMakePictureBinding((ConstraintLayout) rootView, flLoadDetailAd, ivDetail,
          pb, rl1, rlProgress);
    }
    // The exception message is the decoded text followed by the failing id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("e11GQ1hdURVAU0VAWUNWUhVEX1FCEEZaQl0Sf3APEA==").concat(missingId));
  }
}
