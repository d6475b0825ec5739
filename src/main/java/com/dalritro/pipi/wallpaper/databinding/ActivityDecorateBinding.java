/*
 * Inflates the activity_decorate layout and holds typed references to its title bar, two image
 * views, the tab list, the refresh container and the root. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up every child by id and throws a NullPointerException
 * naming the first one it cannot find; otherwise it builds the holder, whose fields are final and
 * non-null. Callers reach views through those fields, and getRoot returns the view to install as
 * content.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dalritro.pipi.wallpaper.R;

import unnamed.StringDecoder;

public final class ActivityDecorateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgHomeListTop;

  @NonNull
  public final RecyclerView listHomeTab;

  /**
   * Same object as rootView, because bind casts the root itself instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SmartRefreshLayout srlHomeTab;

  private ActivityDecorateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView imgClose,
      @NonNull ImageView imgHomeListTop, @NonNull RecyclerView listHomeTab,
      @NonNull ConstraintLayout rootLayout, @NonNull SmartRefreshLayout srlHomeTab) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.imgClose = imgClose;
    this.imgHomeListTop = imgHomeListTop;
    this.listHomeTab = listHomeTab;
    this.rootLayout = rootLayout;
    this.srlHomeTab = srlHomeTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDecorateBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the layout is inflated without parent layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDecorateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params; attaching happens below, and
    // only on request.
    View root = inflater.inflate(R.layout.activity_decorate, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDecorateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first id not
    // found, and the later lookups are skipped.
    missingId: {
      id = R.id.clTitle;
      ConstraintLayout clTitle = (ConstraintLayout) rootView.findViewById(id);
      if (clTitle == null) {
        break missingId;
      }

      id = com.wallpaperandroid.server.ctscoalesc.R.id.imgClose;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      id = com.wallpaperandroid.server.ctscoalesc.R.id.imgHomeListTop;
      ImageView imgHomeListTop = (ImageView) rootView.findViewById(id);
      if (imgHomeListTop == null) {
        break missingId;
      }

      id = com.wallpaperandroid.server.ctscoalesc.R.id.listHomeTab;
      RecyclerView listHomeTab = (RecyclerView) rootView.findViewById(id);
      if (listHomeTab == null) {
        break missingId;
      }

      // No lookup is done here; a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = com.wallpaperandroid.server.ctscoalesc.R.id.srlHomeTab;
      SmartRefreshLayout srlHomeTab = (SmartRefreshLayout) rootView.findViewById(id);
      if (srlHomeTab == null) {
        break missingId;
      }

      return new ActivityDecorateBinding((ConstraintLayout) rootView, clTitle, imgClose,
          imgHomeListTop, listHomeTab, rootLayout, srlHomeTab);
    }
    // getResourceName gives the failing id in package:type/entry form, which is appended to the
    // decoded message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("e11GQ1hdURVAU0VAWUNWUhVEX1FCEEZaQl0Sf3APEA==").concat(missingId));
  }
}
