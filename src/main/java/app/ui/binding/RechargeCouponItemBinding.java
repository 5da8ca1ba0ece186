/*
 * Binds one inflated layout to an object holding its nine required child views, a mix of
 * ConstraintLayout containers, an AppCompatImageView and TextViews, as final fields. The inflate
 * overloads create the view tree and always route its root through bind. bind resolves the
 * children in declaration order and either constructs the binding or throws, naming the first
 * unresolved id. Nothing is cached or shared between instances; each call yields a fresh object
 * over the given views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

/**
 * Construction goes only through bind, so a caller holding an instance can use every field without
 * null checks.
 */
public final class RechargeCouponItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final ConstraintLayout priceView;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvCouponPrice;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvValue;

  private RechargeCouponItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView ivCoin,
      @NonNull ConstraintLayout priceView, @NonNull TextView tvCoin,
      @NonNull TextView tvCouponNum, @NonNull TextView tvCouponPrice,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.content = content;
    this.ivCoin = ivCoin;
    this.priceView = priceView;
    this.tvCoin = tvCoin;
    this.tvCouponNum = tvCouponNum;
    this.tvCouponPrice = tvCouponPrice;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView; pass a parent whenever attaching.
   */
  @NonNull
  public static RechargeCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only so it can build layout params. Attaching happens separately
    // below, which keeps the returned view equal to the layout root that bind expects.
    View root = inflater.inflate(R.layout.d8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException on the first absent child. A root that is not a
   * ConstraintLayout fails with ClassCastException, but only after all nine lookups succeed.
   */
  @NonNull
  public static RechargeCouponItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Every null result breaks here, jumping straight to the throw with id left at the failing
    // value. If only tvPrice is missing, the seven lookups before it pass, id is R.id.agk, and
    // that resource is named.
    missingId: {
      id = R.id.jq;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // RechargeCouponItemBinding is not the only binding to use R.id.sn: SignInDayItemBinding
      // looks it up for its own ivCoin. Each search is limited to the root it is given.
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

      id = R.id.acd;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      // RechargePayTypeBinding2 looks up this same id, and the same R.id.ack, for its coupon
      // fields.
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

      id = R.id.aj1;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order, since several parameters
      // share the TextView type and a swap would still compile.
      return new RechargeCouponItemBinding((ConstraintLayout) rootView, content, ivCoin,
          priceView, tvCoin, tvCouponNum, tvCouponPrice, tvOriginalPrice, tvPrice, tvValue);
    }
    // Only reachable through a break, so id names the first missing view, never a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
