/*
 * Bundles typed references to the seven children of the item_room_online layout and its
 * RelativeLayout root. Three of the children are UserLevelViews under separate ids. The inflate
 * overloads expand the layout and hand the view to bind. bind looks up add_black, avatar, charm,
 * cp, name_space, nick and wealth in that order and passes them to the private constructor. A
 * missing child stops the lookups at once and throws a NullPointerException naming that id; if
 * both cp and wealth are absent, only cp is named, because it is checked first.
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
import com.sellanor.ludocity.ui.user.view.UserLevelView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRoomOnlineBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView addBlack;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final UserLevelView charm;

  @NonNull
  public final UserLevelView cp;

  @NonNull
  public final ImageView nameSpace;

  @NonNull
  public final TextView nick;

  @NonNull
  public final UserLevelView wealth;

  /**
   * Stores the views bind has already found; private, so no holder can be built with a null field.
   */
  private ItemRoomOnlineBinding(@NonNull RelativeLayout rootView, @NonNull TextView addBlack,
      @NonNull CircleImageView avatar, @NonNull UserLevelView charm, @NonNull UserLevelView cp,
      @NonNull ImageView nameSpace, @NonNull TextView nick, @NonNull UserLevelView wealth) {
    this.rootView = rootView;
    this.addBlack = addBlack;
    this.avatar = avatar;
    this.charm = charm;
    this.cp = cp;
    this.nameSpace = nameSpace;
    this.nick = nick;
    this.wealth = wealth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the item itself; a given parent is used
    // only to build its layout params.
    View root = inflater.inflate(R.layout.item_room_online, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomOnlineBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error names that view.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was searching
    // for, so the throw after the block names that view.
    missingId: {
      id = R.id.add_black;
      TextView addBlack = ViewBindings.findChildViewById(rootView, id);
      if (addBlack == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // charm, cp and wealth share a type, so the type check on the local cannot catch an id
      // pointing at the wrong one of them; only the id picks which view goes where.
      id = R.id.charm;
      UserLevelView charm = ViewBindings.findChildViewById(rootView, id);
      if (charm == null) {
        break missingId;
      }

      id = R.id.cp;
      UserLevelView cp = ViewBindings.findChildViewById(rootView, id);
      if (cp == null) {
        break missingId;
      }

      id = R.id.name_space;
      ImageView nameSpace = ViewBindings.findChildViewById(rootView, id);
      if (nameSpace == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.wealth;
      UserLevelView wealth = ViewBindings.findChildViewById(rootView, id);
      if (wealth == null) {
        break missingId;
      }

      // Runs only after all seven lookups return non-null views; the root must be a RelativeLayout
      // or the cast throws.
      return new ItemRoomOnlineBinding((RelativeLayout) rootView, addBlack, avatar, charm, cp,
          nameSpace, nick, wealth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
