/*
 * Holds typed references to the views of the activity_user_info layout, so callers can reach them
 * without their own findViewById calls. A caller gets an instance from an inflate method, which
 * inflates the layout and hands the new tree to bind, or calls bind directly on a tree that was
 * inflated elsewhere. bind looks up all forty-eight required ids under the root in a fixed order.
 * It builds the instance only when every lookup succeeds; otherwise it throws, naming the first id
 * that was absent. The instance keeps the root for getRoot and exposes each child as a public
 * final field that never changes after construction.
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
import androidx.viewpager2.widget.ViewPager2;

import com.opensource.svgaplayer.SVGAImageView;
import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.user.view.GenderView;
import com.sellanor.ludocity.ui.user.view.UserLevelView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept so getRoot can return it with its concrete RelativeLayout
   * type. bind casts to that type, so a layout whose root is another class cannot be bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is set once in the constructor and is never null. bind refuses to build an
   * instance while any lookup has failed, so callers can use these fields without null checks.
   */
  @NonNull
  public final ViewPager2 avatarCover;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bio;

  /**
   * charmLevelView, cpLevelView and wealthLevelView share the UserLevelView class, but each is a
   * separate view found under its own id.
   */
  @NonNull
  public final UserLevelView charmLevelView;

  @NonNull
  public final TextView chat;

  @NonNull
  public final ImageView copyUid;

  @NonNull
  public final CircleImageView cpAvatar;

  @NonNull
  public final ImageView cpBtn;

  @NonNull
  public final SVGAImageView cpHeadwear;

  @NonNull
  public final ImageView cpHeart;

  @NonNull
  public final UserLevelView cpLevelView;

  @NonNull
  public final TextView familyId;

  @NonNull
  public final TextView familyTitle;

  @NonNull
  public final ImageView famliyAvatar;

  @NonNull
  public final TextView fansNum;

  @NonNull
  public final TextView followBtn;

  @NonNull
  public final TextView followNum;

  @NonNull
  public final TextView friendNum;

  @NonNull
  public final GenderView gender;

  @NonNull
  public final ImageView guildAvatar;

  @NonNull
  public final TextView guildId;

  @NonNull
  public final TextView guildTitle;

  @NonNull
  public final SVGAImageView headwearAvatar;

  @NonNull
  public final ImageView hostIcon;

  @NonNull
  public final TextView isLiving;

  @NonNull
  public final TextView joinFamily;

  @NonNull
  public final TextView joinGuild;

  /**
   * The ll* LinearLayout fields and the rv* RecyclerView fields are each looked up on their own.
   * The binding records no link between a container and any list placed inside it.
   */
  @NonNull
  public final LinearLayout llBadge;

  @NonNull
  public final LinearLayout llDrive;

  @NonNull
  public final LinearLayout llFamily;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llFrame;

  @NonNull
  public final LinearLayout llFriends;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final LinearLayout llGuild;

  @NonNull
  public final LinearLayout mainBody;

  @NonNull
  public final ImageView nameSpace;

  @NonNull
  public final RecyclerView rvBadge;

  @NonNull
  public final RecyclerView rvDrive;

  @NonNull
  public final RecyclerView rvFrame;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final CircleImageView userinfoAvatar;

  @NonNull
  public final ImageView userinfoEdit;

  @NonNull
  public final TextView userinfoId;

  @NonNull
  public final ImageView userinfoMore;

  @NonNull
  public final TextView userinfoNick;

  @NonNull
  public final UserLevelView wealthLevelView;

  /**
   * Private, so the only way to get an instance is through bind, which makes sure each argument
   * came from a successful lookup. The constructor only stores the references and does no checks
   * of its own.
   */
  private ActivityUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager2 avatarCover, @NonNull ImageView back, @NonNull TextView bio,
      @NonNull UserLevelView charmLevelView, @NonNull TextView chat, @NonNull ImageView copyUid,
      @NonNull CircleImageView cpAvatar, @NonNull ImageView cpBtn, @NonNull SVGAImageView cpHeadwear,
      @NonNull ImageView cpHeart, @NonNull UserLevelView cpLevelView, @NonNull TextView familyId,
      @NonNull TextView familyTitle, @NonNull ImageView famliyAvatar, @NonNull TextView fansNum,
      @NonNull TextView followBtn, @NonNull TextView followNum, @NonNull TextView friendNum,
      @NonNull GenderView gender, @NonNull ImageView guildAvatar, @NonNull TextView guildId,
      @NonNull TextView guildTitle, @NonNull SVGAImageView headwearAvatar,
      @NonNull ImageView hostIcon, @NonNull TextView isLiving, @NonNull TextView joinFamily,
      @NonNull TextView joinGuild, @NonNull LinearLayout llBadge, @NonNull LinearLayout llDrive,
      @NonNull LinearLayout llFamily, @NonNull LinearLayout llFans, @NonNull LinearLayout llFollow,
      @NonNull LinearLayout llFrame, @NonNull LinearLayout llFriends, @NonNull LinearLayout llGift,
      @NonNull LinearLayout llGuild, @NonNull LinearLayout mainBody, @NonNull ImageView nameSpace,
      @NonNull RecyclerView rvBadge, @NonNull RecyclerView rvDrive, @NonNull RecyclerView rvFrame,
      @NonNull RecyclerView rvGift, @NonNull CircleImageView userinfoAvatar,
      @NonNull ImageView userinfoEdit, @NonNull TextView userinfoId, @NonNull ImageView userinfoMore,
      @NonNull TextView userinfoNick, @NonNull UserLevelView wealthLevelView) {
    this.rootView = rootView;
    this.avatarCover = avatarCover;
    this.back = back;
    this.bio = bio;
    this.charmLevelView = charmLevelView;
    this.chat = chat;
    this.copyUid = copyUid;
    this.cpAvatar = cpAvatar;
    this.cpBtn = cpBtn;
    this.cpHeadwear = cpHeadwear;
    this.cpHeart = cpHeart;
    this.cpLevelView = cpLevelView;
    this.familyId = familyId;
    this.familyTitle = familyTitle;
    this.famliyAvatar = famliyAvatar;
    this.fansNum = fansNum;
    this.followBtn = followBtn;
    this.followNum = followNum;
    this.friendNum = friendNum;
    this.gender = gender;
    this.guildAvatar = guildAvatar;
    this.guildId = guildId;
    this.guildTitle = guildTitle;
    this.headwearAvatar = headwearAvatar;
    this.hostIcon = hostIcon;
    this.isLiving = isLiving;
    this.joinFamily = joinFamily;
    this.joinGuild = joinGuild;
    this.llBadge = llBadge;
    this.llDrive = llDrive;
    this.llFamily = llFamily;
    this.llFans = llFans;
    this.llFollow = llFollow;
    this.llFrame = llFrame;
    this.llFriends = llFriends;
    this.llGift = llGift;
    this.llGuild = llGuild;
    this.mainBody = mainBody;
    this.nameSpace = nameSpace;
    this.rvBadge = rvBadge;
    this.rvDrive = rvDrive;
    this.rvFrame = rvFrame;
    this.rvGift = rvGift;
    this.userinfoAvatar = userinfoAvatar;
    this.userinfoEdit = userinfoEdit;
    this.userinfoId = userinfoId;
    this.userinfoMore = userinfoMore;
    this.userinfoNick = userinfoNick;
    this.wealthLevelView = wealthLevelView;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast. It returns the
   * same object that was passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_* attributes on the layout's root are not resolved
   * against any container. This suits a tree that the caller attaches itself.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it; a null
   * parent with true throws NullPointerException.
   */
  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for the
    // root that match parent's type, without adding the root to parent yet.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    // Attaching is done here rather than by the inflater, so bind always receives the inflated
    // root itself; an inflater that attached would return parent instead. Because the add comes
    // before bind, the root is already in parent if bind then throws on a missing view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated. rootView must be a RelativeLayout whose descendants
   * hold every required id, and the checks below enforce both conditions.
   */
  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step. When a lookup fails, the break leaves id set to
    // that view's id, so the code after the block can report it.
    int id;
    // A labeled block used as a jump target. Any failed lookup breaks out to the error path below,
    // while the success path returns from inside the block and never reaches that path.
    missingId: {
      id = R.id.avatar_cover;
      // findChildViewById searches the views below rootView, not rootView itself. Its generic
      // result is cast to the declared local type on assignment, so a view of another class
      // carrying this id throws ClassCastException rather than producing null.
      ViewPager2 avatarCover = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in this fixed order and stop at the first failure, so when several ids are
      // absent only the earliest is reported. For example, with both bio and chat missing, id is
      // R.id.bio at the break and the message names bio.
      if (avatarCover == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bio;
      TextView bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.charm_level_view;
      UserLevelView charmLevelView = ViewBindings.findChildViewById(rootView, id);
      if (charmLevelView == null) {
        break missingId;
      }

      id = R.id.chat;
      TextView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.copy_uid;
      ImageView copyUid = ViewBindings.findChildViewById(rootView, id);
      if (copyUid == null) {
        break missingId;
      }

      id = R.id.cp_avatar;
      CircleImageView cpAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cpAvatar == null) {
        break missingId;
      }

      id = R.id.cp_btn;
      ImageView cpBtn = ViewBindings.findChildViewById(rootView, id);
      if (cpBtn == null) {
        break missingId;
      }

      id = R.id.cp_headwear;
      SVGAImageView cpHeadwear = ViewBindings.findChildViewById(rootView, id);
      if (cpHeadwear == null) {
        break missingId;
      }

      id = R.id.cp_heart;
      ImageView cpHeart = ViewBindings.findChildViewById(rootView, id);
      if (cpHeart == null) {
        break missingId;
      }

      id = R.id.cp_level_view;
      UserLevelView cpLevelView = ViewBindings.findChildViewById(rootView, id);
      if (cpLevelView == null) {
        break missingId;
      }

      id = R.id.family_id;
      TextView familyId = ViewBindings.findChildViewById(rootView, id);
      if (familyId == null) {
        break missingId;
      }

      id = R.id.family_title;
      TextView familyTitle = ViewBindings.findChildViewById(rootView, id);
      if (familyTitle == null) {
        break missingId;
      }

      id = R.id.famliy_avatar;
      ImageView famliyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (famliyAvatar == null) {
        break missingId;
      }

      id = R.id.fans_num;
      TextView fansNum = ViewBindings.findChildViewById(rootView, id);
      if (fansNum == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      TextView followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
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
      // Custom view classes such as GenderView are found the same way as platform widgets. The
      // expected class comes only from the local variable's declared type.
      GenderView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.guild_avatar;
      ImageView guildAvatar = ViewBindings.findChildViewById(rootView, id);
      if (guildAvatar == null) {
        break missingId;
      }

      id = R.id.guild_id;
      TextView guildId = ViewBindings.findChildViewById(rootView, id);
      if (guildId == null) {
        break missingId;
      }

      id = R.id.guild_title;
      TextView guildTitle = ViewBindings.findChildViewById(rootView, id);
      if (guildTitle == null) {
        break missingId;
      }

      id = R.id.headwear_avatar;
      SVGAImageView headwearAvatar = ViewBindings.findChildViewById(rootView, id);
      if (headwearAvatar == null) {
        break missingId;
      }

      id = R.id.host_icon;
      ImageView hostIcon = ViewBindings.findChildViewById(rootView, id);
      if (hostIcon == null) {
        break missingId;
      }

      id = R.id.isLiving;
      TextView isLiving = ViewBindings.findChildViewById(rootView, id);
      if (isLiving == null) {
        break missingId;
      }

      id = R.id.join_family;
      TextView joinFamily = ViewBindings.findChildViewById(rootView, id);
      if (joinFamily == null) {
        break missingId;
      }

      id = R.id.join_guild;
      TextView joinGuild = ViewBindings.findChildViewById(rootView, id);
      if (joinGuild == null) {
        break missingId;
      }

      id = R.id.ll_badge;
      LinearLayout llBadge = ViewBindings.findChildViewById(rootView, id);
      if (llBadge == null) {
        break missingId;
      }

      id = R.id.ll_drive;
      LinearLayout llDrive = ViewBindings.findChildViewById(rootView, id);
      if (llDrive == null) {
        break missingId;
      }

      id = R.id.ll_family;
      LinearLayout llFamily = ViewBindings.findChildViewById(rootView, id);
      if (llFamily == null) {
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

      id = R.id.ll_frame;
      LinearLayout llFrame = ViewBindings.findChildViewById(rootView, id);
      if (llFrame == null) {
        break missingId;
      }

      id = R.id.ll_friends;
      LinearLayout llFriends = ViewBindings.findChildViewById(rootView, id);
      if (llFriends == null) {
        break missingId;
      }

      id = R.id.ll_gift;
      LinearLayout llGift = ViewBindings.findChildViewById(rootView, id);
      if (llGift == null) {
        break missingId;
      }

      id = R.id.ll_guild;
      LinearLayout llGuild = ViewBindings.findChildViewById(rootView, id);
      if (llGuild == null) {
        break missingId;
      }

      id = R.id.main_body;
      LinearLayout mainBody = ViewBindings.findChildViewById(rootView, id);
      if (mainBody == null) {
        break missingId;
      }

      id = R.id.name_space;
      ImageView nameSpace = ViewBindings.findChildViewById(rootView, id);
      if (nameSpace == null) {
        break missingId;
      }

      id = R.id.rv_badge;
      RecyclerView rvBadge = ViewBindings.findChildViewById(rootView, id);
      if (rvBadge == null) {
        break missingId;
      }

      id = R.id.rv_drive;
      RecyclerView rvDrive = ViewBindings.findChildViewById(rootView, id);
      if (rvDrive == null) {
        break missingId;
      }

      id = R.id.rv_frame;
      RecyclerView rvFrame = ViewBindings.findChildViewById(rootView, id);
      if (rvFrame == null) {
        break missingId;
      }

      id = R.id.rv_gift;
      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.userinfo_avatar;
      CircleImageView userinfoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userinfoAvatar == null) {
        break missingId;
      }

      id = R.id.userinfo_edit;
      ImageView userinfoEdit = ViewBindings.findChildViewById(rootView, id);
      if (userinfoEdit == null) {
        break missingId;
      }

      id = R.id.userinfo_id;
      TextView userinfoId = ViewBindings.findChildViewById(rootView, id);
      if (userinfoId == null) {
        break missingId;
      }

      id = R.id.userinfo_more;
      ImageView userinfoMore = ViewBindings.findChildViewById(rootView, id);
      if (userinfoMore == null) {
        break missingId;
      }

      id = R.id.userinfo_nick;
      TextView userinfoNick = ViewBindings.findChildViewById(rootView, id);
      if (userinfoNick == null) {
        break missingId;
      }

      id = R.id.wealth_level_view;
      UserLevelView wealthLevelView = ViewBindings.findChildViewById(rootView, id);
      if (wealthLevelView == null) {
        break missingId;
      }

      // Reached only when all forty-eight lookups found a view. The cast of rootView to
      // RelativeLayout happens here, after the lookups, so a tree with every id but a different
      // root class fails with ClassCastException rather than with the missing-view message.
      return new ActivityUserInfoBinding((RelativeLayout) rootView, avatarCover, back, bio,
          charmLevelView, chat, copyUid, cpAvatar, cpBtn, cpHeadwear, cpHeart, cpLevelView, familyId,
          familyTitle, famliyAvatar, fansNum, followBtn, followNum, friendNum, gender, guildAvatar,
          guildId, guildTitle, headwearAvatar, hostIcon, isLiving, joinFamily, joinGuild, llBadge,
          llDrive, llFamily, llFans, llFollow, llFrame, llFriends, llGift, llGuild, mainBody,
          nameSpace, rvBadge, rvDrive, rvFrame, rvGift, userinfoAvatar, userinfoEdit, userinfoId,
          userinfoMore, userinfoNick, wealthLevelView);
    }
    // getResourceName turns the numeric id into its package:type/entry resource name, so the
    // message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, which callers see as the same type as a null dereference.
    // The message carries the resolved name of the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
