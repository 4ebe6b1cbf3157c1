/*
 * Ties the ten required child views of the activity_bi_shang_team layout to final typed fields.
 * inflate builds the layout and passes its root to bind. bind resolves each ID in a fixed order
 * and either constructs the binding or throws, naming the first missing ID. The root must be a
 * RelativeLayout, since bind casts it just before construction.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class ActivityBiShangTeamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addMem;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView leadarId;

  @NonNull
  public final TextView leadarNick;

  @NonNull
  public final ImageView leaderAvatar;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final TextView memberNum;

  @NonNull
  public final LinearLayout removeMem;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final ImageView search;

  private ActivityBiShangTeamBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addMem, @NonNull ImageView back, @NonNull TextView leadarId,
      @NonNull TextView leadarNick, @NonNull ImageView leaderAvatar,
      @NonNull LinearLayout llControl, @NonNull TextView memberNum,
      @NonNull LinearLayout removeMem, @NonNull RecyclerView rvMember, @NonNull ImageView search) {
    this.rootView = rootView;
    this.addMem = addMem;
    this.back = back;
    this.leadarId = leadarId;
    this.leadarNick = leadarNick;
    this.leaderAvatar = leaderAvatar;
    this.llControl = llControl;
    this.memberNum = memberNum;
    this.removeMem = removeMem;
    this.rvMember = rvMember;
    this.search = search;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBiShangTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. Inflation never attaches by itself,
   * because the third argument is false. The addView call below is the only attachment, so bind
   * always receives the layout's own root.
   */
  @NonNull
  public static ActivityBiShangTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bi_shang_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBiShangTeamBinding bind(@NonNull View rootView) {
    // After a break, id still holds the ID whose lookup failed, so the error path can name it. For
    // example, if rv_member is absent while add_mem through remove_mem exist, the eight earlier
    // lookups pass and id ends as R.id.rv_member.
    int id;
    missingId: {
      // findChildViewById returns a generic type, so a view with the right ID but another class
      // fails with ClassCastException at this assignment rather than through the missing-view
      // path. Only a null result leads to the break.
      id = R.id.add_mem;
      LinearLayout addMem = ViewBindings.findChildViewById(rootView, id);
      if (addMem == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.leadar_id;
      TextView leadarId = ViewBindings.findChildViewById(rootView, id);
      if (leadarId == null) {
        break missingId;
      }

      id = R.id.leadar_nick;
      TextView leadarNick = ViewBindings.findChildViewById(rootView, id);
      if (leadarNick == null) {
        break missingId;
      }

      id = R.id.leader_avatar;
      ImageView leaderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leaderAvatar == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.member_num;
      TextView memberNum = ViewBindings.findChildViewById(rootView, id);
      if (memberNum == null) {
        break missingId;
      }

      id = R.id.remove_mem;
      LinearLayout removeMem = ViewBindings.findChildViewById(rootView, id);
      if (removeMem == null) {
        break missingId;
      }

      id = R.id.rv_member;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. The RelativeLayout cast on the root is
      // checked here, after the lookups.
      return new ActivityBiShangTeamBinding((RelativeLayout) rootView, addMem, back, leadarId,
          leadarNick, leaderAvatar, llControl, memberNum, removeMem, rvMember, search);
    }
    // Reports the full resource name of the first missing view, for example
    // "com.sellanor.ludocity:id/rv_member".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
