/*
 * Collects the seven child views of layout d5 (a content container and six text views) under its
 * ConstraintLayout root. bind resolves each id in a fixed order and either returns a binding with
 * every looked-up field non-null or throws. Both inflate overloads inflate d5 detached and finish
 * in bind, so inflation and direct binding fail the same way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GoodsItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout content;

    public final TextView tvDiscount;

    public final TextView tvNum;

    public final TextView tvPrice;

    public final TextView tvTag;

    public final TextView tvTotalPrice;

    public final TextView tvUnit;

    private GoodsItemBinding(ConstraintLayout rootView, ConstraintLayout content,
            TextView tvDiscount, TextView tvNum, TextView tvPrice, TextView tvTag,
            TextView tvTotalPrice, TextView tvUnit) {
        this.rootView = rootView;
        this.content = content;
        this.tvDiscount = tvDiscount;
        this.tvNum = tvNum;
        this.tvPrice = tvPrice;
        this.tvTag = tvTag;
        this.tvTotalPrice = tvTotalPrice;
        this.tvUnit = tvUnit;
    }

    public static GoodsItemBinding bind(View rootView) {
        int id;
        // The labeled block gives one failure exit. Each step stores its id before the lookup, so
        // after a break, id still holds the view that was not found. Example: if jq and acy
        // resolve but agb does not, the block exits at the third check and the message names agb.
        missingId: {
            id = R.id.jq;
            // The result type is inferred from the assignment, so a view with this id but of
            // another class throws ClassCastException instead of reaching the null check.
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.acy;
            TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscount == null) {
                break missingId;
            }

            id = R.id.agb;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.agk;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.ai_;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.aiq;
            TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalPrice == null) {
                break missingId;
            }

            id = R.id.aiw;
            TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }

            // The root is cast only after all seven children are found, so a missing child is
            // reported before a wrong root type.
            return new GoodsItemBinding((ConstraintLayout) rootView, content, tvDiscount, tvNum,
                    tvPrice, tvTag, tvTotalPrice, tvUnit);
        }
        // Converts the numeric id to its resource name for the message; only the first absent view
        // is reported even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static GoodsItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GoodsItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false returns the item root that bind needs, while parent only provides layout
        // params. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.d5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
