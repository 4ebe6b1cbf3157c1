/*
 * Binds the activity_photo layout's back image and a PhotoView, from the chrisbanes PhotoView
 * library, to final fields. inflate creates the layout and passes its root to bind, which finds
 * both IDs below the root. bind throws naming the first one missing, so a finished binding never
 * has a null field.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.sellanor.ludocity.R;

public final class ActivityPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final PhotoView pic;

  private ActivityPhotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull PhotoView pic) {
    this.rootView = rootView;
    this.back = back;
    this.pic = pic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout's root, not parent; attachToParent true then adds it
    // by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        id = R.id.back;
        break missingId;
      }

      // Checked only after back is found; the generic result is cast to PhotoView on assignment,
      // so another view class under this ID throws ClassCastException.
      PhotoView pic = ViewBindings.findChildViewById(rootView, R.id.pic);
      if (pic == null) {
        id = R.id.pic;
        break missingId;
      }

      return new ActivityPhotoBinding((RelativeLayout) rootView, back, pic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
