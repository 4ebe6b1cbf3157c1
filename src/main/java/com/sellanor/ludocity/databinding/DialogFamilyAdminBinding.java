/*
 * Binds the dialog_family_admin layout, a RelativeLayout root with a back RelativeLayout and four
 * LinearLayouts: llAdd, llAdmin, llRemove and llRemoveAdmin. inflate builds the tree and bind
 * requires all five children before creating the instance. The fields are containers rather than
 * text or image views, so content inside them is reached through these layouts.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class DialogFamilyAdminBinding implements ViewBinding {
  /**
   * Outer root returned by getRoot. It is separate from back, which is a RelativeLayout child
   * found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout back;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llAdmin;

  @NonNull
  public final LinearLayout llRemove;

  @NonNull
  public final LinearLayout llRemoveAdmin;

  /**
   * Stores the views bind has already verified. Being private, it cannot be given null views from
   * outside.
   */
  private DialogFamilyAdminBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout back,
      @NonNull LinearLayout llAdd, @NonNull LinearLayout llAdmin, @NonNull LinearLayout llRemove,
      @NonNull LinearLayout llRemoveAdmin) {
    this.rootView = rootView;
    this.back = back;
    this.llAdd = llAdd;
    this.llAdmin = llAdmin;
    this.llRemove = llRemove;
    this.llRemoveAdmin = llRemoveAdmin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. addView does it afterwards when attachToParent is true,
   * which requires parent to be non-null.
   */
  @NonNull
  public static DialogFamilyAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_family_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyAdminBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are checked in the order back, ll_add, ll_admin, ll_remove, ll_remove_admin. If
    // ll_remove were missing, three views are found, id stays at R.id.ll_remove, and that name
    // appears in the exception.
    missingId: {
      id = R.id.back;
      RelativeLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.ll_admin;
      LinearLayout llAdmin = ViewBindings.findChildViewById(rootView, id);
      if (llAdmin == null) {
        break missingId;
      }

      id = R.id.ll_remove;
      LinearLayout llRemove = ViewBindings.findChildViewById(rootView, id);
      if (llRemove == null) {
        break missingId;
      }

      id = R.id.ll_remove_admin;
      LinearLayout llRemoveAdmin = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveAdmin == null) {
        break missingId;
      }

      return new DialogFamilyAdminBinding((RelativeLayout) rootView, back, llAdd, llAdmin,
          llRemove, llRemoveAdmin);
    }
    // Reached only by a break. The missing id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
