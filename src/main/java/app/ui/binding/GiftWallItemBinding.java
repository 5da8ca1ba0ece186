/*
 * Wraps layout bw, whose ConstraintLayout root holds two image views (bg and icon) and two text
 * views (tvName and tvNum). The inflate overloads create the root, optionally add it to a parent,
 * and hand it to bind. bind fetches the four children in the order bg, icon, tvName, tvNum. It
 * builds the binding only when every one exists, and otherwise throws with the resource name of
 * the first absent id.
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

/**
 * Binds an item with a background image, an icon, a name and a number.
 */
public final class GiftWallItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  private GiftWallItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView icon, @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.bg = bg;
    this.icon = icon;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the rootView given to bind, never one of its children.
    return rootView;
  }

  @NonNull
  public static GiftWallItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached, with no parent to derive its LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftWallItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, and attachment happens below only when asked. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.bw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftWallItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups stop at the first absent child, and only that id is reported.
    missingId: {
      id = R.id.d5;
      // A child under R.id.d5 that is not an ImageView fails the implicit cast with
      // ClassCastException instead of being reported as missing.
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.pw;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.afy;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This id is shared with other layouts' number texts. Lookup is scoped to this root, so no
      // clash arises.
      id = R.id.agb;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new GiftWallItemBinding((ConstraintLayout) rootView, bg, icon, tvName, tvNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the id's full name, for example
    // package:id/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
