/*
 * Wraps the dialog_pk_result layout, holding its RelativeLayout root and eight child views,
 * including the two RecyclerViews rvMember and rvSupport. Both inflate overloads lead to the
 * three-argument inflate, which builds the tree and passes its root to bind. bind can also wrap a
 * tree inflated elsewhere. bind finds every child by id before the private constructor runs, so a
 * binding never has a null field. The first id not found stops the lookups and is reported by name
 * in an exception.
 */
package com.sellanor.ludocity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellanor.ludocity.R;

/**
 * Fields are final and set once; the constructor is private and is called here only from bind.
 */
public final class DialogPkResultBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView close;

    public final ImageView firework;

    public final LinearLayout llBody;

    public final TextView resultText;

    /**
     * A RelativeLayout looked up like the other views; the element with id rl_tie must be that
     * class or a subclass.
     */
    public final RelativeLayout rlTie;

    /**
     * Only the RecyclerView is held here; nothing in this class sets a layout manager or an
     * adapter on rvMember or rvSupport.
     */
    public final RecyclerView rvMember;

    public final RecyclerView rvSupport;

    public final TextView tieText;

    private DialogPkResultBinding(RelativeLayout rootView, ImageView close, ImageView firework,
            LinearLayout llBody, TextView resultText, RelativeLayout rlTie,
            RecyclerView rvMember, RecyclerView rvSupport, TextView tieText) {
        this.rootView = rootView;
        this.close = close;
        this.firework = firework;
        this.llBody = llBody;
        this.resultText = resultText;
        this.rlTie = rlTie;
        this.rvMember = rvMember;
        this.rvSupport = rvSupport;
        this.tieText = tieText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DialogPkResultBinding inflate(LayoutInflater inflater) {
        // A null parent and no attachment leave the root detached, so the caller decides where it
        // is placed.
        return inflate(inflater, null, false);
    }

    public static DialogPkResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false, then adds the root to parent only on request; parent
        // must be non-null in that case.
        View root = inflater.inflate(R.layout.dialog_pk_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the ids up in alphabetical order of their names, from close to tie_text; rootView must
     * be a RelativeLayout for the cast at construction.
     */
    public static DialogPkResultBinding bind(View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.firework;
            ImageView firework = ViewBindings.findChildViewById(rootView, id);
            if (firework == null) {
                break missingId;
            }

            id = R.id.ll_body;
            LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
            if (llBody == null) {
                break missingId;
            }

            id = R.id.result_text;
            TextView resultText = ViewBindings.findChildViewById(rootView, id);
            if (resultText == null) {
                break missingId;
            }

            id = R.id.rl_tie;
            RelativeLayout rlTie = ViewBindings.findChildViewById(rootView, id);
            if (rlTie == null) {
                break missingId;
            }

            // If everything through rl_tie is found but rv_member is missing, id is left at
            // R.id.rv_member and that name appears in the exception; rv_support is then never
            // searched for.
            id = R.id.rv_member;
            RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
            if (rvMember == null) {
                break missingId;
            }

            id = R.id.rv_support;
            RecyclerView rvSupport = ViewBindings.findChildViewById(rootView, id);
            if (rvSupport == null) {
                break missingId;
            }

            id = R.id.tie_text;
            TextView tieText = ViewBindings.findChildViewById(rootView, id);
            if (tieText == null) {
                break missingId;
            }

            // Reached only with all eight views non-null, so the binding holds no null fields.
            return new DialogPkResultBinding((RelativeLayout) rootView, close, firework, llBody,
                    resultText, rlTie, rvMember, rvSupport, tieText);
        }
        // Converts the id held at the break into its package:id/entry resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
