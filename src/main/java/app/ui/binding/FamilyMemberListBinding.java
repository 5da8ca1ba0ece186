/*
 * Binds a screen layout whose ConstraintLayout root holds text views, a nested ConstraintLayout, a
 * plain View, a StatusBarView, a RecyclerView and a SmartRefreshLayout. inflate builds the tree
 * from R.layout.ae and hands it to bind. bind can also wrap a tree inflated some other way.
 * Lookups run in field order, and the first missing id ends with a NullPointerException that names
 * it, so bind never returns a partly filled instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.syveza.app.utils.StatusBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FamilyMemberListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final RecyclerView rvFamilyMember;

  /**
   * The same id, R.id.a8b, is looked up in RefreshListBinding6. The two uses do not clash, because
   * each search is confined to the root it is given.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Only the type and id of this view are checked here; StatusBarView's own behaviour lives in the
   * utils package.
   */
  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView tvApplyList;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  private FamilyMemberListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnTitleBack, @NonNull RecyclerView rvFamilyMember,
      @NonNull SmartRefreshLayout srl, @NonNull StatusBarView statusView,
      @NonNull TextView tvApplyList, @NonNull TextView tvTitle, @NonNull View viewDivider,
      @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnTitleBack = btnTitleBack;
    this.rvFamilyMember = rvFamilyMember;
    this.srl = srl;
    this.statusView = statusView;
    this.tvApplyList = tvApplyList;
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
  public static FamilyMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so no parent-derived layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, so
    // attachToParent true needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.ae, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each search so that the code after the block can name whichever
      // lookup failed.
      id = R.id.gh;
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.a5p;
      RecyclerView rvFamilyMember = ViewBindings.findChildViewById(rootView, id);
      if (rvFamilyMember == null) {
        break missingId;
      }

      id = R.id.a8b;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.a8u;
      StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.abm;
      TextView tvApplyList = ViewBindings.findChildViewById(rootView, id);
      if (tvApplyList == null) {
        break missingId;
      }

      id = R.id.ayw;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.b05;
      // Typed as a plain View, so this lookup can fail only when the id is absent, never on the
      // type of view found.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.b0i;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ConstraintLayout; any other view type throws
      // ClassCastException before construction.
      return new FamilyMemberListBinding((ConstraintLayout) rootView, btnTitleBack, rvFamilyMember,
          srl, statusView, tvApplyList, tvTitle, viewDivider, viewTitleBar);
    }
    // Only the first missing id is reported, even if later lookups would also have failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
