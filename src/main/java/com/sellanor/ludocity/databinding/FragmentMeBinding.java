/*
 * Binds the fragment_me layout to typed fields. inflate loads the layout and hands its root to
 * bind. bind looks up thirty-two required child views by id and builds the binding only when it
 * finds all of them. The first id it cannot find stops the lookups and raises a
 * NullPointerException that names it. The root must be a RelativeLayout because bind casts it, and
 * every public field is final and set once in the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.opensource.svgaplayer.SVGAImageView;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.user.view.GenderView;
import com.sellanor.ludocity.ui.user.view.UserLevelView;
import com.sellanor.ludocity.view.PTUBannerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentMeBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to RelativeLayout. It is kept private and exposed only
   * through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field below is non-null once a binding exists, because bind returns only
   * after every lookup has found its view, so callers need no null checks.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final PTUBannerView banner;

  @NonNull
  public final ConstraintLayout bannerContain;

  /**
   * charmLevelView, cpLevelView and wealthLevelView share the UserLevelView type but come from
   * three separate ids, so each holds a different view.
   */
  @NonNull
  public final UserLevelView charmLevelView;

  @NonNull
  public final UserLevelView cpLevelView;

  @NonNull
  public final TextView fansNum;

  @NonNull
  public final TextView followNum;

  @NonNull
  public final TextView friendNum;

  @NonNull
  public final GenderView gender;

  @NonNull
  public final SVGAImageView headwear;

  @NonNull
  public final ImageView hostIcon;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llFriends;

  @NonNull
  public final ImageView nameplate;

  @NonNull
  public final TextView nick;

  @NonNull
  public final RelativeLayout rlCharmlevel;

  @NonNull
  public final RelativeLayout rlFamily;

  @NonNull
  public final RelativeLayout rlFamilyRank;

  @NonNull
  public final RelativeLayout rlGuild;

  @NonNull
  public final RelativeLayout rlIncome;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final RelativeLayout rlInvite;

  /**
   * Typed as LottieAnimationView, like rlVip; bind assigns whatever view it finds under rl_level
   * to this type, so a view of another type there throws ClassCastException inside bind.
   */
  @NonNull
  public final LottieAnimationView rlLevel;

  @NonNull
  public final RelativeLayout rlMyLook;

  @NonNull
  public final RelativeLayout rlMylevel;

  @NonNull
  public final RelativeLayout rlService;

  @NonNull
  public final RelativeLayout rlSet;

  @NonNull
  public final RelativeLayout rlShop;

  @NonNull
  public final LottieAnimationView rlVip;

  @NonNull
  public final TextView userId;

  @NonNull
  public final UserLevelView wealthLevelView;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * the parameters match the fields one to one.
   */
  private FragmentMeBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
      @NonNull PTUBannerView banner, @NonNull ConstraintLayout bannerContain,
      @NonNull UserLevelView charmLevelView, @NonNull UserLevelView cpLevelView,
      @NonNull TextView fansNum, @NonNull TextView followNum, @NonNull TextView friendNum,
      @NonNull GenderView gender, @NonNull SVGAImageView headwear, @NonNull ImageView hostIcon,
      @NonNull LinearLayout llFans, @NonNull LinearLayout llFollow, @NonNull LinearLayout llFriends,
      @NonNull ImageView nameplate, @NonNull TextView nick, @NonNull RelativeLayout rlCharmlevel,
      @NonNull RelativeLayout rlFamily, @NonNull RelativeLayout rlFamilyRank,
      @NonNull RelativeLayout rlGuild, @NonNull RelativeLayout rlIncome,
      @NonNull RelativeLayout rlInfo, @NonNull RelativeLayout rlInvite,
      @NonNull LottieAnimationView rlLevel, @NonNull RelativeLayout rlMyLook,
      @NonNull RelativeLayout rlMylevel, @NonNull RelativeLayout rlService,
      @NonNull RelativeLayout rlSet, @NonNull RelativeLayout rlShop,
      @NonNull LottieAnimationView rlVip, @NonNull TextView userId,
      @NonNull UserLevelView wealthLevelView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.banner = banner;
    this.bannerContain = bannerContain;
    this.charmLevelView = charmLevelView;
    this.cpLevelView = cpLevelView;
    this.fansNum = fansNum;
    this.followNum = followNum;
    this.friendNum = friendNum;
    this.gender = gender;
    this.headwear = headwear;
    this.hostIcon = hostIcon;
    this.llFans = llFans;
    this.llFollow = llFollow;
    this.llFriends = llFriends;
    this.nameplate = nameplate;
    this.nick = nick;
    this.rlCharmlevel = rlCharmlevel;
    this.rlFamily = rlFamily;
    this.rlFamilyRank = rlFamilyRank;
    this.rlGuild = rlGuild;
    this.rlIncome = rlIncome;
    this.rlInfo = rlInfo;
    this.rlInvite = rlInvite;
    this.rlLevel = rlLevel;
    this.rlMyLook = rlMyLook;
    this.rlMylevel = rlMylevel;
    this.rlService = rlService;
    this.rlSet = rlSet;
    this.rlShop = rlShop;
    this.rlVip = rlVip;
    this.userId = userId;
    this.wealthLevelView = wealthLevelView;
  }

  /**
   * Returns the RelativeLayout that bind was given, the top of the inflated tree; all the child
   * fields lie below it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached; the caller places getRoot in a hierarchy.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used to build the root's layout params; attachToParent true requires a
   * non-null parent, because addView is then called on it.
   */
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the returned View is the layout root itself; with true the inflater
    // would return parent, and bind would search under the wrong view.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required id is absent the exception is thrown while the
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from fragment_me; rootView must be a RelativeLayout, or the
   * cast before construction throws ClassCastException.
   */
  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, which the error message then reports.
    int id;
    // A break from this labeled block skips the return and falls through to the error path; the
    // label may share its name with the later local String because Java keeps labels and variables
    // in separate namespaces.
    missingId: {
      // Lookups run in a fixed order and stop at the first absent view, so only one missing id is
      // ever reported. If the layout lacked nick, the fifteen lookups before it succeed, id
      // becomes R.id.nick, the null check breaks out, and rl_charmlevel through wealth_level_view
      // are never checked.
      id = R.id.avatar;
      // Searches the views below rootView and yields null when none has this id; the assignment
      // casts the result to CircleImageView, so a view of another type under the id throws
      // ClassCastException.
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.banner;
      PTUBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_contain;
      ConstraintLayout bannerContain = ViewBindings.findChildViewById(rootView, id);
      if (bannerContain == null) {
        break missingId;
      }

      id = R.id.charm_level_view;
      UserLevelView charmLevelView = ViewBindings.findChildViewById(rootView, id);
      if (charmLevelView == null) {
        break missingId;
      }

      id = R.id.cp_level_view;
      UserLevelView cpLevelView = ViewBindings.findChildViewById(rootView, id);
      if (cpLevelView == null) {
        break missingId;
      }

      id = R.id.fans_num;
      TextView fansNum = ViewBindings.findChildViewById(rootView, id);
      if (fansNum == null) {
        break missingId;
      }

      id = R.id.follow_num;
      TextView followNum = ViewBindings.findChildViewById(rootView, id);
      if (followNum == null) {
        break missingId;
      }

      id = R.id.friend_num;
      TextView friendNum = ViewBindings.findChildViewById(rootView, id);
      if (friendNum == null) {
        break missingId;
      }

      id = R.id.gender;
      GenderView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.headwear;
      SVGAImageView headwear = ViewBindings.findChildViewById(rootView, id);
      if (headwear == null) {
        break missingId;
      }

      id = R.id.host_icon;
      ImageView hostIcon = ViewBindings.findChildViewById(rootView, id);
      if (hostIcon == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.ll_friends;
      LinearLayout llFriends = ViewBindings.findChildViewById(rootView, id);
      if (llFriends == null) {
        break missingId;
      }

      id = R.id.nameplate;
      ImageView nameplate = ViewBindings.findChildViewById(rootView, id);
      if (nameplate == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.rl_charmlevel;
      RelativeLayout rlCharmlevel = ViewBindings.findChildViewById(rootView, id);
      if (rlCharmlevel == null) {
        break missingId;
      }

      id = R.id.rl_family;
      RelativeLayout rlFamily = ViewBindings.findChildViewById(rootView, id);
      if (rlFamily == null) {
        break missingId;
      }

      id = R.id.rl_family_rank;
      RelativeLayout rlFamilyRank = ViewBindings.findChildViewById(rootView, id);
      if (rlFamilyRank == null) {
        break missingId;
      }

      id = R.id.rl_guild;
      RelativeLayout rlGuild = ViewBindings.findChildViewById(rootView, id);
      if (rlGuild == null) {
        break missingId;
      }

      id = R.id.rl_income;
      RelativeLayout rlIncome = ViewBindings.findChildViewById(rootView, id);
      if (rlIncome == null) {
        break missingId;
      }

      id = R.id.rl_info;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.rl_invite;
      RelativeLayout rlInvite = ViewBindings.findChildViewById(rootView, id);
      if (rlInvite == null) {
        break missingId;
      }

      id = R.id.rl_level;
      LottieAnimationView rlLevel = ViewBindings.findChildViewById(rootView, id);
      if (rlLevel == null) {
        break missingId;
      }

      id = R.id.rl_my_look;
      RelativeLayout rlMyLook = ViewBindings.findChildViewById(rootView, id);
      if (rlMyLook == null) {
        break missingId;
      }

      id = R.id.rl_mylevel;
      RelativeLayout rlMylevel = ViewBindings.findChildViewById(rootView, id);
      if (rlMylevel == null) {
        break missingId;
      }

      id = R.id.rl_service;
      RelativeLayout rlService = ViewBindings.findChildViewById(rootView, id);
      if (rlService == null) {
        break missingId;
      }

      id = R.id.rl_set;
      RelativeLayout rlSet = ViewBindings.findChildViewById(rootView, id);
      if (rlSet == null) {
        break missingId;
      }

      id = R.id.rl_shop;
      RelativeLayout rlShop = ViewBindings.findChildViewById(rootView, id);
      if (rlShop == null) {
        break missingId;
      }

      id = R.id.rl_vip;
      LottieAnimationView rlVip = ViewBindings.findChildViewById(rootView, id);
      if (rlVip == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.wealth_level_view;
      UserLevelView wealthLevelView = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelView == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups have succeeded; the RelativeLayout cast throws
      // ClassCastException for any other root type.
      return new FragmentMeBinding((RelativeLayout) rootView, avatar, banner, bannerContain,
          charmLevelView, cpLevelView, fansNum, followNum, friendNum, gender, headwear, hostIcon,
          llFans, llFollow, llFriends, nameplate, nick, rlCharmlevel, rlFamily, rlFamilyRank,
          rlGuild, rlIncome, rlInfo, rlInvite, rlLevel, rlMyLook, rlMylevel, rlService, rlSet,
          rlShop, rlVip, userId, wealthLevelView);
    }
    // Turns the numeric id into its resource name, such as com.sellanor.ludocity:id/avatar, so the
    // message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind never yields a partial binding, which keeps
    // its NonNull return true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
