/*
 * Binds six views of the activity_member_income_detail layout, among them a RecyclerView and a
 * LinearLayout, to final fields. inflate creates the layout and passes its root to bind. bind
 * searches below that root for each ID in a fixed order, and it either builds the binding from all
 * six or throws naming the first ID it could not find. Callers reach the views through the fields
 * and the root through getRoot.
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

public final class ActivityMemberIncomeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView nick;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final TextView userId;

  /**
   * Only bind calls this, after all six lookups returned a view, which keeps every field non-null.
   */
  private ActivityMemberIncomeDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatar, @NonNull ImageView back, @NonNull TextView nick,
      @NonNull LinearLayout nodata, @NonNull RecyclerView rvGift, @NonNull TextView userId) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.back = back;
    this.nick = nick;
    this.nodata = nodata;
    this.rvGift = rvGift;
    this.userId = userId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberIncomeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberIncomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here lets inflate return the inflated root rather than parent; attaching is then done
    // by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_member_income_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberIncomeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // Lookups run in field order; if both nodata and user_id were missing, the exception names
      // nodata because it is checked first.
      ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }

      ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        id = R.id.back;
        break missingId;
      }

      TextView nick = ViewBindings.findChildViewById(rootView, R.id.nick);
      if (nick == null) {
        id = R.id.nick;
        break missingId;
      }

      // The generic result is cast to LinearLayout on assignment, so a view of another class under
      // this ID throws ClassCastException.
      LinearLayout nodata = ViewBindings.findChildViewById(rootView, R.id.nodata);
      if (nodata == null) {
        id = R.id.nodata;
        break missingId;
      }

      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, R.id.rv_gift);
      if (rvGift == null) {
        id = R.id.rv_gift;
        break missingId;
      }

      TextView userId = ViewBindings.findChildViewById(rootView, R.id.user_id);
      if (userId == null) {
        id = R.id.user_id;
        break missingId;
      }

      return new ActivityMemberIncomeDetailBinding((RelativeLayout) rootView, avatar, back, nick,
          nodata, rvGift, userId);
    }
    // Turns the numeric ID into its full name, in the form package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
