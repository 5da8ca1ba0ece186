/*
 * Inflates one layout resource, or wraps a view that is already inflated, and keeps typed
 * references to six views found inside it along with the root. Both inflate overloads end in bind.
 * bind looks each view up by id in a fixed order and then either builds the instance through the
 * private constructor or throws. Every field is final and set once, so callers read the public
 * fields and getRoot without repeating the lookups.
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

public final class CheckInDayBinding implements ViewBinding {
  /**
   * getRoot returns this reference, and it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final AppCompatImageView ivCoupon;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final ConstraintLayout viewContent;

  private CheckInDayBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCheck,
      @NonNull AppCompatImageView ivCoin, @NonNull AppCompatImageView ivCoupon,
      @NonNull TextView tvDay, @NonNull TextView tvNum, @NonNull ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivCoin = ivCoin;
    this.ivCoupon = ivCoupon;
    this.tvDay = tvDay;
    this.tvNum = tvNum;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for the root from it, but
    // attaching is left false and done by hand just below. Because addView is then called on
    // parent, a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.cz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInDayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.sk;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.sn;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivCoupon;
      AppCompatImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.akf;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.agb;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.b0b;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      return new CheckInDayBinding((ConstraintLayout) rootView, ivCheck, ivCoin, ivCoupon, tvDay,
          tvNum, viewContent);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, a
    // null from the second lookup leaves id at R.id.sn, and the message carries that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
