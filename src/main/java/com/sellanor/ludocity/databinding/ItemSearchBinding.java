/*
 * Provides typed access to the item_search layout: a RelativeLayout root, an ImageView, three
 * TextViews and a GenderView. The inflate overloads build the hierarchy, attach it only on request
 * and pass it to bind. bind walks the ids avatar, btn, gender, id_text and nick in that order. It
 * builds the binding only after every lookup returns a view, and otherwise throws with the name of
 * the first absent id.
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
import com.sellanor.ludocity.ui.user.view.GenderView;

/**
 * Binding for R.layout.item_search with five required views: avatar, btn, gender, idText and nick.
 * bind throws before construction if any of them is absent.
 */
public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView btn;

  /**
   * Typed as GenderView, so bind needs the view with id gender to be that class or a subclass.
   */
  @NonNull
  public final GenderView gender;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView nick;

  private ItemSearchBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView btn, @NonNull GenderView gender, @NonNull TextView idText,
      @NonNull TextView nick) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btn = btn;
    this.gender = gender;
    this.idText = idText;
    this.nick = nick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params, with attach fixed at false; attaching
    // is handled below.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookup order decides the reported id: with btn and nick both missing, the error names btn.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.gender;
      // A view with id gender that is not a GenderView causes ClassCastException on this
      // assignment, not the missing-view error.
      GenderView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.id_text;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      // Also casts the root; a non-RelativeLayout root throws ClassCastException after all five
      // children were found.
      return new ItemSearchBinding((RelativeLayout) rootView, avatar, btn, gender, idText, nick);
    }
    // Turns the int id into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
