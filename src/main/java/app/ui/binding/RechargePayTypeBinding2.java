/*
 * Binds one inflated layout to an object exposing its eight required children, TextViews, an
 * AppCompatImageView, an AppCompatTextView and a RecyclerView, as final fields. Both inflate
 * overloads create the tree and pass its root to bind, which is also the entry point for an
 * already inflated view. bind looks the children up one by one in a fixed order. It stops at the
 * first missing one and reports it by resource name; otherwise it builds the binding through the
 * private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

/**
 * The public fields are final and set once, so a binding always refers to the same views for its
 * whole life.
 */
public final class RechargePayTypeBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AppCompatImageView ivRechargePayType;

  @NonNull
  public final TextView morePay;

  @NonNull
  public final RecyclerView rvRechargePayType;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final AppCompatTextView tvRechargePayType;

  @NonNull
  public final TextView tvTip;

  /**
   * Receives only views that bind has already checked for null, and stores them unchanged.
   */
  private RechargePayTypeBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull AppCompatImageView ivRechargePayType,
      @NonNull TextView morePay, @NonNull RecyclerView rvRechargePayType,
      @NonNull TextView tvCouponNum, @NonNull TextView tvCouponPrice,
      @NonNull AppCompatTextView tvRechargePayType, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivRechargePayType = ivRechargePayType;
    this.morePay = morePay;
    this.rvRechargePayType = rvRechargePayType;
    this.tvCouponNum = tvCouponNum;
    this.tvCouponPrice = tvCouponPrice;
    this.tvRechargePayType = tvRechargePayType;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargePayTypeBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent when attachToParent is true, because addView is invoked on it
   * without a check.
   */
  @NonNull
  public static RechargePayTypeBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root. Attaching is done by hand
    // next, so bind never receives the parent.
    View root = inflater.inflate(R.layout.fp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw even though the root may already have been added to parent
    // above.
    return bind(root);
  }

  /**
   * Apart from the NullPointerException for a missing id, a root that is not a ConstraintLayout
   * causes a ClassCastException at the final cast.
   */
  @NonNull
  public static RechargePayTypeBinding2 bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // On a failed lookup, break leaves this block with id still set to that lookup's value. If
    // morePay is absent, btnConfirm and ivRechargePayType resolve, id becomes R.id.a0h, and the
    // message names it.
    missingId: {
      id = R.id.e9;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.uw;
      AppCompatImageView ivRechargePayType = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargePayType == null) {
        break missingId;
      }

      id = R.id.a0h;
      TextView morePay = ViewBindings.findChildViewById(rootView, id);
      if (morePay == null) {
        break missingId;
      }

      id = R.id.a61;
      RecyclerView rvRechargePayType = ViewBindings.findChildViewById(rootView, id);
      if (rvRechargePayType == null) {
        break missingId;
      }

      // This id and R.id.ack are also looked up by RechargeCouponItemBinding; lookups here search
      // only below the given root.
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

      // The result is assigned to AppCompatTextView, so the view under R.id.ah2 must be that class
      // or a subclass, or the assignment throws ClassCastException.
      id = R.id.ah2;
      AppCompatTextView tvRechargePayType = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePayType == null) {
        break missingId;
      }

      id = R.id.aie;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Parameter order must match the constructor exactly, because several neighbouring
      // parameters share the TextView type.
      return new RechargePayTypeBinding2((ConstraintLayout) rootView, btnConfirm, ivRechargePayType,
          morePay, rvRechargePayType, tvCouponNum, tvCouponPrice, tvRechargePayType, tvTip);
    }
    // Reached only after a break, so id is the earliest id in lookup order whose view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
