/*
 * Binds the activity_family_center layout, giving thirteen typed views under a RelativeLayout
 * root, among them a Material TabLayout, a ViewPager2 and a ProgressBar. inflate builds the tree
 * and hands it to bind. bind resolves the ids one after another in alphabetical order of their
 * names. The object is constructed only when all are found; otherwise a NullPointerException names
 * the first id that was not.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sellanor.ludocity.R;

public final class ActivityFamilyCenterBinding implements ViewBinding {
  /**
   * Root passed to bind, kept as a RelativeLayout so getRoot can return that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView create;

  @NonNull
  public final TextView levelBg;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final LinearLayout llExp;

  @NonNull
  public final TextView nextLevel;

  @NonNull
  public final TextView nowExp;

  @NonNull
  public final TextView nowLevel;

  /**
   * A ViewPager2, which takes a RecyclerView.Adapter. Nothing in this class connects it to tab;
   * the two are independent views here.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final ImageView what;

  /**
   * Private; bind is the only caller, after every lookup succeeded.
   */
  private ActivityFamilyCenterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView create, @NonNull TextView levelBg, @NonNull TextView levelText,
      @NonNull LinearLayout llExp, @NonNull TextView nextLevel, @NonNull TextView nowExp,
      @NonNull TextView nowLevel, @NonNull ViewPager2 pager, @NonNull ProgressBar progressbar,
      @NonNull TextView rank, @NonNull TabLayout tab, @NonNull ImageView what) {
    this.rootView = rootView;
    this.back = back;
    this.create = create;
    this.levelBg = levelBg;
    this.levelText = levelText;
    this.llExp = llExp;
    this.nextLevel = nextLevel;
    this.nowExp = nowExp;
    this.nowLevel = nowLevel;
    this.pager = pager;
    this.progressbar = progressbar;
    this.rank = rank;
    this.tab = tab;
    this.what = what;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's layout_ attributes are not applied until the caller places
    // the view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given so the inflater can create matching layout params; attaching happens via
    // addView. A true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_family_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyCenterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block report exactly which one
      // failed. If both tab and what are missing, tab is named because it is checked earlier.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.create;
      TextView create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.level_bg;
      TextView levelBg = ViewBindings.findChildViewById(rootView, id);
      if (levelBg == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.ll_exp;
      LinearLayout llExp = ViewBindings.findChildViewById(rootView, id);
      if (llExp == null) {
        break missingId;
      }

      id = R.id.next_level;
      TextView nextLevel = ViewBindings.findChildViewById(rootView, id);
      if (nextLevel == null) {
        break missingId;
      }

      id = R.id.now_exp;
      TextView nowExp = ViewBindings.findChildViewById(rootView, id);
      if (nowExp == null) {
        break missingId;
      }

      id = R.id.now_level;
      TextView nowLevel = ViewBindings.findChildViewById(rootView, id);
      if (nowLevel == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.tab;
      // The generic lookup casts on assignment, so a view with this id that is not a TabLayout
      // throws ClassCastException instead of reporting a missing view.
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.what;
      ImageView what = ViewBindings.findChildViewById(rootView, id);
      if (what == null) {
        break missingId;
      }

      // Only reached when no lookup broke out; the cast requires the layout's top view to be a
      // RelativeLayout.
      return new ActivityFamilyCenterBinding((RelativeLayout) rootView, back, create, levelBg,
          levelText, llExp, nextLevel, nowExp, nowLevel, pager, progressbar, rank, tab, what);
    }
    // Converts the failing id into its resource name for the message; an id absent from the
    // resources throws Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
