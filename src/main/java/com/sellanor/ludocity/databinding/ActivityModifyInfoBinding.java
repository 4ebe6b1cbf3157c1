/*
 * Binds twelve views of the activity_modify_info layout to final fields: text views, two image
 * views, four RelativeLayouts and a RecyclerView. inflate creates the layout and passes its root
 * to bind, which looks each ID up below that root in a fixed order. When every lookup returns a
 * view and the root is a RelativeLayout, bind builds the binding; otherwise it throws, so a caller
 * never holds a binding with a null field. The root is kept privately and returned by getRoot.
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

public final class ActivityModifyInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView birthday;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView photoNum;

  @NonNull
  public final TextView profile;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlNickname;

  @NonNull
  public final RelativeLayout rlProfile;

  @NonNull
  public final RelativeLayout rlSex;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final TextView sex;

  /**
   * Private; bind calls it only once all twelve views have been found, so each parameter is
   * non-null.
   */
  private ActivityModifyInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageView back, @NonNull TextView birthday, @NonNull TextView nickname,
      @NonNull TextView photoNum, @NonNull TextView profile, @NonNull RelativeLayout rlBirthday,
      @NonNull RelativeLayout rlNickname, @NonNull RelativeLayout rlProfile,
      @NonNull RelativeLayout rlSex, @NonNull RecyclerView rvPhotos, @NonNull TextView sex) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.back = back;
    this.birthday = birthday;
    this.nickname = nickname;
    this.photoNum = photoNum;
    this.profile = profile;
    this.rlBirthday = rlBirthday;
    this.rlNickname = rlNickname;
    this.rlProfile = rlProfile;
    this.rlSex = rlSex;
    this.rvPhotos = rvPhotos;
    this.sex = sex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is inflated without a container's layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than parent, which bind needs;
    // attachToParent true then adds it to parent by hand, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.activity_modify_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // Searches the views below rootView for this ID and yields null when none has it.
      ImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        id = R.id.avatar;
        break missingId;
      }

      ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        id = R.id.back;
        break missingId;
      }

      TextView birthday = ViewBindings.findChildViewById(rootView, R.id.birthday);
      if (birthday == null) {
        id = R.id.birthday;
        break missingId;
      }

      TextView nickname = ViewBindings.findChildViewById(rootView, R.id.nickname);
      if (nickname == null) {
        id = R.id.nickname;
        break missingId;
      }

      TextView photoNum = ViewBindings.findChildViewById(rootView, R.id.photo_num);
      if (photoNum == null) {
        id = R.id.photo_num;
        break missingId;
      }

      TextView profile = ViewBindings.findChildViewById(rootView, R.id.profile);
      if (profile == null) {
        id = R.id.profile;
        break missingId;
      }

      // Rows and their texts are checked separately: if rl_sex and sex are both missing, the
      // message names rl_sex because it is looked up first.
      RelativeLayout rlBirthday = ViewBindings.findChildViewById(rootView, R.id.rl_birthday);
      if (rlBirthday == null) {
        id = R.id.rl_birthday;
        break missingId;
      }

      RelativeLayout rlNickname = ViewBindings.findChildViewById(rootView, R.id.rl_nickname);
      if (rlNickname == null) {
        id = R.id.rl_nickname;
        break missingId;
      }

      RelativeLayout rlProfile = ViewBindings.findChildViewById(rootView, R.id.rl_profile);
      if (rlProfile == null) {
        id = R.id.rl_profile;
        break missingId;
      }

      RelativeLayout rlSex = ViewBindings.findChildViewById(rootView, R.id.rl_sex);
      if (rlSex == null) {
        id = R.id.rl_sex;
        break missingId;
      }

      // The generic lookup result is cast to RecyclerView on assignment, so a view of another
      // class with this ID throws ClassCastException rather than reaching the exception below.
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, R.id.rv_photos);
      if (rvPhotos == null) {
        id = R.id.rv_photos;
        break missingId;
      }

      TextView sex = ViewBindings.findChildViewById(rootView, R.id.sex);
      if (sex == null) {
        id = R.id.sex;
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new ActivityModifyInfoBinding((RelativeLayout) rootView, avatar, back, birthday,
          nickname, photoNum, profile, rlBirthday, rlNickname, rlProfile, rlSex, rvPhotos, sex);
    }
    // getResourceName gives the full package:id/entry form, for example ending in id/photo_num, so
    // the message shows which layout ID is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
