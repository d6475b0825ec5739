/*
 * Inflates activity_make_selector and binds a close image, a logo image and six included entries,
 * makeCharge, makeLanding, makeMagic, makePicture, makeVideo and makeWeChat. Each included entry
 * is wrapped in its own LayoutMakeWallpaperBinding, so its inner views are reached through that
 * field. bind walks the ids in field order, mixing included roots with plain image views, and
 * throws NullPointerException naming the first id it cannot find. Only when all eight are found
 * does it build the holder.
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

public final class ActivityMakeSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six LayoutMakeWallpaperBinding fields share a type but are separate binding instances over
   * distinct included views.
   */
  @NonNull
  public final LayoutMakeWallpaperBinding makeCharge;

  @NonNull
  public final ImageView makeClose;

  @NonNull
  public final LayoutMakeWallpaperBinding makeLanding;

  @NonNull
  public final ImageView makeLogo;

  @NonNull
  public final LayoutMakeWallpaperBinding makeMagic;

  @NonNull
  public final LayoutMakeWallpaperBinding makePicture;

  @NonNull
  public final LayoutMakeWallpaperBinding makeVideo;

  @NonNull
  public final LayoutMakeWallpaperBinding makeWeChat;

  private ActivityMakeSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutMakeWallpaperBinding makeCharge, @NonNull ImageView makeClose,
      @NonNull LayoutMakeWallpaperBinding makeLanding, @NonNull ImageView makeLogo,
      @NonNull LayoutMakeWallpaperBinding makeMagic, @NonNull LayoutMakeWallpaperBinding makePicture,
      @NonNull LayoutMakeWallpaperBinding makeVideo, @NonNull LayoutMakeWallpaperBinding makeWeChat) {
    this.rootView = rootView;
    this.makeCharge = makeCharge;
    this.makeClose = makeClose;
    this.makeLanding = makeLanding;
    this.makeLogo = makeLogo;
    this.makeMagic = makeMagic;
    this.makePicture = makePicture;
    this.makeVideo = makeVideo;
    this.makeWeChat = makeWeChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMakeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMakeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the parent only supplies layout params, and attaching
    // below needs a non-null parent.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.activity_make_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMakeSelectorBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. For example, if makeMagic is missing, makeCharge and
    // makeLanding have already been wrapped, and those bindings are dropped when the block breaks
    // with makeMagic's id.
    missingId: {
      id = R.id.makeCharge;
      // Fetched as a plain View because it is an included layout's root; its own children are
      // resolved by the nested bind.
      View makeCharge = rootView.findViewById(id);
      if (makeCharge == null) {
        break missingId;
      }
      // Wrapped right after its null check and before the next lookup, so a later missing id
      // discards bindings already made.
      LayoutMakeWallpaperBinding binding_makeCharge = LayoutMakeWallpaperBinding.bind(makeCharge);

      id = R.id.makeClose;
      // The close and logo entries are plain ImageViews; a view of another class under either id
      // throws ClassCastException.
      ImageView makeClose = (ImageView) rootView.findViewById(id);
      if (makeClose == null) {
        break missingId;
      }

      id = R.id.makeLanding;
      View makeLanding = rootView.findViewById(id);
      if (makeLanding == null) {
        break missingId;
      }
      LayoutMakeWallpaperBinding binding_makeLanding = LayoutMakeWallpaperBinding.bind(makeLanding);

      id = com.dalritro.pipi.wallpaper.R.id.makeLogo;
      ImageView makeLogo = (ImageView) rootView.findViewById(id);
      if (makeLogo == null) {
        break missingId;
      }

      id = R.id.makeMagic;
      View makeMagic = rootView.findViewById(id);
      if (makeMagic == null) {
        break missingId;
      }
      LayoutMakeWallpaperBinding binding_makeMagic = LayoutMakeWallpaperBinding.bind(makeMagic);

      id = R.id.makePicture;
      View makePicture = rootView.findViewById(id);
      if (makePicture == null) {
        break missingId;
      }
      LayoutMakeWallpaperBinding binding_makePicture = LayoutMakeWallpaperBinding.bind(makePicture);

      id = R.id.makeVideo;
      View makeVideo = rootView.findViewById(id);
      if (makeVideo == null) {
        break missingId;
      }
      LayoutMakeWallpaperBinding binding_makeVideo = LayoutMakeWallpaperBinding.bind(makeVideo);

      id = R.id.makeWeChat;
      View makeWeChat = rootView.findViewById(id);
      if (makeWeChat == null) {
        break missingId;
      }
      LayoutMakeWallpaperBinding binding_makeWeChat = LayoutMakeWallpaperBinding.bind(makeWeChat);

      // The root must be a ConstraintLayout; all six nested bindings and both images go to the
      // constructor in field order.
      return new ActivityMakeSelectorBinding((ConstraintLayout) rootView, binding_makeCharge,
          makeClose, binding_makeLanding, makeLogo, binding_makeMagic, binding_makePicture,
          binding_makeVideo, binding_makeWeChat);
    }
    // The failing id's package:type/entry name is appended to the decoded message before the
    // throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("e11GQ1hdURVAU0VAWUNWUhVEX1FCEEZaQl0Sf3APEA==").concat(missingId));
  }
}
