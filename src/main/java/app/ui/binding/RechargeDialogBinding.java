/*
 * Binds the dialog layout R.layout.ef, a ConstraintLayout root with two image views, two nested
 * ConstraintLayouts, a RecyclerView and six text views. The inflate overloads create the tree and
 * pass it to bind. bind finds the eleven children in a fixed order and returns a binding only when
 * all are present; otherwise it throws a NullPointerException naming the first one missing. The
 * class only hands out these views; it sets no text, adapter or listener itself.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class RechargeDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is assigned once from a lookup already checked for null, so none of them is
   * null after construction.
   */
  @NonNull
  public final AppCompatImageView bg1;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout priceView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvUnit;

  /**
   * Private, so every instance passes through bind's checks.
   */
  private RechargeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bg1, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout priceView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDesc, @NonNull TextView tvDiscount,
      @NonNull TextView tvNum, @NonNull TextView tvPrice, @NonNull TextView tvTotalPrice,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.content = content;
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the inflated root, not the parent, comes back; a non-null
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.ef, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run in field order, and the first null result breaks out of the block with id still
    // set to that lookup's id. If bg1, content and ivClose are found but priceView is not, id is
    // R.id.a34 at the throw.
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

      id = R.id.a4f;
      // findChildViewById searches only below rootView and returns null if nothing has this id. A
      // view of a different class under this id would fail the assignment with a
      // ClassCastException.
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

      // The root is never looked up by id; a root that is not a ConstraintLayout fails this cast
      // instead.
      return new RechargeDialogBinding((ConstraintLayout) rootView, bg1, content, ivClose,
          priceView, recyclerView, tvDesc, tvDiscount, tvNum, tvPrice, tvTotalPrice, tvUnit);
    }
    // getResourceName converts the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
