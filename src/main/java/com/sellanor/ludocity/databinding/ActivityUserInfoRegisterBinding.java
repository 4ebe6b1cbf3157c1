/*
 * Gives typed access to the seven views of the activity_user_info_register layout. An instance
 * comes from inflate, which inflates the layout and passes its root to bind, or from bind called
 * on an existing tree. bind looks up each id in turn and builds the instance only when every view
 * is found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityUserInfoRegisterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView avatarError;

  @NonNull
  public final CircleImageView avatarErrorCover;

  /**
   * etNick is declared as EditText. A layout that put this id on a plain TextView would fail the
   * assignment in bind with ClassCastException, because EditText is a subclass of TextView and not
   * the other way round.
   */
  @NonNull
  public final EditText etNick;

  @NonNull
  public final TextView female;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView male;

  @NonNull
  public final TextView next;

  private ActivityUserInfoRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView avatarError, @NonNull CircleImageView avatarErrorCover,
      @NonNull EditText etNick, @NonNull TextView female, @NonNull CircleImageView ivAvatar,
      @NonNull TextView male, @NonNull TextView next) {
    this.rootView = rootView;
    this.avatarError = avatarError;
    this.avatarErrorCover = avatarErrorCover;
    this.etNick = etNick;
    this.female = female;
    this.ivAvatar = ivAvatar;
    this.male = male;
    this.next = next;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here instead of by the inflater, so the view passed to bind is always the
    // layout root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_info_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoRegisterBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to that view's id. The message below therefore
    // reports the first absent view in this order; for example, it names et_nick if both et_nick
    // and male are missing.
    missingId: {
      id = R.id.avatar_error;
      TextView avatarError = ViewBindings.findChildViewById(rootView, id);
      if (avatarError == null) {
        break missingId;
      }

      id = R.id.avatar_error_cover;
      CircleImageView avatarErrorCover = ViewBindings.findChildViewById(rootView, id);
      if (avatarErrorCover == null) {
        break missingId;
      }

      id = R.id.et_nick;
      EditText etNick = ViewBindings.findChildViewById(rootView, id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.female;
      TextView female = ViewBindings.findChildViewById(rootView, id);
      if (female == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.male;
      TextView male = ViewBindings.findChildViewById(rootView, id);
      if (male == null) {
        break missingId;
      }

      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // Reached only with all seven views found. The root is cast to RelativeLayout at this point,
      // after the lookups, so a wrong root class surfaces as ClassCastException.
      return new ActivityUserInfoRegisterBinding((RelativeLayout) rootView, avatarError,
          avatarErrorCover, etNick, female, ivAvatar, male, next);
    }
    // Resolves the failing id to its resource name, so the exception text is readable rather than
    // numeric.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
