/*
 * Binds the eleven required views of the activity_decorate_shop layout to final fields on a
 * RelativeLayout root, including a ViewPager and a Material TabLayout. Both inflate overloads
 * funnel into bind, which resolves each id in field order. Bind stops at the first id that is
 * absent and throws a NullPointerException that names it. On success the private constructor
 * stores the found views unchanged, and getRoot returns the root they sit under.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sellanor.ludocity.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityDecorateShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A CircleImageView from the hdodenhof library, so the layout must declare that class at this
   * id; otherwise the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView coinsNum;

  @NonNull
  public final TextView myLook;

  @NonNull
  public final TextView nick;

  /**
   * This is the androidx.viewpager ViewPager, not ViewPager2. It takes a PagerAdapter and can be
   * linked to tab through TabLayout.setupWithViewPager.
   */
  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView recharge;

  @NonNull
  public final RelativeLayout shopMenu;

  /**
   * Here tab is a Material TabLayout, whereas the tab field of the cprank binding is a
   * RelativeLayout. Code shared between the two screens cannot treat these fields alike.
   */
  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userId;

  /**
   * Six of the parameters are TextView, so the argument order in bind must match this list
   * exactly. A swap between them would compile and quietly attach the wrong view to a field.
   */
  private ActivityDecorateShopBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView back, @NonNull TextView coinsNum,
      @NonNull TextView myLook, @NonNull TextView nick, @NonNull ViewPager pager,
      @NonNull TextView recharge, @NonNull RelativeLayout shopMenu, @NonNull TabLayout tab,
      @NonNull TextView title, @NonNull TextView userId) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.back = back;
    this.coinsNum = coinsNum;
    this.myLook = myLook;
    this.nick = nick;
    this.pager = pager;
    this.recharge = recharge;
    this.shopMenu = shopMenu;
    this.tab = tab;
    this.title = title;
    this.userId = userId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDecorateShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityDecorateShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root itself, so bind receives the view
    // it casts to RelativeLayout rather than the parent.
    View root = inflater.inflate(R.layout.activity_decorate_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order is avatar, back, coins_num, my_look, nick, pager, recharge, shop_menu, tab,
   * title, user_id. This order decides which id is reported when several are missing; with both
   * nick and title absent, the error names nick.
   */
  @NonNull
  public static ActivityDecorateShopBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.coins_num;
      TextView coinsNum = ViewBindings.findChildViewById(rootView, id);
      if (coinsNum == null) {
        break missingId;
      }

      id = R.id.my_look;
      TextView myLook = ViewBindings.findChildViewById(rootView, id);
      if (myLook == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.pager;
      // The declared type must match the layout: if this id held a ViewPager2, the assignment
      // would throw ClassCastException before the null check is reached.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.recharge;
      TextView recharge = ViewBindings.findChildViewById(rootView, id);
      if (recharge == null) {
        break missingId;
      }

      id = R.id.shop_menu;
      RelativeLayout shopMenu = ViewBindings.findChildViewById(rootView, id);
      if (shopMenu == null) {
        break missingId;
      }

      id = R.id.tab;
      TabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded. The cast to RelativeLayout still throws
      // ClassCastException if the layout root is another type.
      return new ActivityDecorateShopBinding((RelativeLayout) rootView, avatar, back, coinsNum,
          myLook, nick, pager, recharge, shopMenu, tab, title, userId);
    }
    // A missing tab, for example, produces "Missing required view with ID:
    // com.sellanor.ludocity:id/tab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
