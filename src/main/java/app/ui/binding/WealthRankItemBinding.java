/*
 * Binds layout R.layout.bt, a ConstraintLayout root with one AppCompatImageView and three
 * TextViews. The inflate overloads create the layout and pass the root to bind. bind looks up
 * R.id.q3, R.id.acd, R.id.afy and R.id.ajk in that order and builds the binding only if all are
 * present. Otherwise it throws a NullPointerException naming the first missing id.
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

public final class WealthRankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * R.id.q3 must be an AppCompatImageView in this layout; NickNameItemBinding uses the same id for
   * a TextView in its own layout.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView tvCoin;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvWealthLevel;

  /**
   * Only bind constructs this, after confirming all four children exist.
   */
  private WealthRankItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView image, @NonNull TextView tvCoin, @NonNull TextView tvName,
      @NonNull TextView tvWealthLevel) {
    this.rootView = rootView;
    this.image = image;
    this.tvCoin = tvCoin;
    this.tvName = tvName;
    this.tvWealthLevel = tvWealthLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WealthRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WealthRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets fitting LayoutParams; attach is false so that
    // bind receives the layout root itself.
    View root = inflater.inflate(R.layout.bt, parent, false);
    // A null parent together with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WealthRankItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // For example, if R.id.q3 and R.id.acd are found but R.id.afy is not, the break leaves id at
    // R.id.afy, R.id.ajk is never searched, and the message names R.id.afy.
    missingId: {
      id = R.id.q3;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.acd;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.afy;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.ajk;
      TextView tvWealthLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvWealthLevel == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout root is another type.
      return new WealthRankItemBinding((ConstraintLayout) rootView, image, tvCoin, tvName,
          tvWealthLevel);
    }
    // The resource name makes the missing view identifiable in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
