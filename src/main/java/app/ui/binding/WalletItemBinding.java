/*
 * Holds typed references to four TextViews under a LinearLayout root. inflate builds the tree from
 * the layout resource and passes its top view to bind. bind finds the children in order and throws
 * a NullPointerException naming the first id that is absent, so fields are set only when all four
 * exist.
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

public final class WalletItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWalletAmount;

  @NonNull
  public final TextView tvWalletDesc;

  @NonNull
  public final TextView tvWalletTime;

  @NonNull
  public final TextView tvWalletTitle;

  /**
   * Private, so instances come only from bind, after every text view has been found.
   */
  private WalletItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvWalletAmount,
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
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's own top view, which bind requires.
    View root = inflater.inflate(R.layout.dc, parent, false);
    if (attachToParent) {
      // Callers must pass a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // The four lookups run in a fixed order; if R.id.ajc and R.id.ajh are both missing, only
      // R.id.ajc is reported.
      id = R.id.ajc;
      TextView tvWalletAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWalletAmount == null) {
        break missingId;
      }

      id = R.id.ajd;
      TextView tvWalletDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWalletDesc == null) {
        break missingId;
      }

      id = R.id.ajh;
      TextView tvWalletTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTime == null) {
        break missingId;
      }

      id = R.id.aji;
      TextView tvWalletTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWalletTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view is not a LinearLayout.
      return new WalletItemBinding((LinearLayout) rootView, tvWalletAmount, tvWalletDesc,
          tvWalletTime, tvWalletTitle);
    }
    // getResourceName turns the first missing id into its package:type/entry name, and throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
