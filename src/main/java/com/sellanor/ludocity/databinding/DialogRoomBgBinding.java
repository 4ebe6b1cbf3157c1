/*
 * Wraps the dialog_room_bg layout, holding its RelativeLayout root and three children: llChose,
 * the RecyclerView rvBg and the save text. Each inflate overload leads to bind, which finds all
 * three views by id before building the binding. If any of them is missing, bind throws an
 * exception naming the first id it could not find.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

public final class DialogRoomBgBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Typed RelativeLayout, so the element with id ll_chose must be a RelativeLayout or a
     * subclass, or bind fails with ClassCastException.
     */
    public final RelativeLayout llChose;

    /**
     * Only the reference is held; nothing in this class sets a layout manager or an adapter on it.
     */
    public final RecyclerView rvBg;

    public final TextView save;

    private DialogRoomBgBinding(RelativeLayout rootView, RelativeLayout llChose,
            RecyclerView rvBg, TextView save) {
        this.rootView = rootView;
        this.llChose = llChose;
        this.rvBg = rvBg;
        this.save = save;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogRoomBgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRoomBgBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached and adds the root only when attachToParent is true; parent must then
        // be non-null.
        View root = inflater.inflate(R.layout.dialog_room_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ll_chose, rv_bg and save in that alphabetical order, and rootView must be a
     * RelativeLayout for the cast below.
     */
    public static DialogRoomBgBinding bind(View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            id = R.id.ll_chose;
            RelativeLayout llChose = ViewBindings.findChildViewById(rootView, id);
            if (llChose == null) {
                break missingId;
            }

            id = R.id.rv_bg;
            RecyclerView rvBg = ViewBindings.findChildViewById(rootView, id);
            if (rvBg == null) {
                break missingId;
            }

            id = R.id.save;
            TextView save = ViewBindings.findChildViewById(rootView, id);
            if (save == null) {
                break missingId;
            }

            // All three lookups succeeded, so the binding's fields are non-null.
            return new DialogRoomBgBinding((RelativeLayout) rootView, llChose, rvBg, save);
        }
        // If ll_chose is found but rv_bg is not, id still holds R.id.rv_bg here, so the message
        // names rv_bg.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
