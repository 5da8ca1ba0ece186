/*
 * Binds one inflated layout to an object exposing its five required children: a back image, a
 * RecyclerView, a SmartRefreshLayout and two TextViews. The inflate overloads produce the view
 * tree and hand its root to bind. bind resolves each child in order and either constructs the
 * binding or throws, naming the first id it could not resolve.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances are created only by bind, so all five public fields are non-null for any instance a
 * caller holds.
 */
public final class RequestListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvRequestList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the already validated views as they are, without further checks.
   */
  private RequestListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvRequestList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvRequestList = tvRequestList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires parent to be non-null, since addView is called on it directly.
   */
  @NonNull
  public static RequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params. The manual addView afterwards
    // keeps the returned view equal to the layout root that bind needs.
    View root = inflater.inflate(R.layout.es, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first missing child, and ClassCastException if rootView is
   * not a ConstraintLayout once all lookups pass.
   */
  @NonNull
  public static RequestListBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out of this block with id still holding that lookup's value, skipping
    // the return.
    missingId: {
      id = R.id.s9;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.a4f;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // If only this lookup fails, ivBack and recyclerView have already resolved, id stays
      // R.id.a7l, and the message names that resource.
      id = R.id.a7l;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.aha;
      TextView tvRequestList = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestList == null) {
        break missingId;
      }

      id = R.id.aih;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a wrong root type is reported only when
      // no child is missing.
      return new RequestListBinding((ConstraintLayout) rootView, ivBack, recyclerView,
          smartRefreshLayout, tvRequestList, tvTitle);
    }
    // Reachable only through a break, which makes id the first absent id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
