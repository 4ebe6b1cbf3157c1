/*
 * Wraps the view_all_gift tree and exposes three of its views: a CircleImageView with ID avatar,
 * an ImageView with ID icon and a TextView with ID nick. inflate feeds the new root to bind, which
 * checks them in that order and throws on the first one missing.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewAllGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nick;

  private ViewAllGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView icon, @NonNull TextView nick) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.icon = icon;
    this.nick = nick;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attaching happens only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_all_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAllGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      // The avatar lookup is cast to CircleImageView on assignment, so a plain ImageView under
      // this ID would throw ClassCastException.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      // All three views were found at this point; the root itself must be a RelativeLayout for the
      // cast to succeed.
      return new ViewAllGiftBinding((RelativeLayout) rootView, avatar, icon, nick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
