/*
 * Binds layout nz: a ConstraintLayout root and 13 referenced descendants, among them a Banner, a
 * RecyclerView, a FrameLayout, several text views and a title bar container. bind resolves the ids
 * in one fixed order, stops at the first that is absent and throws naming it. Otherwise it casts
 * the root and builds the binding. The inflate overloads inflate nz without attaching and then
 * call bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.duoyo.bolo.R;

import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletBinding implements ViewBinding {
    /**
     * Private, returned by getRoot(); set from the view passed to bind after the ConstraintLayout
     * cast.
     */
    private final ConstraintLayout rootView;

    public final AppCompatImageView aiv1;

    public final Banner banner;

    public final ConstraintLayout clCoinSeller;

    public final FrameLayout flWalletRecord;

    public final ImageView ivBack;

    public final AppCompatImageView monthSignIn;

    public final RecyclerView rvWalletRecharge;

    public final TextView tvLabel1;

    public final TextView tvLabel2;

    public final AppCompatTextView tvTitle;

    public final TextView tvWalletGold;

    public final TextView tvWalletSoundWave;

    /**
     * Held as a plain ConstraintLayout, with no nested binding, so its children must be looked up
     * by the caller.
     */
    public final ConstraintLayout viewTitleBar;

    private WalletBinding(ConstraintLayout rootView, AppCompatImageView aiv1, Banner banner,
            ConstraintLayout clCoinSeller, FrameLayout flWalletRecord, ImageView ivBack,
            AppCompatImageView monthSignIn, RecyclerView rvWalletRecharge, TextView tvLabel1,
            TextView tvLabel2, AppCompatTextView tvTitle, TextView tvWalletGold,
            TextView tvWalletSoundWave, ConstraintLayout viewTitleBar) {
        this.rootView = rootView;
        this.aiv1 = aiv1;
        this.banner = banner;
        this.clCoinSeller = clCoinSeller;
        this.flWalletRecord = flWalletRecord;
        this.ivBack = ivBack;
        this.monthSignIn = monthSignIn;
        this.rvWalletRecharge = rvWalletRecharge;
        this.tvLabel1 = tvLabel1;
        this.tvLabel2 = tvLabel2;
        this.tvTitle = tvTitle;
        this.tvWalletGold = tvWalletGold;
        this.tvWalletSoundWave = tvWalletSoundWave;
        this.viewTitleBar = viewTitleBar;
    }

    public static WalletBinding bind(View rootView) {
        int id;
        // id is assigned before each search so that, after a break, it names the lookup that
        // returned null.
        missingId: {
            id = R.id.c1;
            AppCompatImageView aiv1 = ViewBindings.findChildViewById(rootView, id);
            if (aiv1 == null) {
                break missingId;
            }

            id = R.id.cu;
            // Banner is a library view; the implicit cast on assignment means an id bound to
            // another class throws ClassCastException here.
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.i2;
            ConstraintLayout clCoinSeller = ViewBindings.findChildViewById(rootView, id);
            if (clCoinSeller == null) {
                break missingId;
            }

            id = R.id.og;
            FrameLayout flWalletRecord = ViewBindings.findChildViewById(rootView, id);
            if (flWalletRecord == null) {
                break missingId;
            }

            id = R.id.s9;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.a0a;
            AppCompatImageView monthSignIn = ViewBindings.findChildViewById(rootView, id);
            if (monthSignIn == null) {
                break missingId;
            }

            id = R.id.a64;
            // Example of the fail-fast order: if c1 through a0a resolve but a64 is absent, the
            // block exits here and aex, aey and the rest are never searched.
            RecyclerView rvWalletRecharge = ViewBindings.findChildViewById(rootView, id);
            if (rvWalletRecharge == null) {
                break missingId;
            }

            id = R.id.aex;
            TextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel1 == null) {
                break missingId;
            }

            id = R.id.aey;
            TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel2 == null) {
                break missingId;
            }

            id = R.id.aih;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.ajf;
            TextView tvWalletGold = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletGold == null) {
                break missingId;
            }

            id = R.id.ajg;
            TextView tvWalletSoundWave = ViewBindings.findChildViewById(rootView, id);
            if (tvWalletSoundWave == null) {
                break missingId;
            }

            id = R.id.b0i;
            // The last of the 13 lookups; reaching the return below means every field passed its
            // null check.
            ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (viewTitleBar == null) {
                break missingId;
            }

            // The root is cast only now, so a missing child is reported before a wrong root type.
            return new WalletBinding((ConstraintLayout) rootView, aiv1, banner, clCoinSeller,
                    flWalletRecord, ivBack, monthSignIn, rvWalletRecharge, tvLabel1, tvLabel2,
                    tvTitle, tvWalletGold, tvWalletSoundWave, viewTitleBar);
        }
        // Builds the message from the resource name of the first id not found; later absent ids go
        // unreported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static WalletBinding inflate(LayoutInflater inflater) {
        // With no parent, nz's root gets no layout params from its layout_ attributes.
        return inflate(inflater, null, false);
    }

    public static WalletBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return nz's root rather than parent, which is the view bind
        // expects.
        View root = inflater.inflate(R.layout.nz, parent, false);
        if (attachToParent) {
            // Attachment is done here instead of by the inflater; parent must be non-null when
            // attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the root cast in bind, typed ConstraintLayout for callers.
        return rootView;
    }
}
