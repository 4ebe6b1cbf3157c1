/*
 * Provides typed access to the all, avatar, pick_bg and tag views of the adapter_gift_member
 * layout, all under a RelativeLayout root. The inflate overloads inflate the layout and pass its
 * root to bind. bind checks the four children in order and returns an instance only once every one
 * is found; otherwise it throws for the first absent one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

/**
 * Holds the views of adapter_gift_member under a RelativeLayout root. Every field is set once by
 * the private constructor, and bind only calls it after all four lookups succeed, so no field is
 * null.
 */
public final class AdapterGiftMemberBinding implements ViewBinding {
  /**
   * The root passed to bind, exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView all;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View pickBg;

  @NonNull
  public final View tag;

  /**
   * Private, so only bind creates instances, after its checks.
   */
  private AdapterGiftMemberBinding(@NonNull RelativeLayout rootView, @NonNull TextView all,
      @NonNull ImageView avatar, @NonNull View pickBg, @NonNull View tag) {
    this.rootView = rootView;
    this.all = all;
    this.avatar = avatar;
    this.pickBg = pickBg;
    this.tag = tag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate: the root has no parent, so it is neither attached nor given layout params
   * from one.
   */
  @NonNull
  public static AdapterGiftMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGiftMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params and is never attached by the inflater here. addView
    // attaches it instead, so attachToParent true with a null parent cannot work.
    View root = inflater.inflate(R.layout.adapter_gift_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGiftMemberBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block and reports its id.
    int id;
    missingId: {
      // Order is all, avatar, pick_bg, tag; the first null decides the reported id, even if later
      // ones are also missing.
      id = R.id.all;
      TextView all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.pick_bg;
      View pickBg = ViewBindings.findChildViewById(rootView, id);
      if (pickBg == null) {
        break missingId;
      }

      id = R.id.tag;
      View tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a RelativeLayout.
      return new AdapterGiftMemberBinding((RelativeLayout) rootView, all, avatar, pickBg, tag);
    }
    // For example, if pick_bg is missing, id holds R.id.pick_bg and the message ends in
    // <package>:id/pick_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
