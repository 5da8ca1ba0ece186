/*
 * Inflates a layout resource and keeps its ConstraintLayout root plus nine child views as public
 * final fields. These include two nested ConstraintLayouts, a RecyclerView and four TextViews.
 * inflate creates the tree and hands it to bind, which checks each id in a fixed order and is the
 * sole caller of the private constructor. A constructed binding therefore never holds a null view,
 * and a layout missing any listed id fails at bind time with that id named.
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

public final class PricePanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
  public final TextView tvNum;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final TextView tvUnit;

  private PricePanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bg1, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout priceView,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDesc, @NonNull TextView tvNum,
      @NonNull TextView tvTotalPrice, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.content = content;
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
  public static PricePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PricePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here affects only the generated layout params. The view joins parent only
    // through the addView below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.eh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PricePanelBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup below breaks to the shared throw on a miss, leaving id at the failing value, so
    // the message names the first missing view in declaration order.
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

      // This id is shared with the close icon in CoverDialogBinding, and the id used for tvDesc is
      // shared with NicknameBinding. Because each search runs under this rootView only, the
      // layouts do not interfere.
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

      return new PricePanelBinding((ConstraintLayout) rootView, bg1, content, ivClose,
          priceView, recyclerView, tvDesc, tvNum, tvTotalPrice, tvUnit);
    }
    // Converts the numeric id to its package:type/entry resource name before wrapping it in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
