/*
 * Turns the layout R.layout.g1 into an object holding typed references to its root
 * ConstraintLayout and nine child views, so callers can reach them without repeated findViewById
 * calls. Both inflate overloads lead into bind. bind looks up each child by ID in a fixed order
 * and builds the instance through the private constructor only when all nine are found. Otherwise
 * it throws, so a returned binding never carries a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class CouponDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as ViewBinding requires. It is the same view
   * object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgContent;

  @NonNull
  public final TextView btnRecharge;

  @NonNull
  public final LinearLayout couponView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFinger;

  @NonNull
  public final AppCompatImageView ivTitle;

  @NonNull
  public final TextView tvCouponNum;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has returned non-null. The public fields therefore stay non-null and fixed for the life
   * of the binding.
   */
  private CouponDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgContent, @NonNull TextView btnRecharge,
      @NonNull LinearLayout couponView, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivFinger, @NonNull AppCompatImageView ivTitle,
      @NonNull TextView tvCouponNum, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgContent = bgContent;
    this.btnRecharge = btnRecharge;
    this.couponView = couponView;
    this.ivClose = ivClose;
    this.ivFinger = ivFinger;
    this.ivTitle = ivTitle;
    this.tvCouponNum = tvCouponNum;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater builds no layout params for the root, so its layout_
   * attributes take effect only once a container assigns params when the view is added.
   */
  @NonNull
  public static CouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while giving false lets the inflater build layout params for the root
    // from parent without attaching it; any attaching happens in the next step through addView. A
    // true attachToParent with a null parent reaches addView on null and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.g1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.d9;
      AppCompatImageView bgContent = ViewBindings.findChildViewById(rootView, id);
      if (bgContent == null) {
        break missingId;
      }

      id = R.id.fm;
      TextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.k4;
      LinearLayout couponView = ViewBindings.findChildViewById(rootView, id);
      if (couponView == null) {
        break missingId;
      }

      id = R.id.sm;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.sz;
      AppCompatImageView ivFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger == null) {
        break missingId;
      }

      id = R.id.vj;
      AppCompatImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tvCouponNum;
      TextView tvCouponNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNum == null) {
        break missingId;
      }

      id = R.id.acq;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.aih;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CouponDialogBinding((ConstraintLayout) rootView, bgContent, btnRecharge,
          couponView, ivClose, ivFinger, ivTitle, tvCouponNum, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
