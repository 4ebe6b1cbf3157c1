/*
 * Binds the view_family_owner layout to eight typed child references, among them a
 * CircleImageView, a RecyclerView, two UserLevelView instances and a GenderView. inflate builds
 * the hierarchy and passes it to bind. bind checks each child in the order avatar, badge, charm,
 * gender, id, nameplate, nick, wealth and stops at the first one it cannot find. Only a complete
 * set yields an instance, and the root must be a RelativeLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.user.view.GenderView;
import com.sellanor.ludocity.ui.user.view.UserLevelView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewFamilyOwnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView ownerAvatar;

  @NonNull
  public final RecyclerView ownerBadge;

  /**
   * ownerCharm and ownerWealth share the type UserLevelView but come from different ids,
   * owner_charm and owner_wealth. Swapping them in bind would still compile yet point each field
   * at the other view.
   */
  @NonNull
  public final UserLevelView ownerCharm;

  @NonNull
  public final GenderView ownerGender;

  @NonNull
  public final TextView ownerId;

  @NonNull
  public final ImageView ownerNameplate;

  @NonNull
  public final TextView ownerNick;

  @NonNull
  public final UserLevelView ownerWealth;

  private ViewFamilyOwnerBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView ownerAvatar, @NonNull RecyclerView ownerBadge,
      @NonNull UserLevelView ownerCharm, @NonNull GenderView ownerGender,
      @NonNull TextView ownerId, @NonNull ImageView ownerNameplate, @NonNull TextView ownerNick,
      @NonNull UserLevelView ownerWealth) {
    this.rootView = rootView;
    this.ownerAvatar = ownerAvatar;
    this.ownerBadge = ownerBadge;
    this.ownerCharm = ownerCharm;
    this.ownerGender = ownerGender;
    this.ownerId = ownerId;
    this.ownerNameplate = ownerNameplate;
    this.ownerNick = ownerNick;
    this.ownerWealth = ownerWealth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFamilyOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFamilyOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call never attaches; attaching happens through addView so the same path covers
    // both cases, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.view_family_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFamilyOwnerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step writes id before its lookup, so a break carries the id of the view that failed.
    // Later views are not looked up, so only one missing id is reported even when several are
    // absent.
    missingId: {
      id = R.id.owner_avatar;
      CircleImageView ownerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ownerAvatar == null) {
        break missingId;
      }

      id = R.id.owner_badge;
      RecyclerView ownerBadge = ViewBindings.findChildViewById(rootView, id);
      if (ownerBadge == null) {
        break missingId;
      }

      id = R.id.owner_charm;
      UserLevelView ownerCharm = ViewBindings.findChildViewById(rootView, id);
      if (ownerCharm == null) {
        break missingId;
      }

      id = R.id.owner_gender;
      GenderView ownerGender = ViewBindings.findChildViewById(rootView, id);
      if (ownerGender == null) {
        break missingId;
      }

      id = R.id.owner_id;
      TextView ownerId = ViewBindings.findChildViewById(rootView, id);
      if (ownerId == null) {
        break missingId;
      }

      id = R.id.owner_nameplate;
      ImageView ownerNameplate = ViewBindings.findChildViewById(rootView, id);
      if (ownerNameplate == null) {
        break missingId;
      }

      id = R.id.owner_nick;
      TextView ownerNick = ViewBindings.findChildViewById(rootView, id);
      if (ownerNick == null) {
        break missingId;
      }

      id = R.id.owner_wealth;
      UserLevelView ownerWealth = ViewBindings.findChildViewById(rootView, id);
      if (ownerWealth == null) {
        break missingId;
      }

      // The RelativeLayout cast is reached only when all eight children were found, so a wrong
      // root class surfaces as ClassCastException after the lookups.
      return new ViewFamilyOwnerBinding((RelativeLayout) rootView, ownerAvatar, ownerBadge,
          ownerCharm, ownerGender, ownerId, ownerNameplate, ownerNick, ownerWealth);
    }
    // For example, if owner_avatar through owner_nameplate resolve but owner_nick does not, the
    // message ends in id/owner_nick and owner_wealth is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
