/*
 * Binds a layout whose root is a SmartRefreshLayout wrapping a RecyclerView. bind needs only one
 * child lookup. The refresh layout field is the root itself, so getRoot and srlCommRecom return
 * the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class CommRecomBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvCommRecom;

  @NonNull
  public final SmartRefreshLayout srlCommRecom;

  private CommRecomBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rvCommRecom, @NonNull SmartRefreshLayout srlCommRecom) {
    this.rootView = rootView;
    this.rvCommRecom = rvCommRecom;
    this.srlCommRecom = srlCommRecom;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommRecomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommRecomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommRecomBinding bind(@NonNull View rootView) {
    int id;
    RecyclerView rvCommRecom;

    // Only the RecyclerView is searched for. A missing one throws at once with its resource name,
    // without the labelled block the other bindings use.
    id = R.id.a5n;
    rvCommRecom = ViewBindings.findChildViewById(rootView, id);
    if (rvCommRecom == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root layout itself is the refresh layout
    SmartRefreshLayout srlCommRecom = (SmartRefreshLayout) rootView;

    // rootView is passed twice, once as the root and once as the refresh layout field. The cast
    // above has already failed if the root is not a SmartRefreshLayout.
    return new CommRecomBinding((SmartRefreshLayout) rootView, rvCommRecom, srlCommRecom);
  }
}
