/*
 * Binds an item_blacklist row so callers can fill its avatar, nick and content views and reach its
 * remove view. Both inflate overloads create the row and finish in bind. bind runs the four
 * lookups avatar, content, nick, remove in order, builds the object on success and otherwise
 * throws, naming the first id not found. getRoot returns the RelativeLayout the lookups ran
 * against.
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
 * Binding for R.layout.item_blacklist with four required views: avatar, content, nick and remove.
 * bind throws before construction if any of them is absent.
 */
public final class ItemBlacklistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView nick;

  /**
   * Typed as plain View, so whatever widget carries the remove id satisfies the lookup.
   */
  @NonNull
  public final View remove;

  private ItemBlacklistBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView content, @NonNull TextView nick, @NonNull View remove) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.content = content;
    this.nick = nick;
    this.remove = remove;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlacklistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; adding happens below, and a null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_blacklist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlacklistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatar;
      // If the view with this id is not an ImageView, this assignment throws ClassCastException
      // rather than breaking to the error below.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.remove;
      View remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      return new ItemBlacklistBinding((RelativeLayout) rootView, avatar, content, nick, remove);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
