/*
 * Binds layout R.layout.bq. Its root is a FrameLayout, and unlike most bindings here, the
 * ConstraintLayout is a child that bind stores as content. The inflate overloads inflate the
 * layout and pass the root to bind, which finds five required children in a fixed order: content,
 * then an image, then three text views. A missing child makes bind throw a NullPointerException
 * with that child's resource name, so a returned binding has all five references.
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

public final class RechargePayTypeBinding implements ViewBinding {
  /**
   * The outermost view is a FrameLayout, so getRoot and the cast in bind use that type rather than
   * ConstraintLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ConstraintLayout found by id beneath the FrameLayout root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivRechargePayType;

  /**
   * Typed AppCompatTextView, as is tvRechargePayTypeSave, while the price view is a plain
   * TextView; the views in the layout must match these classes or assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvRechargePayTypeChannelName;

  @NonNull
  public final TextView tvRechargePayTypePrice;

  @NonNull
  public final AppCompatTextView tvRechargePayTypeSave;

  /**
   * Private; bind calls it only after all five lookups returned views.
   */
  private RechargePayTypeBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView ivRechargePayType,
      @NonNull AppCompatTextView tvRechargePayTypeChannelName,
      @NonNull TextView tvRechargePayTypePrice,
      @NonNull AppCompatTextView tvRechargePayTypeSave) {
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
    // Returns the FrameLayout that was passed to bind.
    return rootView;
  }

  @NonNull
  public static RechargePayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargePayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets its type produce the root's LayoutParams, and
    // keeps the layout root, not the parent, as the value handed to bind.
    View root = inflater.inflate(R.layout.bq, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargePayTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup that fails breaks out of this block with id still set to that lookup. For
    // example, if R.id.jq and R.id.uw are found but R.id.ah3 is not, the exception names R.id.ah3,
    // and R.id.ah4 and R.id.ah5 are not searched.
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

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new RechargePayTypeBinding((FrameLayout) rootView, content, ivRechargePayType,
          tvRechargePayTypeChannelName, tvRechargePayTypePrice, tvRechargePayTypeSave);
    }
    // Turns the numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
