/*
 * Gives typed access to the eight child views of the activity_invite layout, including a
 * RecyclerView and a LinearLayout, and to its RelativeLayout root. A caller gets an instance
 * either from inflate, which builds the tree, or from bind on an existing tree, and both paths end
 * in the same ID lookups. The first ID without a matching view ends binding with a
 * NullPointerException. A returned instance therefore always has all eight views.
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

public final class ActivityInviteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView inviteCoin;

  @NonNull
  public final TextView jumpFb;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final RecyclerView rvInvite;

  @NonNull
  public final TextView share;

  @NonNull
  public final ImageView what;

  /**
   * Takes the views in the order bind found them and stores each reference as given, without
   * checking.
   */
  private ActivityInviteBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView copy, @NonNull TextView inviteCoin, @NonNull TextView jumpFb,
      @NonNull LinearLayout nodata, @NonNull RecyclerView rvInvite, @NonNull TextView share,
      @NonNull ImageView what) {
    this.rootView = rootView;
    this.back = back;
    this.copy = copy;
    this.inviteCoin = inviteCoin;
    this.jumpFb = jumpFb;
    this.nodata = nodata;
    this.rvInvite = rvInvite;
    this.share = share;
    this.what = what;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The single-argument form passes null and false, so the root is neither attached nor given
   * layout parameters from a parent.
   */
  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A missing view jumps past the return to the lines after the block, where id names it. If
    // share and what were both missing, only share would be reported, since it is checked first.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.copy;
      TextView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.invite_coin;
      TextView inviteCoin = ViewBindings.findChildViewById(rootView, id);
      if (inviteCoin == null) {
        break missingId;
      }

      id = R.id.jump_fb;
      TextView jumpFb = ViewBindings.findChildViewById(rootView, id);
      if (jumpFb == null) {
        break missingId;
      }

      id = R.id.nodata;
      LinearLayout nodata = ViewBindings.findChildViewById(rootView, id);
      if (nodata == null) {
        break missingId;
      }

      id = R.id.rv_invite;
      // findChildViewById is generic, so a view with the rv_invite ID but of another type fails
      // with ClassCastException on this assignment rather than yielding null.
      RecyclerView rvInvite = ViewBindings.findChildViewById(rootView, id);
      if (rvInvite == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.what;
      ImageView what = ViewBindings.findChildViewById(rootView, id);
      if (what == null) {
        break missingId;
      }

      return new ActivityInviteBinding((RelativeLayout) rootView, back, copy, inviteCoin, jumpFb,
          nodata, rvInvite, share, what);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
