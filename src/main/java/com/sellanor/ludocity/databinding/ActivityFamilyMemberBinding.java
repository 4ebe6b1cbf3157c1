/*
 * Gives typed access to the four views of the activity_family_member layout: back, rvUser,
 * setAdmin and title. inflate builds the layout and hands its root to bind. bind checks each child
 * in turn and returns a binding only if all four exist. Otherwise it throws for the first one that
 * is absent.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class ActivityFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView rvUser;

  @NonNull
  public final ImageView setAdmin;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, after its null checks, so no field is ever null.
   */
  private ActivityFamilyMemberBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull RecyclerView rvUser, @NonNull ImageView setAdmin, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.rvUser = rvUser;
    this.setAdmin = setAdmin;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false, so the returned view is the layout root. A given parent only
    // supplies layout params until the explicit addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyMemberBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block and reports its id.
    int id;
    // Lookups run in the order back, rv_user, set_admin, title; if both title and back are absent,
    // the exception names back.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rv_user;
      RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      id = R.id.set_admin;
      ImageView setAdmin = ViewBindings.findChildViewById(rootView, id);
      if (setAdmin == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityFamilyMemberBinding((RelativeLayout) rootView, back, rvUser, setAdmin,
          title);
    }
    // The message carries the full resource name, e.g. "com.sellanor.ludocity:id/rv_user".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
