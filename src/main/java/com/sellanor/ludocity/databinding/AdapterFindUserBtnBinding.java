/*
 * Provides the four views of the adapter_find_user_btn layout (avatar, custom_btn, nick and uid)
 * under a RelativeLayout root. inflate inflates the layout and forwards the root to bind. bind
 * finds each child by id, and only when all four are present does it call the private constructor;
 * otherwise it throws NullPointerException naming the absent id.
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
 * Binding for R.layout.adapter_find_user_btn with four required views: avatar, customBtn, nick and
 * uid. bind throws before construction if any of them is absent.
 */
public final class AdapterFindUserBtnBinding implements ViewBinding {
  /**
   * Root given to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView customBtn;

  @NonNull
  public final TextView nick;

  @NonNull
  public final TextView uid;

  /**
   * Private; bind is the only caller, after all four lookups succeed.
   */
  private AdapterFindUserBtnBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView customBtn, @NonNull TextView nick, @NonNull TextView uid) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.customBtn = customBtn;
    this.nick = nick;
    this.uid = uid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFindUserBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated detached; the caller adds getRoot() to its own parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFindUserBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left off in this call, with parent used only for layout params. addView
    // attaches afterwards when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_find_user_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFindUserBtnBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookup order is avatar, custom_btn, nick, uid. If nick and uid were both absent, only nick
      // would be reported.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.custom_btn;
      TextView customBtn = ViewBindings.findChildViewById(rootView, id);
      if (customBtn == null) {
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

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new AdapterFindUserBtnBinding((RelativeLayout) rootView, avatar, customBtn, nick, uid);
    }
    // For example, a missing custom_btn after avatar was found produces a message ending in
    // <package>:id/custom_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
