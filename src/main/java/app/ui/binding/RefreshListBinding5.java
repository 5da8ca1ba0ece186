/*
 * Wraps layout hj, whose ConstraintLayout root holds a RecyclerView and a SmartRefreshLayout
 * exposed as public fields. inflate creates the root detached, adds it to the parent when asked
 * and calls bind. bind resolves the two children once, in a fixed order, and returns a binding
 * only when both are present. Otherwise it throws a NullPointerException naming the first absent
 * id. The fields are final and set once, so every caller sees the same two views for the life of
 * the binding.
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

/**
 * Binding for a list wrapped in a SmartRefreshLayout, both required children of a ConstraintLayout
 * root.
 */
public final class RefreshListBinding5 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private RefreshListBinding5(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The same instance that bind received, typed as ConstraintLayout because bind casts it.
    return rootView;
  }

  @NonNull
  public static RefreshListBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is not yet in any view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching, if requested, follows as a separate step.
    View root = inflater.inflate(R.layout.hj, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding5 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The recycler view is checked first, so it is the one reported if both views are absent.
      id = R.id.a4f;
      // The lookup covers only descendants of rootView. When rootView is not a ViewGroup it
      // returns null, and the recycler id is reported.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a7l;
      // The result is assigned straight to SmartRefreshLayout; a view of another type under this
      // id fails with a ClassCastException.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Only reached with both views present, so neither field is ever null.
      return new RefreshListBinding5((ConstraintLayout) rootView, recyclerView,
          smartRefreshLayout);
    }
    // Turns the numeric id into its resource name so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
