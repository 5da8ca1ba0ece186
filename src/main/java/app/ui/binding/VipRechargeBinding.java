/*
 * Binds the ten views of layout nq to typed fields: a recharge RecyclerView, coin, coupon and VIP
 * texts, VIP images, a buy area, an empty view and a container. Creation runs inflate, then bind,
 * then the private constructor. bind builds an instance only when every id resolves, so each field
 * is non-null once the object exists. The first missing id is reported by its resource name in the
 * exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VipRechargeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView bgVip;

    @NonNull
    public final ConstraintLayout buyVipView;

    /**
     * Plain View, so bind stores whatever view class has id li without a cast.
     */
    @NonNull
    public final View emptyView;

    @NonNull
    public final AppCompatImageView ivVip;

    @NonNull
    public final RecyclerView rvRechargeV2;

    @NonNull
    public final TextView tvCoinTitle;

    @NonNull
    public final TextView tvCouponNum;

    @NonNull
    public final TextView tvNoVip;

    @NonNull
    public final TextView tvRechargeV2DialogGold;

    /**
     * Uses id azx, the same id ChatRoomBinding looks up for its view1. Each binding searches only
     * the tree it was given, so the two never conflict.
     */
    @NonNull
    public final LinearLayout view1;

    /**
     * Reached only from bind with already-checked views, in the same order as the fields.
     */
    private VipRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bgVip,
            @NonNull ConstraintLayout buyVipView, @NonNull View emptyView, @NonNull AppCompatImageView ivVip,
            @NonNull RecyclerView rvRechargeV2, @NonNull TextView tvCoinTitle, @NonNull TextView tvCouponNum,
            @NonNull TextView tvNoVip, @NonNull TextView tvRechargeV2DialogGold,
            @NonNull LinearLayout view1) {
        this.rootView = rootView;
        this.bgVip = bgVip;
        this.buyVipView = buyVipView;
        this.emptyView = emptyView;
        this.ivVip = ivVip;
        this.rvRechargeV2 = rvRechargeV2;
        this.tvCoinTitle = tvCoinTitle;
        this.tvCouponNum = tvCouponNum;
        this.tvNoVip = tvNoVip;
        this.tvRechargeV2DialogGold = tvRechargeV2DialogGold;
        this.view1 = view1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent, so the root is returned unattached and without container-derived layout params.
     */
    @NonNull
    public static VipRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipRechargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach false lets LayoutInflater size params for the parent's type,
        // while returning the nq root rather than the parent.
        View root = inflater.inflate(R.layout.nq, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipRechargeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // Lookups run in field order and stop at the first failure. For example, if gk and ag7 are
        // both missing, id still holds gk when the block exits, and gk is what gets reported.
        missingId: {
            id = R.id.db;
            AppCompatImageView bgVip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (bgVip == null) {
                break missingId;
            }

            id = R.id.gk;
            ConstraintLayout buyVipView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (buyVipView == null) {
                break missingId;
            }

            id = R.id.li;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.vt;
            AppCompatImageView ivVip = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            // A view under a62 that is not a RecyclerView fails this cast with ClassCastException
            // rather than taking the break path.
            id = R.id.a62;
            RecyclerView rvRechargeV2 = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvRechargeV2 == null) {
                break missingId;
            }

            id = R.id.acf;
            TextView tvCoinTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCoinTitle == null) {
                break missingId;
            }

            id = R.id.tvCouponNum;
            TextView tvCouponNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCouponNum == null) {
                break missingId;
            }

            id = R.id.ag7;
            TextView tvNoVip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNoVip == null) {
                break missingId;
            }

            id = R.id.ah6;
            TextView tvRechargeV2DialogGold = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRechargeV2DialogGold == null) {
                break missingId;
            }

            id = R.id.azx;
            LinearLayout view1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeeded. The root itself must be a
            // ConstraintLayout or this cast throws.
            return new VipRechargeBinding((ConstraintLayout) rootView, bgVip, buyVipView, emptyView, ivVip,
                    rvRechargeV2, tvCoinTitle, tvCouponNum, tvNoVip, tvRechargeV2DialogGold, view1);
        }
        // Turns the int id left by the failed step into its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout missing any required id therefore fails when bind is called, before any field
        // can be read.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
