/*
 * Inflates or wraps the item_family_mmber layout and exposes its root plus six children under the
 * names used here. The inflate overloads create the tree and pass it to bind, which checks the
 * children in declaration order and builds the object only when all six are present. One child,
 * removeAdmin, is held as a plain View, so callers cast it themselves if they need more than View
 * methods.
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
 * Binds layout item_family_mmber. The six child views are non-null once bind returns, because bind
 * refuses to build the object while any of them is missing.
 */
public final class ItemFamilyMmberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView inviteRemove;

  @NonNull
  public final TextView nick;

  /**
   * Typed as View, so only View members are available without a cast.
   */
  @NonNull
  public final View removeAdmin;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView uid;

  /**
   * Private; the only caller is bind, and it passes each reference only after a successful lookup.
   */
  private ItemFamilyMmberBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView inviteRemove, @NonNull TextView nick, @NonNull View removeAdmin,
      @NonNull TextView tag, @NonNull TextView uid) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.inviteRemove = inviteRemove;
    this.nick = nick;
    this.removeAdmin = removeAdmin;
    this.tag = tag;
    this.uid = uid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyMmberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyMmberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; the parent, if any, only
    // provides layout params until addView below.
    View root = inflater.inflate(R.layout.item_family_mmber, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyMmberBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block and reports its id.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.invite_remove;
      TextView inviteRemove = ViewBindings.findChildViewById(rootView, id);
      if (inviteRemove == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.remove_admin;
      // Assigned to View, so any view type with this id is accepted with no cast check.
      View removeAdmin = ViewBindings.findChildViewById(rootView, id);
      if (removeAdmin == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.uid;
      TextView uid = ViewBindings.findChildViewById(rootView, id);
      if (uid == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout; another type fails with ClassCastException.
      return new ItemFamilyMmberBinding((RelativeLayout) rootView, avatar, inviteRemove, nick,
          removeAdmin, tag, uid);
    }
    // Example: if every lookup passes until tag, id holds R.id.tag, uid is never searched, and the
    // message names the tag id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
