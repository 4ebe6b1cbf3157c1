/*
 * Binds the views of the activity_family_info layout to typed fields, so callers reach them
 * without doing their own lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated view straight to bind. bind
 * looks up nineteen children in a fixed order and builds an instance only when every one is found.
 * Otherwise it throws, naming the first absent id. The instance holds no other state: its fields
 * are fixed at construction, and getRoot returns the root view.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.sellanor.ludocity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityFamilyInfoBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView bio;

  @NonNull
  public final ImageView center;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final CircleImageView familyAvatar;

  @NonNull
  public final TextView familyControub;

  /**
   * familyIcon and svgaIcon are two separate SVGAImageView children with their own ids, so each is
   * reached only through its own field.
   */
  @NonNull
  public final SVGAImageView familyIcon;

  @NonNull
  public final TextView familyLev;

  @NonNull
  public final TextView familyLevel;

  @NonNull
  public final TextView familyNick;

  @NonNull
  public final TextView familyNum;

  @NonNull
  public final TextView familyRank;

  @NonNull
  public final TextView join;

  @NonNull
  public final RelativeLayout memberView;

  @NonNull
  public final RelativeLayout ownerView;

  @NonNull
  public final ImageView quit;

  @NonNull
  public final RecyclerView rvRoom;

  @NonNull
  public final RelativeLayout starView;

  @NonNull
  public final SVGAImageView svgaIcon;

  /**
   * Private, and its only caller is bind, which passes only views it has already checked for null,
   * so every public field is non-null once an instance exists.
   */
  private ActivityFamilyInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView bio, @NonNull ImageView center, @NonNull ImageView edit,
      @NonNull CircleImageView familyAvatar, @NonNull TextView familyControub,
      @NonNull SVGAImageView familyIcon, @NonNull TextView familyLev, @NonNull TextView familyLevel,
      @NonNull TextView familyNick, @NonNull TextView familyNum, @NonNull TextView familyRank,
      @NonNull TextView join, @NonNull RelativeLayout memberView,
      @NonNull RelativeLayout ownerView, @NonNull ImageView quit, @NonNull RecyclerView rvRoom,
      @NonNull RelativeLayout starView, @NonNull SVGAImageView svgaIcon) {
    this.rootView = rootView;
    this.back = back;
    this.bio = bio;
    this.center = center;
    this.edit = edit;
    this.familyAvatar = familyAvatar;
    this.familyControub = familyControub;
    this.familyIcon = familyIcon;
    this.familyLev = familyLev;
    this.familyLevel = familyLevel;
    this.familyNick = familyNick;
    this.familyNum = familyNum;
    this.familyRank = familyRank;
    this.join = join;
    this.memberView = memberView;
    this.ownerView = ownerView;
    this.quit = quit;
    this.rvRoom = rvRoom;
    this.starView = starView;
    this.svgaIcon = svgaIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no parent layout params and the caller
    // must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true, so the layout's
    // own root comes back rather than the parent. A given parent still supplies the root's layout
    // params. The root is then added by hand below, which needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_family_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so a missing child throws while the root is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyInfoBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block and reports its id.
    int id;
    // Each lookup first stores its id in id, so when a break leaves the block, id still holds the
    // id that failed. The return at the end of the block is reached only when all nineteen lookups
    // succeed.
    missingId: {
      // The check order decides which id is reported: if both back and join are missing, back is
      // checked first, so its name is the one thrown.
      id = R.id.back;
      // If the view found under this id is not an ImageView, the assignment throws
      // ClassCastException instead of breaking out as a missing view.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bio;
      TextView bio = ViewBindings.findChildViewById(rootView, id);
      if (bio == null) {
        break missingId;
      }

      id = R.id.center;
      ImageView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.family_avatar;
      CircleImageView familyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (familyAvatar == null) {
        break missingId;
      }

      id = R.id.family_controub;
      TextView familyControub = ViewBindings.findChildViewById(rootView, id);
      if (familyControub == null) {
        break missingId;
      }

      id = R.id.family_icon;
      SVGAImageView familyIcon = ViewBindings.findChildViewById(rootView, id);
      if (familyIcon == null) {
        break missingId;
      }

      id = R.id.family_lev;
      TextView familyLev = ViewBindings.findChildViewById(rootView, id);
      if (familyLev == null) {
        break missingId;
      }

      id = R.id.family_level;
      TextView familyLevel = ViewBindings.findChildViewById(rootView, id);
      if (familyLevel == null) {
        break missingId;
      }

      id = R.id.family_nick;
      TextView familyNick = ViewBindings.findChildViewById(rootView, id);
      if (familyNick == null) {
        break missingId;
      }

      id = R.id.family_num;
      TextView familyNum = ViewBindings.findChildViewById(rootView, id);
      if (familyNum == null) {
        break missingId;
      }

      id = R.id.family_rank;
      TextView familyRank = ViewBindings.findChildViewById(rootView, id);
      if (familyRank == null) {
        break missingId;
      }

      id = R.id.join;
      TextView join = ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      id = R.id.member_view;
      RelativeLayout memberView = ViewBindings.findChildViewById(rootView, id);
      if (memberView == null) {
        break missingId;
      }

      id = R.id.owner_view;
      RelativeLayout ownerView = ViewBindings.findChildViewById(rootView, id);
      if (ownerView == null) {
        break missingId;
      }

      id = R.id.quit;
      ImageView quit = ViewBindings.findChildViewById(rootView, id);
      if (quit == null) {
        break missingId;
      }

      id = R.id.rv_room;
      RecyclerView rvRoom = ViewBindings.findChildViewById(rootView, id);
      if (rvRoom == null) {
        break missingId;
      }

      id = R.id.star_view;
      RelativeLayout starView = ViewBindings.findChildViewById(rootView, id);
      if (starView == null) {
        break missingId;
      }

      id = R.id.svga_icon;
      SVGAImageView svgaIcon = ViewBindings.findChildViewById(rootView, id);
      if (svgaIcon == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root makes this throw
      // ClassCastException, even after every child was found.
      return new ActivityFamilyInfoBinding((RelativeLayout) rootView, back, bio, center, edit,
          familyAvatar, familyControub, familyIcon, familyLev, familyLevel, familyNick, familyNum,
          familyRank, join, memberView, ownerView, quit, rvRoom, starView, svgaIcon);
    }
    // getResourceName returns the full name, e.g. "com.sellanor.ludocity:id/family_nick" when
    // family_nick is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException means the layout and this class disagree; its text is "Missing
    // required view with ID: " followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
