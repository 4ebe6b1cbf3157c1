/*
 * Holds references to ten child views of the inflated fragment_user_level layout, among them a
 * custom UserLevelView, a ViewPager2 and a TabLayout, all under a RelativeLayout root. The inflate
 * overloads create the tree and hand its root to bind. bind resolves every child by id in a set
 * order and builds the object only when all are present. Fields are final, so each binding stays
 * tied to the one tree it was bound to.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.sellanor.ludocity.ui.user.view.UserLevelView;

public final class FragmentUserLevelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final UserLevelView levelView;

  @NonNull
  public final TextView nextLevel;

  @NonNull
  public final TextView nowExp;

  @NonNull
  public final TextView nowLevel;

  /**
   * pager and tab are only stored side by side. Nothing here connects the TabLayout to the
   * ViewPager2, so that is up to the code using the binding.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final RelativeLayout rlCard;

  @NonNull
  public final TabLayout tab;

  /**
   * Private; bind passes the views in the same order as these parameters. Several parameters share
   * the TextView type, so a swapped argument would still compile.
   */
  private FragmentUserLevelBinding(@NonNull RelativeLayout rootView, @NonNull TextView content,
      @NonNull TextView levelText, @NonNull UserLevelView levelView, @NonNull TextView nextLevel,
      @NonNull TextView nowExp, @NonNull TextView nowLevel, @NonNull ViewPager2 pager,
      @NonNull ProgressBar progressbar, @NonNull RelativeLayout rlCard, @NonNull TabLayout tab) {
    this.rootView = rootView;
    this.content = content;
    this.levelText = levelText;
    this.levelView = levelView;
    this.nextLevel = nextLevel;
    this.nowExp = nowExp;
    this.nowLevel = nowLevel;
    this.pager = pager;
    this.progressbar = progressbar;
    this.rlCard = rlCard;
    this.tab = tab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent.
    // Attachment, if asked for, happens through addView next.
    View root = inflater.inflate(R.layout.fragment_user_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserLevelBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // On a null lookup the break leaves id naming the view that was absent, and the return inside
    // the block is skipped.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.level_view;
      // The lookup result is cast to UserLevelView, so the layout must declare that class at
      // level_view or this line throws ClassCastException.
      UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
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

      id = R.id.rl_card;
      RelativeLayout rlCard = ViewBindings.findChildViewById(rootView, id);
      if (rlCard == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      return new FragmentUserLevelBinding((RelativeLayout) rootView, content, levelText, levelView,
          nextLevel, nowExp, nowLevel, pager, progressbar, rlCard, tab);
    }
    // Resolves the numeric id to a name such as com.sellanor.ludocity:id/pager, which is used in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
