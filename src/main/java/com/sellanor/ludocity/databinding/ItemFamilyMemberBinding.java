/*
 * Inflates or wraps the item_family_member layout and gives typed access to its root and five
 * children, one of them the app's GenderView. Both inflate overloads lead to bind, which resolves
 * every child in a fixed order and only then calls the private constructor. The first child that
 * cannot be found stops the process with an exception naming its id, so no half-filled instance is
 * ever returned.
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
 * Views of item_family_member: avatar, gender, gongxian, idText and nickname, all required under a
 * RelativeLayout root.
 */
public final class ItemFamilyMemberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final GenderView gender;

  @NonNull
  public final TextView gongxian;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView nickname;

  /**
   * Private: bind is the only caller, and it supplies the references only after confirming each
   * one is non-null.
   */
  private ItemFamilyMemberBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull GenderView gender, @NonNull TextView gongxian, @NonNull TextView idText,
      @NonNull TextView nickname) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.gender = gender;
    this.gongxian = gongxian;
    this.idText = idText;
    this.nickname = nickname;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent for layout params only; the optional attach happens next so
    // that the returned root stays the layout's own view.
    View root = inflater.inflate(R.layout.item_family_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.gender;
      // The result is assigned to a GenderView, so a view with this id of another type fails with
      // ClassCastException rather than being reported as missing.
      GenderView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.gongxian;
      TextView gongxian = ViewBindings.findChildViewById(rootView, id);
      if (gongxian == null) {
        break missingId;
      }

      // The layout id id_text maps to the field idText.
      id = R.id.id_text;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException before any
      // instance is built.
      return new ItemFamilyMemberBinding((RelativeLayout) rootView, avatar, gender, gongxian,
          idText, nickname);
    }
    // Example: if avatar, gender and gongxian are found but id_text is missing, id holds
    // R.id.id_text and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
