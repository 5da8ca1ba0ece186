/*
 * Inflates one layout and binds eight children under its ConstraintLayout root: an ImageView, a
 * plain View, five TextViews and a nested ConstraintLayout. The inflate overloads delegate to
 * bind, which resolves children in field order and stops at the first absent one. An instance
 * therefore either has every field set or is never created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class IncomeSummaryBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon1;

  /**
   * Typed as plain View, so this field accepts whatever widget class the layout uses for this id
   * without a cast failure.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvTotalIncome;

  @NonNull
  public final ConstraintLayout view2;

  /**
   * Private, so the only way to obtain an instance is bind, which has checked every argument for
   * null.
   */
  private IncomeSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon1,
      @NonNull View line2, @NonNull TextView title3, @NonNull TextView title4,
      @NonNull TextView tvEndDate, @NonNull TextView tvStartDate, @NonNull TextView tvTotalIncome,
      @NonNull ConstraintLayout view2) {
    this.rootView = rootView;
    this.icon1 = icon1;
    this.line2 = line2;
    this.title3 = title3;
    this.title4 = title4;
    this.tvEndDate = tvEndDate;
    this.tvStartDate = tvStartDate;
    this.tvTotalIncome = tvTotalIncome;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomeSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomeSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the inflated root is what gets returned. A supplied parent
    // only provides layout params, and it is then added by hand when asked. attachToParent true
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.gt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomeSummaryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.px;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      // R.id.xc is also looked up by ProfileEditBinding. Sharing is harmless because each bind
      // searches only under its own rootView.
      id = R.id.xc;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.aak;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.aal;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.akk;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.al7;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.aip;
      TextView tvTotalIncome = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalIncome == null) {
        break missingId;
      }

      id = R.id.azy;
      // This nested ConstraintLayout is a different view from the root. findChildViewById searches
      // below rootView, so the root itself cannot satisfy this id.
      ConstraintLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new IncomeSummaryBinding((ConstraintLayout) rootView, icon1, line2, title3, title4,
          tvEndDate, tvStartDate, tvTotalIncome, view2);
    }
    // id still names the lookup that broke out of the block. For example, a missing R.id.akk gives
    // "Missing required view with ID: " followed by that id's package:type/entry name, and no
    // later ids are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
