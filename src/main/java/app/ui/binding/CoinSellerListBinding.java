/*
 * Holds typed references to the views of layout R.layout.n7: a ConstraintLayout root holding a
 * RecyclerView and a SmartRefreshLayout. Callers get an instance from inflate, which inflates the
 * layout and hands the root to bind, or call bind directly on a root they already have. bind looks
 * each child up by id and either builds the binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CoinSellerListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCoinSellerList;

  @NonNull
  public final SmartRefreshLayout srf;

  private CoinSellerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCoinSellerList, @NonNull SmartRefreshLayout srf) {
    this.rootView = rootView;
    this.rvCoinSellerList = rvCoinSellerList;
    this.srf = srf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinSellerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoinSellerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built from it. Attaching
    // happens separately below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.n7, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, because nothing checks it before
      // addView is called.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoinSellerListBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup just tried, so after a break it names the view that was
    // not found. For example, a null RecyclerView leaves id at R.id.a5m.
    int id;
    missingId: {
      id = R.id.a5m;
      RecyclerView rvCoinSellerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCoinSellerList == null) {
        break missingId;
      }

      id = R.id.a8a;
      SmartRefreshLayout srf = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (srf == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new CoinSellerListBinding((ConstraintLayout) rootView, rvCoinSellerList, srf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the full package:type/entry name of the id that failed, so the
    // message points to the exact layout entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
