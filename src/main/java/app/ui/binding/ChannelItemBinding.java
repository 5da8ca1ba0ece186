/*
 * Wraps one inflated layout whose root is a FrameLayout and exposes five of its child views as
 * final fields. The inflate methods create the tree and delegate to bind. bind looks the children
 * up by ID in the order the fields are declared and builds the holder only when all five are
 * present. Otherwise it throws with the missing view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class ChannelItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; being private, it is reached only through that ViewBinding method.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivRechargePayType;

  @NonNull
  public final AppCompatTextView tvRechargePayTypeChannelName;

  @NonNull
  public final TextView tvRechargePayTypePrice;

  @NonNull
  public final AppCompatTextView tvRechargePayTypeSave;

  private ChannelItemBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView ivRechargePayType,
      @NonNull AppCompatTextView tvRechargePayTypeChannelName,
      @NonNull TextView tvRechargePayTypePrice, @NonNull AppCompatTextView tvRechargePayTypeSave) {
    this.rootView = rootView;
    this.content = content;
    this.ivRechargePayType = ivRechargePayType;
    this.tvRechargePayTypeChannelName = tvRechargePayTypeChannelName;
    this.tvRechargePayTypePrice = tvRechargePayTypePrice;
    this.tvRechargePayTypeSave = tvRechargePayTypeSave;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets parent's layout params and the
    // call returns the root itself. The optional addView then attaches it, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.iy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelItemBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the labeled block at the first null lookup, and id still holds that lookup's
    // ID. So if both content and the ah4 view were absent, the message names content's ID because
    // it is checked first.
    missingId: {
      id = R.id.jq;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.uw;
      AppCompatImageView ivRechargePayType = ViewBindings.findChildViewById(rootView, id);
      if (ivRechargePayType == null) {
        break missingId;
      }

      id = R.id.ah3;
      AppCompatTextView tvRechargePayTypeChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePayTypeChannelName == null) {
        break missingId;
      }

      id = R.id.ah4;
      TextView tvRechargePayTypePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePayTypePrice == null) {
        break missingId;
      }

      id = R.id.ah5;
      AppCompatTextView tvRechargePayTypeSave = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargePayTypeSave == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the bound root is not a FrameLayout.
      return new ChannelItemBinding((FrameLayout) rootView, content, ivRechargePayType,
          tvRechargePayTypeChannelName, tvRechargePayTypePrice, tvRechargePayTypeSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
