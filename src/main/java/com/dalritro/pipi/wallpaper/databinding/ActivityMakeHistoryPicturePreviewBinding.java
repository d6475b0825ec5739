/*
 * Inflates activity_make_history_picture_preview and binds its two children, a close image and a
 * recycler list, to final fields. bind looks up the close image first and then the list. If either
 * is missing, it throws NullPointerException with the first missing id's resource name; otherwise
 * it returns the holder, whose getRoot is the inflated root.
 */
package com.dalritro.pipi.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityMakeHistoryPicturePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView MakeHistoryPictureClose;

  @NonNull
  public final RecyclerView MakeHistoryPicturePreviewRecyclerView;

  private ActivityMakeHistoryPicturePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView MakeHistoryPictureClose,
      @NonNull RecyclerView MakeHistoryPicturePreviewRecyclerView) {
    this.rootView = rootView;
    this.MakeHistoryPictureClose = MakeHistoryPictureClose;
    this.MakeHistoryPicturePreviewRecyclerView = MakeHistoryPicturePreviewRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeHistoryPicturePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeHistoryPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only shapes layout params and may be
    // null unless attachToParent is true.
    View root = inflater.inflate(R.layout.activity_make_history_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeHistoryPicturePreviewBinding bind(@NonNull View rootView) {
    int id;
    // If the close image is missing, the list lookup never runs and id still holds the close
    // image's id at the throw.
    missingId: {
      id = R.id.MakeHistoryPictureClose;
      ImageView MakeHistoryPictureClose = (ImageView) rootView.findViewById(id);
      if (MakeHistoryPictureClose == null) {
        break missingId;
      }

      id = R.id.MakeHistoryPicturePreviewRecyclerView;
      RecyclerView MakeHistoryPicturePreviewRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (MakeHistoryPicturePreviewRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ActivityMakeHistoryPicturePreviewBinding((ConstraintLayout) rootView,
          MakeHistoryPictureClose, MakeHistoryPicturePreviewRecyclerView);
    }
    // Resolves the stored id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("e11GQ1hdURVAU0VAWUNWUhVEX1FCEEZaQl0Sf3APEA==").concat(missingId));
  }
}
