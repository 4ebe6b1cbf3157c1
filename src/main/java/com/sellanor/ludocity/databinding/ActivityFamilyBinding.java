/*
 * Binds the activity_family layout, giving fourteen named views under a RelativeLayout root. The
 * two inflate overloads build the view tree and pass it to bind, which can also be called on a
 * root inflated elsewhere. bind looks the ids up in alphabetical order of their names and stops at
 * the first one absent. It throws a NullPointerException that names it, so a constructed binding
 * always has every field set. Fields are final and assigned once, so a binding stays tied to the
 * one view tree it was built from.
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

public final class ActivityFamilyBinding implements ViewBinding {
  /**
   * Root view passed to bind, stored as a RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addMem;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ImageView exitFamily;

  @NonNull
  public final TextView familyId;

  @NonNull
  public final TextView familyNick;

  @NonNull
  public final ImageView familyUrl;

  @NonNull
  public final LinearLayout llControl;

  @NonNull
  public final LinearLayout memIncome;

  @NonNull
  public final TextView memberNum;

  @NonNull
  public final LinearLayout removeMem;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final ImageView search;

  @NonNull
  public final LinearLayout setAdmin;

  /**
   * Private; only bind calls it, and only after all fourteen lookups returned a view.
   */
  private ActivityFamilyBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout addMem,
      @NonNull ImageView back, @NonNull ImageView edit, @NonNull ImageView exitFamily,
      @NonNull TextView familyId, @NonNull TextView familyNick, @NonNull ImageView familyUrl,
      @NonNull LinearLayout llControl, @NonNull LinearLayout memIncome, @NonNull TextView memberNum,
      @NonNull LinearLayout removeMem, @NonNull RecyclerView rvMember, @NonNull ImageView search,
      @NonNull LinearLayout setAdmin) {
    this.rootView = rootView;
    this.addMem = addMem;
    this.back = back;
    this.edit = edit;
    this.exitFamily = exitFamily;
    this.familyId = familyId;
    this.familyNick = familyNick;
    this.familyUrl = familyUrl;
    this.llControl = llControl;
    this.memIncome = memIncome;
    this.memberNum = memberNum;
    this.removeMem = removeMem;
    this.rvMember = rvMember;
    this.search = search;
    this.setAdmin = setAdmin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root's layout_ attributes are not applied, and the caller
    // is responsible for adding the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when attaching is wanted, and attaching is then done by
    // addView. parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id always holds the id being looked up, so when a lookup fails the code after the block
      // can name it. Example: if rv_member and search are both absent, rv_member is reported
      // because it comes first.
      id = R.id.add_mem;
      // The generic lookup casts to LinearLayout on assignment, so a view with this id of another
      // class throws ClassCastException rather than the missing-view error.
      LinearLayout addMem = ViewBindings.findChildViewById(rootView, id);
      if (addMem == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.exit_family;
      ImageView exitFamily = ViewBindings.findChildViewById(rootView, id);
      if (exitFamily == null) {
        break missingId;
      }

      id = R.id.family_id;
      TextView familyId = ViewBindings.findChildViewById(rootView, id);
      if (familyId == null) {
        break missingId;
      }

      id = R.id.family_nick;
      TextView familyNick = ViewBindings.findChildViewById(rootView, id);
      if (familyNick == null) {
        break missingId;
      }

      id = R.id.family_url;
      ImageView familyUrl = ViewBindings.findChildViewById(rootView, id);
      if (familyUrl == null) {
        break missingId;
      }

      id = R.id.ll_control;
      LinearLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = R.id.mem_income;
      LinearLayout memIncome = ViewBindings.findChildViewById(rootView, id);
      if (memIncome == null) {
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

      id = R.id.set_admin;
      LinearLayout setAdmin = ViewBindings.findChildViewById(rootView, id);
      if (setAdmin == null) {
        break missingId;
      }

      // Reached only if no break happened; the root cast throws ClassCastException when the
      // layout's top view is not a RelativeLayout.
      return new ActivityFamilyBinding((RelativeLayout) rootView, addMem, back, edit, exitFamily,
          familyId, familyNick, familyUrl, llControl, memIncome, memberNum, removeMem, rvMember,
          search, setAdmin);
    }
    // getResourceName maps the id to its package:type/entry name for the message and throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
