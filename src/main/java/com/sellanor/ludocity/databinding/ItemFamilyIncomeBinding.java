/*
 * Builds a typed holder for the twelve child views of the item_family_income layout, under a
 * RelativeLayout root. The inflate overloads inflate that layout, attach it to a parent if asked,
 * and then pass the root to bind. bind can also be called directly on a view that was inflated
 * elsewhere. It looks up each child by id in a fixed order and calls the private constructor only
 * after all twelve are found, so an instance exists only when every lookup succeeded. All fields
 * are final references into the view tree, set once and never changed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

/**
 * Typed references to the views of R.layout.item_family_income. bind either fills every field with
 * a non-null view or throws, so callers never null-check them.
 */
public final class ItemFamilyIncomeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as RelativeLayout rather than
   * as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView diamondNum;

  @NonNull
  public final TextView diamondTitle;

  @NonNull
  public final TextView hours;

  /**
   * A container looked up by id; its own children are not bound by this class.
   */
  @NonNull
  public final LinearLayout llNowDiamond;

  @NonNull
  public final TextView nick;

  @NonNull
  public final TextView nowDiamond;

  /**
   * A nested RelativeLayout found by id below the root, separate from rootView.
   */
  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView userId;

  @NonNull
  public final TextView vaildDays;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private ItemFamilyIncomeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView diamondNum, @NonNull TextView diamondTitle, @NonNull TextView hours,
      @NonNull LinearLayout llNowDiamond, @NonNull TextView nick, @NonNull TextView nowDiamond,
      @NonNull RelativeLayout rlHead, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull TextView userId, @NonNull TextView vaildDays) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.diamondNum = diamondNum;
    this.diamondTitle = diamondTitle;
    this.hours = hours;
    this.llNowDiamond = llNowDiamond;
    this.nick = nick;
    this.nowDiamond = nowDiamond;
    this.rlHead = rlHead;
    this.title2 = title2;
    this.title3 = title3;
    this.userId = userId;
    this.vaildDays = vaildDays;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and a false flag, so this path never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root, not parent, to bind; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_family_income, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is added before bind runs, so if a required view is missing, root stays attached to
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ItemFamilyIncomeBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // A failed lookup uses break to leave this block, which skips the remaining lookups and the
    // constructor call.
    missingId: {
      // If a view has this id but a different type, the implicit cast throws ClassCastException
      // before the null check is reached.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.diamond_num;
      TextView diamondNum = ViewBindings.findChildViewById(rootView, id);
      if (diamondNum == null) {
        break missingId;
      }

      id = R.id.diamond_title;
      TextView diamondTitle = ViewBindings.findChildViewById(rootView, id);
      if (diamondTitle == null) {
        break missingId;
      }

      id = R.id.hours;
      TextView hours = ViewBindings.findChildViewById(rootView, id);
      if (hours == null) {
        break missingId;
      }

      id = R.id.ll_now_diamond;
      LinearLayout llNowDiamond = ViewBindings.findChildViewById(rootView, id);
      if (llNowDiamond == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.now_diamond;
      TextView nowDiamond = ViewBindings.findChildViewById(rootView, id);
      if (nowDiamond == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means all twelve children were found.
      id = R.id.vaild_days;
      TextView vaildDays = ViewBindings.findChildViewById(rootView, id);
      if (vaildDays == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ItemFamilyIncomeBinding((RelativeLayout) rootView, avatar, diamondNum,
          diamondTitle, hours, llNowDiamond, nick, nowDiamond, rlHead, title2, title3, userId,
          vaildDays);
    }
    // getResourceName turns the int id into its full resource name, so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise on the return value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
