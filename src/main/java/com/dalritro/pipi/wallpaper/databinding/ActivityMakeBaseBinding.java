/*
 * Inflates activity_make_base and binds a close image, a BoomTextView and an included progress
 * layout, which is wrapped in its own LayoutProgressBar2Binding. inflate delegates to bind, which
 * checks the ids in order and throws NullPointerException naming the first missing one.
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
import com.dalritro.pipi.wallpaper.detail.elment.BoomTextView;

import unnamed.StringDecoder;

public final class ActivityMakeBaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LayoutProgressBar2Binding loadingView;

  @NonNull
  public final BoomTextView tvSetWallpaper;

  private ActivityMakeBaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LayoutProgressBar2Binding loadingView, @NonNull BoomTextView tvSetWallpaper) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.loadingView = loadingView;
    this.tvSetWallpaper = tvSetWallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; it is added below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_make_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeBaseBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Looked up as a plain View because it is the root of an included layout; only its presence
      // is checked here.
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }
      // Nested binding: callers reach the progress layout's children through loadingView, not
      // through this class.
      LayoutProgressBar2Binding binding_loadingView = LayoutProgressBar2Binding.bind(loadingView);

      id = R.id.tvSetWallpaper;
      BoomTextView tvSetWallpaper = (BoomTextView) rootView.findViewById(id);
      if (tvSetWallpaper == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityMakeBaseBinding((ConstraintLayout) rootView, ivClose, binding_loadingView,
          tvSetWallpaper);
    }
    // The failing id's resource name is appended to the decoded message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("e11GQ1hdURVAU0VAWUNWUhVEX1FCEEZaQl0Sf3APEA==").concat(missingId));
  }
}
