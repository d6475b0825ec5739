/*
 * Binds the fragment_pet layout's views to typed fields: a switch text, two constraint sections,
 * three images, three LottieAnimationView instances, a RecyclerView and a plain View. Both inflate
 * overloads end in bind, which resolves the eleven children by id. Some ids come from
 * com.dalritro.pipi.wallpaper.R and the rest from the imported R. bind either builds the binding
 * or throws naming the first absent child, and the binding keeps only the references passed to the
 * private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.wallpaperandroid.server.ctscoalesc.R;

import unnamed.StringDecoder;

public final class FragmentPetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cbPetSwitch;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final ConstraintLayout clNoPetHint;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img21;

  @NonNull
  public final LottieAnimationView imgDoublePet1;

  @NonNull
  public final LottieAnimationView imgDoublePet2;

  @NonNull
  public final ImageView imgOpenPet;

  @NonNull
  public final LottieAnimationView imgSinglePet;

  @NonNull
  public final RecyclerView petList;

  /**
   * Declared as a plain View, so bind does no cast for it and accepts any view type with this id.
   */
  @NonNull
  public final View v1;

  private FragmentPetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cbPetSwitch,
      @NonNull ConstraintLayout cl1, @NonNull ConstraintLayout clNoPetHint, @NonNull ImageView img1,
      @NonNull ImageView img21, @NonNull LottieAnimationView imgDoublePet1,
      @NonNull LottieAnimationView imgDoublePet2, @NonNull ImageView imgOpenPet,
      @NonNull LottieAnimationView imgSinglePet, @NonNull RecyclerView petList, @NonNull View v1) {
    this.rootView = rootView;
    this.cbPetSwitch = cbPetSwitch;
    this.cl1 = cl1;
    this.clNoPetHint = clNoPetHint;
    this.img1 = img1;
    this.img21 = img21;
    this.imgDoublePet1 = imgDoublePet1;
    this.imgDoublePet2 = imgDoublePet2;
    this.imgOpenPet = imgOpenPet;
    this.imgSinglePet = imgSinglePet;
    this.petList = petList;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when attachToParent is true. The addView below does the
    // attaching, and the parent only contributes layout params to inflation.
    View root = inflater.inflate(com.dalritro.pipi.wallpaper.R.layout.fragment_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any null lookup jump straight to the error path with id still holding
    // the failed id. For example, if petList is missing, the nine earlier lookups have succeeded
    // and v1 is never looked up.
    missingId: {
      id = R.id.cbPetSwitch;
      TextView cbPetSwitch = (TextView) rootView.findViewById(id);
      if (cbPetSwitch == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.cl1;
      ConstraintLayout cl1 = (ConstraintLayout) rootView.findViewById(id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.clNoPetHint;
      ConstraintLayout clNoPetHint = (ConstraintLayout) rootView.findViewById(id);
      if (clNoPetHint == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.img1;
      ImageView img1 = (ImageView) rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img21;
      ImageView img21 = (ImageView) rootView.findViewById(id);
      if (img21 == null) {
        break missingId;
      }

      id = R.id.imgDoublePet1;
      // A view found under this id that is not a LottieAnimationView makes the cast throw
      // ClassCastException instead of reaching the missing-view path.
      LottieAnimationView imgDoublePet1 = (LottieAnimationView) rootView.findViewById(id);
      if (imgDoublePet1 == null) {
        break missingId;
      }

      id = R.id.imgDoublePet2;
      LottieAnimationView imgDoublePet2 = (LottieAnimationView) rootView.findViewById(id);
      if (imgDoublePet2 == null) {
        break missingId;
      }

      id = R.id.imgOpenPet;
      ImageView imgOpenPet = (ImageView) rootView.findViewById(id);
      if (imgOpenPet == null) {
        break missingId;
      }

      id = R.id.imgSinglePet;
      LottieAnimationView imgSinglePet = (LottieAnimationView) rootView.findViewById(id);
      if (imgSinglePet == null) {
        break missingId;
      }

      id = R.id.petList;
      RecyclerView petList = (RecyclerView) rootView.findViewById(id);
      if (petList == null) {
        break missingId;
      }

      id = com.dalritro.pipi.wallpaper.R.id.v1;
      View v1 = rootView.findViewById(id);
      if (v1 == null) {
        break missingId;
      }

      return new FragmentPetBinding((ConstraintLayout) rootView, cbPetSwitch, cl1, clNoPetHint,
          img1, img21, imgDoublePet1, imgDoublePet2, imgOpenPet, imgSinglePet, petList, v1);
    }
    // Reached only via break. The message is the decoded prefix followed by the resource name of
    // the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(StringDecoder.decode("e11GQ1hdURVAU0VAWUNWUhVEX1FCEEZaQl0Sf3APEA==").concat(missingId));
  }
}
