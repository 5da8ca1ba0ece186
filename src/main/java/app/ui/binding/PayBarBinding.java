/*
 * Gives typed access to the layout R.layout.nx, a ConstraintLayout root holding three TextViews
 * and a FrameLayout. Inflating always goes through bind. bind checks the four children in order
 * and throws a NullPointerException naming the first absent id, so the fields of a returned
 * binding are never null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

/**
 * 支付条
 */
public final class PayBarBinding implements ViewBinding {
 @NonNull
    private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final TextView tvPrice;

  /**
   * Declared as FrameLayout, so bind fails with ClassCastException if the view under R.id.b0i is
   * of another class.
   */
  @NonNull
  public final FrameLayout viewTitleBar;

  private PayBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPay,
      @NonNull TextView btnTitleBack, @NonNull TextView tvPrice,
      @NonNull FrameLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.btnTitleBack = btnTitleBack;
    this.tvPrice = tvPrice;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated ConstraintLayout, not the parent, is returned;
    // attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.nx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayBarBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it identifies exactly the failed
    // view. For example, if the views for R.id.fj and R.id.gh are found but R.id.agk is not, the
    // message names R.id.agk and R.id.b0i is never looked up.
    missingId: {
      id = R.id.fj;
      TextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.gh;
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.agk;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.b0i;
      FrameLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new PayBarBinding((ConstraintLayout) rootView, btnPay, btnTitleBack, tvPrice,
          viewTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
