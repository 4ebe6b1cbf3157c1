/*
 * Maps an item_bag_detail row onto its coins, nick and uid text views. inflate creates the row
 * from the layout and passes its root to bind, optionally adding it to parent first. bind looks up
 * the three ids in the order coins, nick, uid and either constructs the binding or throws. getRoot
 * hands back the RelativeLayout that every field was found under.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

/**
 * Binds layout item_bag_detail. The three child views are non-null once bind returns, because bind
 * refuses to build the object while any of them is missing.
 */
public final class ItemBagDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView coins;

  @NonNull
  public final TextView nick;

  @NonNull
  public final TextView uid;

  /**
   * Only bind reaches this, and only with three non-null views.
   */
  private ItemBagDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView coins,
      @NonNull TextView nick, @NonNull TextView uid) {
    this.rootView = rootView;
    this.coins = coins;
    this.nick = nick;
    this.uid = uid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBagDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_bag_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBagDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, id);
      if (coins == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.uid;
      TextView uid = ViewBindings.findChildViewById(rootView, id);
      if (uid == null) {
        break missingId;
      }

      // Example: if nick and uid are both absent, control breaks at nick and the error names nick,
      // so uid is never searched.
      return new ItemBagDetailBinding((RelativeLayout) rootView, coins, nick, uid);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
