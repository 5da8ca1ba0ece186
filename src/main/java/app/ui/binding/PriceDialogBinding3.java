/*
 * Collects the views of a dialog layout: close and coin icons, a nested panel, a list, and text
 * fields for coin, coupon, description and price values. Callers either inflate the layout through
 * one of the inflate overloads or hand an existing root to bind. Both paths end in bind, which
 * resolves twelve children in declaration order and builds the binding only when all of them
 * exist. The resulting fields are final and non-null, so code holding the binding can update the
 * texts and list without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class PriceDialogBinding3 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView bg1;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivCoin;

    @NonNull
    public final ConstraintLayout priceView;

    /**
     * A plain RecyclerView type here, unlike the MyRecyclerView field of ConversationListBinding,
     * although both are found under the same id name a4f.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvCouponNum;

    @NonNull
    public final TextView tvCouponPrice;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvPrice;

    private PriceDialogBinding3(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView bg1, @NonNull ConstraintLayout content,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCoin,
            @NonNull ConstraintLayout priceView, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvCoin, @NonNull TextView tvCouponNum,
            @NonNull TextView tvCouponPrice, @NonNull TextView tvDesc,
            @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.bg1 = bg1;
        this.content = content;
        this.ivClose = ivClose;
        this.ivCoin = ivCoin;
        this.priceView = priceView;
        this.recyclerView = recyclerView;
        this.tvCoin = tvCoin;
        this.tvCouponNum = tvCouponNum;
        this.tvCouponPrice = tvCouponPrice;
        this.tvDesc = tvDesc;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PriceDialogBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the inflater creates no layout params for the root and the
        // caller must supply them when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PriceDialogBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachment off; the explicit addView honours attachToParent while
        // keeping root as the inflated view, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.ed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PriceDialogBinding3 bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // bg1 and content use the same id names as in DialogVipSuccessBinding; ids only need
            // to be unique within one layout, so the two bindings do not interfere.
            id = R.id.d6;
            AppCompatImageView bg1 = ViewBindings.findChildViewById(rootView, id);
            if (bg1 == null) {
                break missingId;
            }

            id = R.id.jq;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.sm;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.sn;
            AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.a34;
            ConstraintLayout priceView = ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            id = R.id.a4f;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.acd;
            TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvCoin == null) {
                break missingId;
            }

            // Example: a layout that has tvCoin but lacks tvCouponNum breaks here, and the message
            // names this id; tvCouponPrice and the later views are never looked up.
            id = R.id.tvCouponNum;
            TextView tvCouponNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponNum == null) {
                break missingId;
            }

            id = R.id.ack;
            TextView tvCouponPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponPrice == null) {
                break missingId;
            }

            id = R.id.acq;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.agg;
            TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.agk;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // All twelve lookups have succeeded at this point; only the root cast can still fail,
            // with ClassCastException if the root is not a ConstraintLayout.
            return new PriceDialogBinding3((ConstraintLayout) rootView, bg1, content, ivClose,
                    ivCoin, priceView, recyclerView, tvCoin, tvCouponNum, tvCouponPrice, tvDesc,
                    tvOriginalPrice, tvPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
