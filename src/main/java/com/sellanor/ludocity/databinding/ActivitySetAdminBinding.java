/*
 * Gives the admin-setting screen typed access to its add control, admin count label, back button
 * and admin list. inflate builds the view tree from the layout and delegates to bind, which finds
 * the four children in the order add_admin, admin_num, back, rv_admin and only then calls the
 * private constructor. The root, cast to RelativeLayout, is returned by getRoot for the caller to
 * display.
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

/**
 * Typed references to the views of R.layout.activity_set_admin. bind either fills every field with
 * a non-null view or throws, so callers never null-check them.
 */
public final class ActivitySetAdminBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so the layout must have one at its top.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound as a plain View, so bind only checks that R.id.add_admin exists, not its widget type.
   */
  @NonNull
  public final View addAdmin;

  @NonNull
  public final TextView adminNum;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView rvAdmin;

  private ActivitySetAdminBinding(@NonNull RelativeLayout rootView, @NonNull View addAdmin,
      @NonNull TextView adminNum, @NonNull ImageView back, @NonNull RecyclerView rvAdmin) {
    this.rootView = rootView;
    this.addAdmin = addAdmin;
    this.adminNum = adminNum;
    this.back = back;
    this.rvAdmin = rvAdmin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached; the caller adds getRoot() to its own parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root; attaching happens below only when requested.
    View root = inflater.inflate(R.layout.activity_set_admin, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true, since it is used here without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetAdminBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.add_admin;
      View addAdmin = ViewBindings.findChildViewById(rootView, id);
      if (addAdmin == null) {
        break missingId;
      }

      id = R.id.admin_num;
      TextView adminNum = ViewBindings.findChildViewById(rootView, id);
      if (adminNum == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.rv_admin;
      RecyclerView rvAdmin = ViewBindings.findChildViewById(rootView, id);
      if (rvAdmin == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, which is what keeps the NonNull fields true.
      return new ActivitySetAdminBinding((RelativeLayout) rootView, addAdmin, adminNum, back,
          rvAdmin);
    }
    // If admin_num and rv_admin are both missing, id holds R.id.admin_num and only that name is
    // reported; the failure is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
