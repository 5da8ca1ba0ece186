/*
 * Binds a layout that holds a RecyclerView, a SmartRefreshLayout, a TextView and an included title
 * bar under a ConstraintLayout root. Unlike the flat lookups, the title bar is found as a plain
 * View and then wrapped by TitleBarBinding2.bind, so the binding exposes a nested binding rather
 * than the view itself. inflate builds the layout, optionally attaches it, and then bind resolves
 * every child or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RechargeBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView rechargeView;

  public final SmartRefreshLayout smartRefreshLayout;

  public final TextView tvSubTitle;

  /**
   * Nested binding for the title bar, built from the view found under R.id.b0_.
   */
  public final TitleBarBinding2 viewTitleBar;

  private RechargeBinding2(ConstraintLayout rootView,
      RecyclerView rechargeView, SmartRefreshLayout smartRefreshLayout,
      TextView tvSubTitle, TitleBarBinding2 viewTitleBar) {
    this.rootView = rootView;
    this.rechargeView = rechargeView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvSubTitle = tvSubTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RechargeBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RechargeBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is this layout's root and not parent.
    View root = inflater.inflate(R.layout.nf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RechargeBinding2 bind(View rootView) {
    // Each lookup records its id first, so a missing child can be named in the exception.
    int id;
    missingId: {
      id = R.id.a4c;
      RecyclerView rechargeView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeView == null) {
        break missingId;
      }

      id = R.id.a7l;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.ai3;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.b0_;
      // Looked up as a plain View because only its presence is checked here; the typed children
      // come from the nested binding.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a non-null view.
      // Any exception it throws is not caught here and reaches the caller unchanged.
      TitleBarBinding2 binding_viewTitleBar = TitleBarBinding2.bind(viewTitleBar);

      return new RechargeBinding2((ConstraintLayout) rootView, rechargeView, smartRefreshLayout,
          tvSubTitle, binding_viewTitleBar);
    }
    // id holds whichever of the four ids failed last assigned; for example, a missing
    // SmartRefreshLayout leaves R.id.a7l.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
