/*
 * Inflates the dialog_room_face layout and binds three of its views under a RelativeLayout root: a
 * PageIndicatorView from this app's view package, a RelativeLayout and a RecyclerView. bind
 * resolves them in that order, and the private constructor stores them in final fields that never
 * change afterwards.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;
import com.sellanor.ludocity.view.PageIndicatorView;

public final class DialogRoomFaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PageIndicatorView indicator;

  @NonNull
  public final RelativeLayout rlFace;

  @NonNull
  public final RecyclerView rvFace;

  private DialogRoomFaceBinding(@NonNull RelativeLayout rootView,
      @NonNull PageIndicatorView indicator, @NonNull RelativeLayout rlFace,
      @NonNull RecyclerView rvFace) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.rlFace = rlFace;
    this.rvFace = rvFace;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here; the conditional add below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_room_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomFaceBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out with id set to the ID that was not found; if indicator is absent,
    // id stays R.id.indicator, rl_face and rv_face are never searched, and the exception names
    // indicator.
    missingId: {
      id = R.id.indicator;
      PageIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.rl_face;
      RelativeLayout rlFace = ViewBindings.findChildViewById(rootView, id);
      if (rlFace == null) {
        break missingId;
      }

      id = R.id.rv_face;
      RecyclerView rvFace = ViewBindings.findChildViewById(rootView, id);
      if (rvFace == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast to RelativeLayout throws
      // ClassCastException for any other root type.
      return new DialogRoomFaceBinding((RelativeLayout) rootView, indicator, rlFace, rvFace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
