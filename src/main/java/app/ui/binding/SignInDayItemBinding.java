/*
 * Binds one inflated layout, which looks like a single sign-in day cell, to an object holding its
 * five required children as final fields. The inflate overloads build the tree and pass the root
 * to bind, which resolves the children in order. bind throws on the first one it cannot find,
 * naming its resource; otherwise it returns a fresh binding over those views.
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
 * The constructor is private and called only from bind, so every field of an instance is non-null.
 */
public final class SignInDayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivCoin;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final ConstraintLayout viewContent;

  private SignInDayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCheck, @NonNull AppCompatImageView ivCoin,
      @NonNull TextView tvDay, @NonNull TextView tvNum, @NonNull ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivCoin = ivCoin;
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
  public static SignInDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false, because addView is called on parent
   * without a check.
   */
  @NonNull
  public static SignInDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params only. Attaching is done by hand next, so bind
    // always gets the layout root.
    View root = inflater.inflate(R.layout.ce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reports a missing child with NullPointerException; a root that is not a ConstraintLayout fails
   * with ClassCastException once all five lookups succeed.
   */
  @NonNull
  public static SignInDayItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out here with id left at its value. If tvDay is missing, ivCheck and
    // ivCoin resolve, id becomes R.id.akf, and that resource is named.
    missingId: {
      id = R.id.sk;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // RechargeCouponItemBinding also uses R.id.sn for an ivCoin field; each search covers only
      // the root passed in.
      id = R.id.sn;
      AppCompatImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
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

      // ivCheck and ivCoin share a type, so their argument order must match the constructor's
      // parameter order.
      return new SignInDayItemBinding((ConstraintLayout) rootView, ivCheck, ivCoin, tvDay, tvNum,
          viewContent);
    }
    // Only reached by a break, so id is the first id in lookup order with no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
