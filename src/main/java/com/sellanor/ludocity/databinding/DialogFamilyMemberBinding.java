/*
 * Binds the dialog_family_member layout, whose RelativeLayout root must contain the rvUser
 * RecyclerView, and exposes that list through the final field rvUser.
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

public final class DialogFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child held. The caller sets up its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView rvUser;

  private DialogFamilyMemberBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvUser) {
    this.rootView = rootView;
    this.rvUser = rvUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added through addView, so parent must not be null.
   */
  @NonNull
  public static DialogFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, the only possible break leaves id at R.id.rv_user, and the exception names
    // that view.
    missingId: {
      id = R.id.rv_user;
      RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
      if (rvUser == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a different top element in the layout throws
      // ClassCastException here.
      return new DialogFamilyMemberBinding((RelativeLayout) rootView, rvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
