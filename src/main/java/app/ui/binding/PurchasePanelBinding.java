/*
 * Binds a layout rooted in a ConstraintLayout that holds a background image, an inner
 * ConstraintLayout, two more images, a second inner ConstraintLayout, a RecyclerView and six
 * TextViews. bind resolves these twelve children one by one and stops at the first absent id,
 * throwing with its resource name. Only a complete set reaches the private constructor. inflate is
 * a thin wrapper that builds the tree from the layout resource and passes its root to bind, so
 * both entry points end in the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBindings;

public final class PurchasePanelBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatImageView bg1;

  @androidx.annotation.NonNull
  public final ConstraintLayout content;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivAvatar;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivClose;

  @androidx.annotation.NonNull
  public final ConstraintLayout priceView;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final TextView tvDesc;

  @androidx.annotation.NonNull
  public final TextView tvDiscount;

  @androidx.annotation.NonNull
  public final TextView tvNum;

  @androidx.annotation.NonNull
  public final TextView tvPrice;

  @androidx.annotation.NonNull
  public final TextView tvTotalPrice;

  @androidx.annotation.NonNull
  public final TextView tvUnit;

  /**
   * Arguments are assigned in the same order that bind passes them. Adding a view means extending
   * both this signature and the call in bind.
   */
  private PurchasePanelBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull AppCompatImageView bg1,
      @androidx.annotation.NonNull ConstraintLayout content,
      @androidx.annotation.NonNull AppCompatImageView ivAvatar,
      @androidx.annotation.NonNull AppCompatImageView ivClose,
      @androidx.annotation.NonNull ConstraintLayout priceView,
      @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull TextView tvDesc,
      @androidx.annotation.NonNull TextView tvDiscount, @androidx.annotation.NonNull TextView tvNum,
      @androidx.annotation.NonNull TextView tvPrice, @androidx.annotation.NonNull TextView tvTotalPrice,
      @androidx.annotation.NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.content = content;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.priceView = priceView;
    this.recyclerView = recyclerView;
    this.tvDesc = tvDesc;
    this.tvDiscount = tvDiscount;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvTotalPrice = tvTotalPrice;
    this.tvUnit = tvUnit;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PurchasePanelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and has no layout
    // parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PurchasePanelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the manual addView below is the only attaching step.
    // That is why attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PurchasePanelBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the failing id in place. For example,
    // if bg1 and content are found but ivAvatar is not, the thrown message names the resource for
    // R.id.ivAvatar.
    missingId: {
      id = R.id.d6;
      AppCompatImageView bg1 = ViewBindings.findChildViewById(rootView, id);
      if (bg1 == null) {
        break missingId;
      }

      id = R.id.jq;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.sm;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.a34;
      ConstraintLayout priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      // Other layouts use this same id for their lists. The lookup searches only the tree below
      // this rootView, so those never collide.
      id = R.id.a4f;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.acq;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.acy;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.agb;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.agk;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.aiq;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.aiw;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws; all twelve children are non-null
      // at this point.
      return new PurchasePanelBinding((ConstraintLayout) rootView, bg1, content, ivAvatar, ivClose,
          priceView, recyclerView, tvDesc, tvDiscount, tvNum, tvPrice, tvTotalPrice, tvUnit);
    }
    // Only reached through a break, so id always names a child the layout did not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
