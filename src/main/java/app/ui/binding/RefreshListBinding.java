/*
 * Binds a layout whose root is a SmartRefreshLayout wrapping a RecyclerView. The list is exposed
 * as recyclerView and the refresh container through getRoot. inflate builds the tree and calls
 * bind, which requires the list to be present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final SmartRefreshLayout rootView;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  private RefreshListBinding(@androidx.annotation.NonNull SmartRefreshLayout rootView,
      @androidx.annotation.NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @androidx.annotation.NonNull
  public SmartRefreshLayout getRoot() {
    // Returning the SmartRefreshLayout type lets callers configure the root without casting.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RefreshListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RefreshListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only. When attachToParent is true, the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RefreshListBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.a4f;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a SmartRefreshLayout.
      return new RefreshListBinding((SmartRefreshLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
