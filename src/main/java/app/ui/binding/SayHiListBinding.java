/*
 * Inflates a layout resource and keeps its ConstraintLayout root, a RecyclerView, an SVGAImageView
 * and a SmartRefreshLayout as public final fields. Both inflate overloads defer to bind, which
 * resolves the three ids in order and throws on the first one absent. Every instance therefore
 * carries non-null views from one root.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SayHiListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SVGAImageView sayHiSvga;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private SayHiListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SVGAImageView sayHiSvga,
      @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.sayHiSvga = sayHiSvga;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SayHiListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SayHiListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.hb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SayHiListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id matches the RecyclerView id in PricePanelBinding. The lookup is limited to this
      // rootView, so the two layouts resolve their own views.
      id = R.id.a4f;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a6b;
      SVGAImageView sayHiSvga = ViewBindings.findChildViewById(rootView, id);
      if (sayHiSvga == null) {
        break missingId;
      }

      id = R.id.a7l;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Any other root type throws ClassCastException
      // even though all three children were found.
      return new SayHiListBinding((ConstraintLayout) rootView, recyclerView, sayHiSvga,
          smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
