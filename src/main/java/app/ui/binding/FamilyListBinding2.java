/*
 * Turns the layout R.layout.h6 into an object holding its root ConstraintLayout plus a
 * RecyclerView and a SmartRefreshLayout found beneath it. Inflation goes through bind, which finds
 * both children by ID and throws if either is absent, so callers get either a complete binding or
 * an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FamilyListBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFamily;

  @NonNull
  public final SmartRefreshLayout srl;

  private FamilyListBinding2(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvFamily,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rvFamily = rvFamily;
    this.srl = srl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView runs before bind, so if bind then throws for a missing child, the inflated root
    // stays attached to parent.
    View root = inflater.inflate(R.layout.h6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyListBinding2 bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.a5o;
      RecyclerView rvFamily = ViewBindings.findChildViewById(rootView, id);
      if (rvFamily == null) {
        break missingId;
      }

      id = R.id.a8b;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even when both children were found.
      return new FamilyListBinding2((ConstraintLayout) rootView, rvFamily, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
