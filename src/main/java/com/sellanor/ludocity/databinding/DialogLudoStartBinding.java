/*
 * Wraps the dialog_ludo_start layout, holding its root and eight child views as typed public
 * fields so callers do not have to look each one up. Both inflate overloads lead to the
 * three-argument inflate, which builds the view tree and hands its root to bind. bind can also be
 * called on its own for a tree inflated elsewhere. bind finds every required child before the
 * constructor runs, so an instance exists only when all eight views were found. A missing view
 * instead raises an exception that names its id.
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

/**
 * Immutable holder: every field is final and is set once by the private constructor, which in this
 * class is called only from bind.
 */
public final class DialogLudoStartBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; it is typed RelativeLayout because bind casts the
     * root to that class.
     */
    private final RelativeLayout rootView;

    public final ImageView btnLudoClose;

    public final LinearLayout llPickColor;

    public final RelativeLayout rlContent;

    public final RelativeLayout rlPickBlue;

    public final RelativeLayout rlPickGreen;

    public final RelativeLayout rlPickRed;

    public final RelativeLayout rlPickYellow;

    public final TextView tvLudoTitle;

    private DialogLudoStartBinding(RelativeLayout rootView, ImageView btnLudoClose,
            LinearLayout llPickColor, RelativeLayout rlContent, RelativeLayout rlPickBlue,
            RelativeLayout rlPickGreen, RelativeLayout rlPickRed, RelativeLayout rlPickYellow,
            TextView tvLudoTitle) {
        this.rootView = rootView;
        this.btnLudoClose = btnLudoClose;
        this.llPickColor = llPickColor;
        this.rlContent = rlContent;
        this.rlPickBlue = rlPickBlue;
        this.rlPickGreen = rlPickGreen;
        this.rlPickRed = rlPickRed;
        this.rlPickYellow = rlPickYellow;
        this.tvLudoTitle = tvLudoTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes get no LayoutParams from a container
     * until something adds the view somewhere.
     */
    public static DialogLudoStartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogLudoStartBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Always inflates unattached so the root can be added separately below; a non-null parent
        // still lets the inflater build LayoutParams from the root's layout_ attributes.
        View root = inflater.inflate(R.layout.dialog_ludo_start, parent, false);
        // If attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the ids under rootView in alphabetical order of their names and stops at the first
     * one it cannot find; rootView must be a RelativeLayout or the cast at construction throws
     * ClassCastException.
     */
    public static DialogLudoStartBinding bind(View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            id = R.id.btn_ludo_close;
            ImageView btnLudoClose = ViewBindings.findChildViewById(rootView, id);
            if (btnLudoClose == null) {
                break missingId;
            }

            // If btn_ludo_close was found but ll_pick_color is not, the break leaves id at
            // R.id.ll_pick_color, so the exception reports that view and not any later one.
            id = R.id.ll_pick_color;
            LinearLayout llPickColor = ViewBindings.findChildViewById(rootView, id);
            if (llPickColor == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rl_pick_blue;
            RelativeLayout rlPickBlue = ViewBindings.findChildViewById(rootView, id);
            if (rlPickBlue == null) {
                break missingId;
            }

            id = R.id.rl_pick_green;
            RelativeLayout rlPickGreen = ViewBindings.findChildViewById(rootView, id);
            if (rlPickGreen == null) {
                break missingId;
            }

            id = R.id.rl_pick_red;
            RelativeLayout rlPickRed = ViewBindings.findChildViewById(rootView, id);
            if (rlPickRed == null) {
                break missingId;
            }

            id = R.id.rl_pick_yellow;
            RelativeLayout rlPickYellow = ViewBindings.findChildViewById(rootView, id);
            if (rlPickYellow == null) {
                break missingId;
            }

            id = R.id.tv_ludo_title;
            TextView tvLudoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLudoTitle == null) {
                break missingId;
            }

            // Reached only after all eight lookups returned non-null, so every public field of the
            // new binding is non-null.
            return new DialogLudoStartBinding((RelativeLayout) rootView, btnLudoClose, llPickColor,
                    rlContent, rlPickBlue, rlPickGreen, rlPickRed, rlPickYellow, tvLudoTitle);
        }
        // getResourceName turns the int id back into its package:id/entry name, such as one ending
        // in id/ll_pick_color, for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked, so callers of bind and inflate declare nothing; renaming or
        // removing a view id in the layout has to be matched here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
