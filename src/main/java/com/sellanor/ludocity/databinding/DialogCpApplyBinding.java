/*
 * Binds the dialog_cp_apply layout, a RelativeLayout root holding the apply and jumpStore text
 * views, the jumpWhat image, a nested mainView RelativeLayout and two circular avatars. Inflation
 * and lookup follow one path: inflate builds the tree, and bind checks all six children in a fixed
 * order before the private constructor stores them.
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

public final class DialogCpApplyBinding implements ViewBinding {
  /**
   * Outer root of the layout. It is a different object from mainView, so getRoot and mainView must
   * not be used interchangeably when adding the dialog or changing its size.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView apply;

  @NonNull
  public final TextView jumpStore;

  @NonNull
  public final ImageView jumpWhat;

  /**
   * A RelativeLayout found inside the root by its mainView id. bind requires it like every other
   * child.
   */
  @NonNull
  public final RelativeLayout mainView;

  /**
   * otherAvatar and selfAvatar are both CircleImageView fields, held separately so each can be
   * given its own image.
   */
  @NonNull
  public final CircleImageView otherAvatar;

  @NonNull
  public final CircleImageView selfAvatar;

  private DialogCpApplyBinding(@NonNull RelativeLayout rootView, @NonNull TextView apply,
      @NonNull TextView jumpStore, @NonNull ImageView jumpWhat, @NonNull RelativeLayout mainView,
      @NonNull CircleImageView otherAvatar, @NonNull CircleImageView selfAvatar) {
    this.rootView = rootView;
    this.apply = apply;
    this.jumpStore = jumpStore;
    this.jumpWhat = jumpWhat;
    this.mainView = mainView;
    this.otherAvatar = otherAvatar;
    this.selfAvatar = selfAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCpApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used for layout parameters even when attachToParent is false. Passing
   * true requires a non-null parent, because attaching is done here with addView.
   */
  @NonNull
  public static DialogCpApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cp_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCpApplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run apply, jump_store, jump_what, mainView, other_avatar, self_avatar. If
    // jump_what were missing, the two earlier views are found, the break leaves id at
    // R.id.jump_what, and that name goes into the exception.
    missingId: {
      id = R.id.apply;
      TextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.jump_store;
      TextView jumpStore = ViewBindings.findChildViewById(rootView, id);
      if (jumpStore == null) {
        break missingId;
      }

      id = R.id.jump_what;
      ImageView jumpWhat = ViewBindings.findChildViewById(rootView, id);
      if (jumpWhat == null) {
        break missingId;
      }

      id = R.id.mainView;
      RelativeLayout mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.other_avatar;
      CircleImageView otherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatar == null) {
        break missingId;
      }

      id = R.id.self_avatar;
      CircleImageView selfAvatar = ViewBindings.findChildViewById(rootView, id);
      if (selfAvatar == null) {
        break missingId;
      }

      return new DialogCpApplyBinding((RelativeLayout) rootView, apply, jumpStore, jumpWhat,
          mainView, otherAvatar, selfAvatar);
    }
    // getResourceName turns the numeric id into a readable name, so the NullPointerException names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
