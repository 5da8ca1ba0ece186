/*
 * Inflates or wraps a LinearLayout holding a plain RecyclerView, a MyRecyclerView and a
 * SmartRefreshLayout, and exposes all three as final fields. Unlike the constraint-layout
 * bindings, the root here must be a LinearLayout, so getRoot returns that type. bind finds the
 * children in order and throws, naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.view.MyRecyclerView;
import app.duoyo.bolo.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshListBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView areaRecyclerView;

  /**
   * Declared as MyRecyclerView, so the view under its id must be of that class; any other class
   * there makes bind throw ClassCastException.
   */
  @NonNull
  public final MyRecyclerView recyclerView;

  /**
   * Bound as a required view, so a layout without the refresh container fails in bind rather than
   * later at first use.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private RefreshListBinding2(@NonNull LinearLayout rootView,
      @NonNull RecyclerView areaRecyclerView, @NonNull MyRecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.areaRecyclerView = areaRecyclerView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.ch;
      RecyclerView areaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (areaRecyclerView == null) {
        break missingId;
      }

      id = R.id.a4f;
      MyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a7l;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The root cast is to LinearLayout; inflating a layout whose root is another type throws
      // ClassCastException here.
      return new RefreshListBinding2((LinearLayout) rootView, areaRecyclerView, recyclerView,
          smartRefreshLayout);
    }
    // Only a break reaches this line, so id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
