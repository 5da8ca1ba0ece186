/*
 * Inflates a layout resource and keeps its ConstraintLayout root plus nine looked-up child views
 * as public final fields. These include a RecyclerView, a SmartRefreshLayout, a StatusBarView and
 * a title-bar container. Callers use inflate to create the view tree, or bind when the tree
 * already exists. Both paths end in bind, the only place the private constructor is reached, so
 * every field of an instance is non-null and comes from the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.syveza.app.utils.StatusBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FamilyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final FrameLayout flCreateFamily;

  @NonNull
  public final ImageView ivCreateFamily;

  @NonNull
  public final RecyclerView rvFamily;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  private FamilyListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnTitleBack,
      @NonNull FrameLayout flCreateFamily, @NonNull ImageView ivCreateFamily,
      @NonNull RecyclerView rvFamily, @NonNull SmartRefreshLayout srl,
      @NonNull StatusBarView statusView, @NonNull TextView tvTitle, @NonNull View viewDivider,
      @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnTitleBack = btnTitleBack;
    this.flCreateFamily = flCreateFamily;
    this.ivCreateFamily = ivCreateFamily;
    this.rvFamily = rvFamily;
    this.srl = srl;
    this.statusView = statusView;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly. The
    // one-argument overload passes null and false, which yields a detached root with no
    // parent-derived layout params.
    View root = inflater.inflate(R.layout.ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyListBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the return and lands after the block with id still set to the failed
    // lookup. That lets a single throw site report whichever view was absent.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. If several views are absent,
      // only the first one in this order is reported.
      id = R.id.gh;
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.o7;
      FrameLayout flCreateFamily = ViewBindings.findChildViewById(rootView, id);
      if (flCreateFamily == null) {
        break missingId;
      }

      id = R.id.ss;
      ImageView ivCreateFamily = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateFamily == null) {
        break missingId;
      }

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

      id = R.id.a8u;
      StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.ayw;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.b05;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.b0i;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all nine lookups have succeeded.
      return new FamilyListBinding((ConstraintLayout) rootView, btnTitleBack, flCreateFamily,
          ivCreateFamily, rvFamily, srl, statusView, tvTitle, viewDivider, viewTitleBar);
    }
    // getResourceName returns the full package:type/entry name, which turns the numeric id into
    // something readable in the crash message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
