/*
 * Wraps the dialog_pk_start layout, holding its RelativeLayout root and eight child views: the
 * RadioGroup rgPk, four RadioButtons, the body layout, the go text and the what image. Both
 * inflate overloads lead to the three-argument inflate, which builds the tree and passes its root
 * to bind. bind looks up every view by id before the constructor runs, so every field of a binding
 * is non-null. The first missing id ends the lookups and becomes an exception naming that id.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

/**
 * Immutable holder; the private constructor is reached only through bind, after every lookup has
 * succeeded.
 */
public final class DialogPkStartBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final LinearLayout body;

    public final TextView go;

    /**
     * The four RadioButtons are bound one by one, alongside rgPk; this class reads no checked
     * state and sets up no listener.
     */
    public final RadioButton rg15;

    public final RadioButton rg30;

    public final RadioButton rg5;

    public final RadioButton rg60;

    /**
     * Typed RadioGroup; the element with id rg_pk must be that class or a subclass, or the typed
     * lookup fails with ClassCastException.
     */
    public final RadioGroup rgPk;

    public final ImageView what;

    private DialogPkStartBinding(RelativeLayout rootView, LinearLayout body, TextView go,
            RadioButton rg15, RadioButton rg30, RadioButton rg5, RadioButton rg60,
            RadioGroup rgPk, ImageView what) {
        this.rootView = rootView;
        this.body = body;
        this.go = go;
        this.rg15 = rg15;
        this.rg30 = rg30;
        this.rg5 = rg5;
        this.rg60 = rg60;
        this.rgPk = rgPk;
        this.what = what;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent, no attachment: the root stays detached until the caller places it.
     */
    public static DialogPkStartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPkStartBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached and adds the root to parent only when attachToParent is true, so
        // parent must be non-null in that case.
        View root = inflater.inflate(R.layout.dialog_pk_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Ids are checked in alphabetical order of their names, and because that order compares
     * strings, rg_15 and rg_30 are checked before rg_5, with rg_60 after it.
     */
    public static DialogPkStartBinding bind(View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            id = R.id.body;
            LinearLayout body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.go;
            TextView go = ViewBindings.findChildViewById(rootView, id);
            if (go == null) {
                break missingId;
            }

            id = R.id.rg_15;
            RadioButton rg15 = ViewBindings.findChildViewById(rootView, id);
            if (rg15 == null) {
                break missingId;
            }

            id = R.id.rg_30;
            RadioButton rg30 = ViewBindings.findChildViewById(rootView, id);
            if (rg30 == null) {
                break missingId;
            }

            // If rg_15 and rg_30 are found but rg_5 is not, id is left at R.id.rg_5 and the
            // message names rg_5; rg_60, rg_pk and what are not searched for.
            id = R.id.rg_5;
            RadioButton rg5 = ViewBindings.findChildViewById(rootView, id);
            if (rg5 == null) {
                break missingId;
            }

            id = R.id.rg_60;
            RadioButton rg60 = ViewBindings.findChildViewById(rootView, id);
            if (rg60 == null) {
                break missingId;
            }

            id = R.id.rg_pk;
            RadioGroup rgPk = ViewBindings.findChildViewById(rootView, id);
            if (rgPk == null) {
                break missingId;
            }

            id = R.id.what;
            ImageView what = ViewBindings.findChildViewById(rootView, id);
            if (what == null) {
                break missingId;
            }

            // Every local was checked non-null above; the cast requires the root to be a
            // RelativeLayout.
            return new DialogPkStartBinding((RelativeLayout) rootView, body, go, rg15, rg30, rg5,
                    rg60, rgPk, what);
        }
        // Turns the id held at the break into its package:id/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
