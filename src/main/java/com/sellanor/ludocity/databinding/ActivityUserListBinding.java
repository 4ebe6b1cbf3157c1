/*
 * Binds the activity_user_list layout: a back image, a nodata LinearLayout, the rv_user
 * RecyclerView and a title TextView under a RelativeLayout root. inflate creates the view tree and
 * forwards its root to bind. bind looks up the four children and builds the object through the
 * private constructor only when all of them exist; otherwise it throws.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

/**
 * Typed references to the views of R.layout.activity_user_list. bind either fills every field with
 * a non-null view or throws, so callers never null-check them.
 */
public final class ActivityUserListBinding implements ViewBinding {
  /**
   * The root given to bind, returned by getRoot so the caller can place it in a hierarchy.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final TextView title;

  private ActivityUserListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout nodata, @NonNull RecyclerView rvUser, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.nodata = nodata;
    this.rvUser = rvUser;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate. With no parent, the root gets no layout params from one.
   */
  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater build layout params for parent without
    // attaching. addView then attaches only when asked, and it needs parent to be non-null for
    // that.
    View root = inflater.inflate(R.layout.activity_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      // A failed lookup leaves only the id behind, and the code after the block turns that id into
      // the message.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.nodata;
      LinearLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.rv_user;
      RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the bound root is any other view
      // type.
      return new ActivityUserListBinding((RelativeLayout) rootView, back, nodata, rvUser, title);
    }
    // For example, with rv_user absent but back and nodata present, the message names
    // <package>:id/rv_user.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
