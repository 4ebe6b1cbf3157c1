/*
 * Wraps one inflated view_family_members hierarchy and keeps direct, typed references to its three
 * required children: a TextView, an ImageView and a RecyclerView. Both inflate overloads lead into
 * bind, which looks up each child by id in a fixed order and builds the object only when all three
 * are found. Otherwise it throws a NullPointerException naming the first absent id. The fields are
 * final and set once, so a binding stays tied to the root it was built from.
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

public final class ViewFamilyMembersBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class, and getRoot hands it back
   * with the same type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView memberNum;

  @NonNull
  public final ImageView more;

  @NonNull
  public final RecyclerView rvMember;

  private ViewFamilyMembersBinding(@NonNull RelativeLayout rootView, @NonNull TextView memberNum,
      @NonNull ImageView more, @NonNull RecyclerView rvMember) {
    this.rootView = rootView;
    this.memberNum = memberNum;
    this.more = more;
    this.rvMember = rvMember;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFamilyMembersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater has no parent to build layout params from, so the root's
    // own layout_ attributes are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFamilyMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the parent, when given, still supplies layout params.
    // Attaching is done by the explicit addView below, and attachToParent true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.view_family_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFamilyMembersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.member_num;
      TextView memberNum = ViewBindings.findChildViewById(rootView, id);
      if (memberNum == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.rv_member;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ViewFamilyMembersBinding((RelativeLayout) rootView, memberNum, more, rvMember);
    }
    // id still holds the lookup that failed. For example, if member_num is found but more is not,
    // id is R.id.more and the message ends in id/more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
