/*
 * Binds a layout containing a StatusBarView, a title bar container with two text views, a divider
 * view, and a SmartRefreshLayout alongside a RecyclerView. Callers either inflate it or bind an
 * existing tree. bind resolves all seven children before constructing, so no field is null once an
 * instance exists. The IDs for the status view, divider, title bar and refresh layout are the same
 * ones that other bindings in this package look up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syveza.app.utils.StatusBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FamilyRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFamilyMemberRequest;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  private FamilyRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFamilyMemberRequest, @NonNull SmartRefreshLayout srl,
      @NonNull StatusBarView statusView, @NonNull TextView tvBack, @NonNull TextView tvTitle,
      @NonNull View viewDivider, @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.rvFamilyMemberRequest = rvFamilyMemberRequest;
    this.srl = srl;
    this.statusView = statusView;
    this.tvBack = tvBack;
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
  public static FamilyRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container. The root comes back unattached, with no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.af, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyRequestBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in the order of the fields. Whichever fails first leaves its ID in id and
    // skips the return.
    missingId: {
      id = R.id.a5q;
      RecyclerView rvFamilyMemberRequest = ViewBindings.findChildViewById(rootView, id);
      if (rvFamilyMemberRequest == null) {
        break missingId;
      }

      id = R.id.a8b;
      // findChildViewById hands back the declared type through an unchecked generic cast. A view
      // with this ID that is not a SmartRefreshLayout therefore fails with a ClassCastException on
      // this assignment.
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.a8u;
      StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.abt;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.ayw;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.b05;
      // viewDivider is typed as a plain View, so any widget with this ID satisfies the lookup.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.b0i;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      return new FamilyRequestBinding((ConstraintLayout) rootView, rvFamilyMemberRequest, srl,
          statusView, tvBack, tvTitle, viewDivider, viewTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
