/*
 * Inflates or wraps a constraint-layout price dialog that groups ten children: a background image,
 * an avatar image, a close image, two inner containers, a RecyclerView and four text labels. The
 * two inflate overloads funnel into bind. bind looks up every child by id in declaration order and
 * stops at the first absent one, throwing with that id's resource name. Only a full set reaches
 * the private constructor, so every public field is non-null after construction.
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

public final class PriceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bg1;

  /**
   * A nested container found beneath the root, not the root itself; getRoot returns the outer
   * layout.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout priceView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvUnit;

  private PriceDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bg1,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout priceView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDesc, @NonNull TextView tvNum,
      @NonNull TextView tvTotalPrice, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.content = content;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.priceView = priceView;
    this.recyclerView = recyclerView;
    this.tvDesc = tvDesc;
    this.tvNum = tvNum;
    this.tvTotalPrice = tvTotalPrice;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PriceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not generated; use the three-argument
    // overload with a container to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriceDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The first lookup. If this and later views are all missing, only this id is reported,
      // because the block exits on the first null.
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

      // Unlike most ids here, this one is readable. It also binds the avatar in the user tag item
      // binding, and because lookups stay within each root, the two do not clash.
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

      // Example: if the first seven lookups succeed and this one returns null, the break leaves id
      // at this value and the exception names this resource.
      id = R.id.agb;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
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

      // Eleven arguments in the constructor's order; swapping two same-typed views here would
      // still compile but put each view in the wrong field.
      return new PriceDialogBinding((ConstraintLayout) rootView, bg1, content, ivAvatar, ivClose,
          priceView, recyclerView, tvDesc, tvNum, tvTotalPrice, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
