/*
 * Wraps the dialog_new_bag layout, holding its RelativeLayout root and eleven child views as typed
 * public fields. Both inflate overloads lead to the three-argument inflate, which builds the tree
 * and then passes its root to bind. bind can also wrap a tree inflated elsewhere. bind resolves
 * each child by id before the constructor runs, so a binding only exists with every view present.
 * The first id not found is turned into an exception that carries its resource name.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;
import com.sellanor.ludocity.ui.user.view.GenderView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All fields are final and assigned once by the private constructor, which in this class is
 * reached only through bind.
 */
public final class DialogNewBagBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Typed as the CircleImageView library class; the layout element with this id must be that
     * class or a subclass, or the typed lookup in bind fails with ClassCastException.
     */
    public final CircleImageView avatar;

    public final ImageView close;

    public final TextView coins;

    /**
     * GenderView is the app's own view type and follows the same rule: the element with id gender
     * must be a GenderView.
     */
    public final GenderView gender;

    public final ImageView left;

    public final LinearLayout llBody;

    public final LinearLayout llInfo;

    public final TextView nick;

    public final ImageView right;

    public final TextView time;

    public final TextView userId;

    private DialogNewBagBinding(RelativeLayout rootView, CircleImageView avatar, ImageView close,
            TextView coins, GenderView gender, ImageView left, LinearLayout llBody,
            LinearLayout llInfo, TextView nick, ImageView right, TextView time, TextView userId) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.close = close;
        this.coins = coins;
        this.gender = gender;
        this.left = left;
        this.llBody = llBody;
        this.llInfo = llInfo;
        this.nick = nick;
        this.right = right;
        this.time = time;
        this.userId = userId;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attachment, so the caller decides where the root goes and how it
     * is sized.
     */
    public static DialogNewBagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogNewBagBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false and adds the view manually afterwards; a non-null
        // parent still supplies LayoutParams for the root's layout_ attributes.
        View root = inflater.inflate(R.layout.dialog_new_bag, parent, false);
        // Requires a non-null parent when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the eleven ids in alphabetical order of their names, from avatar to user_id, and
     * rootView must be a RelativeLayout for the cast when the binding is created.
     */
    public static DialogNewBagBinding bind(View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            id = R.id.avatar;
            CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.coins;
            TextView coins = ViewBindings.findChildViewById(rootView, id);
            if (coins == null) {
                break missingId;
            }

            // If avatar, close and coins are found but gender is not, the break leaves id at
            // R.id.gender, and the exception names gender, not left or any view after it.
            id = R.id.gender;
            GenderView gender = ViewBindings.findChildViewById(rootView, id);
            if (gender == null) {
                break missingId;
            }

            id = R.id.left;
            ImageView left = ViewBindings.findChildViewById(rootView, id);
            if (left == null) {
                break missingId;
            }

            id = R.id.ll_body;
            LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
            if (llBody == null) {
                break missingId;
            }

            id = R.id.ll_info;
            LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.nick;
            TextView nick = ViewBindings.findChildViewById(rootView, id);
            if (nick == null) {
                break missingId;
            }

            id = R.id.right;
            ImageView right = ViewBindings.findChildViewById(rootView, id);
            if (right == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.user_id;
            TextView userId = ViewBindings.findChildViewById(rootView, id);
            if (userId == null) {
                break missingId;
            }

            // Every local here was checked non-null above, so all public fields of the binding are
            // non-null.
            return new DialogNewBagBinding((RelativeLayout) rootView, avatar, close, coins, gender,
                    left, llBody, llInfo, nick, right, time, userId);
        }
        // Turns the id held at the break into its package:id/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so a mismatch between this class and the layout shows up only at run time
        // when bind is called.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
