/*
 * Binds R.layout.hf, whose root is itself a SmartRefreshLayout wrapping a required RecyclerView.
 * The inflate overloads create the tree and call bind. bind fails with a NullPointerException
 * naming the id if the list is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 带刷新的RecyclerView列表
 */
public final class RefreshRecyclerBinding implements ViewBinding {
 /**
  * Here the refresh layout is the root, so it is reached through getRoot rather than through a
  * separate field.
  */
 @NonNull
    private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RefreshRecyclerBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the SmartRefreshLayout root is what bind receives;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.hf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.a4f;
      // Searched only below the root, so the RecyclerView must be a descendant of the
      // SmartRefreshLayout.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a SmartRefreshLayout; any other type throws
      // ClassCastException.
      return new RefreshRecyclerBinding((SmartRefreshLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
