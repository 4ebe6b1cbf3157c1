/*
 * Binds the activity_home_tab layout to seven typed fields under a RelativeLayout root:
 * avatarImage, ivAnim, layoutRotate, pager, roomCloseImage, roomMinLayout and tabbar. inflate
 * creates the view tree and passes its root to bind, and bind can also be handed a tree built
 * elsewhere. bind looks up each child in order and builds the binding only when all are present.
 * Otherwise it throws NullPointerException with the first missing id. After construction the
 * instance only hands out these references; nothing is cached or recomputed.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sellanor.ludocity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityHomeTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the layout must declare that class
   * for avatar_image or bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ConstraintLayout layoutRotate;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ImageView roomCloseImage;

  @NonNull
  public final RelativeLayout roomMinLayout;

  /**
   * tabbar is a Material TabLayout and pager is a ViewPager2; nothing in this class links them, so
   * any linking is left to the caller.
   */
  @NonNull
  public final TabLayout tabbar;

  /**
   * Private, so bind is the only way to create an instance, and bind passes no null view.
   */
  private ActivityHomeTabBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull ImageView ivAnim,
      @NonNull ConstraintLayout layoutRotate, @NonNull ViewPager2 pager,
      @NonNull ImageView roomCloseImage, @NonNull RelativeLayout roomMinLayout,
      @NonNull TabLayout tabbar) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.ivAnim = ivAnim;
    this.layoutRotate = layoutRotate;
    this.pager = pager;
    this.roomCloseImage = roomCloseImage;
    this.roomMinLayout = roomMinLayout;
    this.tabbar = tabbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true; a given parent is still used for the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_home_tab, parent, false);
    // Needs a non-null parent. The add happens before bind, so if bind fails, the root is already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeTabBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block and reports its id.
    int id;
    // id is assigned just before each lookup, so on a break it holds the id that failed. For
    // example, when room_close_image and tabbar are both missing, id is room_close_image, since
    // that view is checked first.
    missingId: {
      id = R.id.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.layout_rotate;
      // If the view found is not a ConstraintLayout, this assignment throws ClassCastException.
      ConstraintLayout layoutRotate = ViewBindings.findChildViewById(rootView, id);
      if (layoutRotate == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.room_close_image;
      ImageView roomCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (roomCloseImage == null) {
        break missingId;
      }

      id = R.id.room_min_layout;
      RelativeLayout roomMinLayout = ViewBindings.findChildViewById(rootView, id);
      if (roomMinLayout == null) {
        break missingId;
      }

      id = R.id.tabbar;
      TabLayout tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new ActivityHomeTabBinding((RelativeLayout) rootView, avatarImage, ivAnim,
          layoutRotate, pager, roomCloseImage, roomMinLayout, tabbar);
    }
    // e.g. "com.sellanor.ludocity:id/tabbar" when only the tab bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
