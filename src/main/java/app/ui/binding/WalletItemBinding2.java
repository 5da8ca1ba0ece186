/*
 * Binds layout R.layout.df, which has a LinearLayout root, to four required TextViews under the
 * IDs ajc, ajd, ajh and aji. bind is the common path for both inflate overloads and for trees
 * inflated elsewhere. It returns a binding only when all four TextViews are found, and otherwise
 * throws a NullPointerException that names the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WalletItemBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four text fields are final and set once in the constructor. The binding keeps the same
   * views for its whole life, so binding another tree needs a new call to bind.
   */
  @NonNull
  public final TextView tvWalletAmount;

  @NonNull
  public final TextView tvWalletDesc;

  @NonNull
  public final TextView tvWalletTime;

  @NonNull
  public final TextView tvWalletTitle;

  private WalletItemBinding2(@NonNull LinearLayout rootView, @NonNull TextView tvWalletAmount,
      @NonNull TextView tvWalletDesc, @NonNull TextView tvWalletTime,
      @NonNull TextView tvWalletTitle) {
    this.rootView = rootView;
    this.tvWalletAmount = tvWalletAmount;
    this.tvWalletDesc = tvWalletDesc;
    this.tvWalletTime = tvWalletTime;
    this.tvWalletTitle = tvWalletTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.df, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ajc;
      // findChildViewById's result is cast to the variable's type, so a view under R.id.ajc that
      // is not a TextView fails here with a ClassCastException, not with the missing-view
      // exception.
      TextView tvWalletAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAmount == null) {
        break missingId;
      }

      id = R.id.ajd;
      TextView tvWalletDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDesc == null) {
        break missingId;
      }

      id = R.id.ajh;
      TextView tvWalletTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTime == null) {
        break missingId;
      }

      id = R.id.aji;
      TextView tvWalletTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTitle == null) {
        break missingId;
      }

      return new WalletItemBinding2((LinearLayout) rootView, tvWalletAmount, tvWalletDesc,
          tvWalletTime, tvWalletTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
