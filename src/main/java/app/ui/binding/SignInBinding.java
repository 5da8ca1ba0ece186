/*
 * Inflates a layout resource and keeps its ConstraintLayout root plus thirteen child views as
 * public final fields. These include two RecyclerViews, an ImageView, a title-bar container and
 * nine TextViews. inflate creates the tree and passes it to bind, which checks the ids one after
 * another and builds the binding only when all are present. Every field of a constructed instance
 * is therefore non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class SignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView awardRecyclerView;

  @NonNull
  public final TextView btnRenew;

  @NonNull
  public final TextView btnSignIn;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final ImageView ivAwardTitle;

  @NonNull
  public final RecyclerView signRecyclerView;

  @NonNull
  public final TextView tvAwardTitle;

  @NonNull
  public final TextView tvDayCount;

  @NonNull
  public final TextView tvDayTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Only bind calls this, after all thirteen lookups succeed. Argument order must match the
   * assignments: nine parameters share the TextView type, so a swapped pair would still compile
   * and bind the wrong views.
   */
  private SignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView awardRecyclerView, @NonNull TextView btnRenew,
      @NonNull TextView btnSignIn, @NonNull TextView btnTitleBack, @NonNull ImageView ivAwardTitle,
      @NonNull RecyclerView signRecyclerView, @NonNull TextView tvAwardTitle,
      @NonNull TextView tvDayCount, @NonNull TextView tvDayTitle, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.awardRecyclerView = awardRecyclerView;
    this.btnRenew = btnRenew;
    this.btnSignIn = btnSignIn;
    this.btnTitleBack = btnTitleBack;
    this.ivAwardTitle = ivAwardTitle;
    this.signRecyclerView = signRecyclerView;
    this.tvAwardTitle = tvAwardTitle;
    this.tvDayCount = tvDayCount;
    this.tvDayTitle = tvDayTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false gives the root parent-derived layout params
    // while keeping the attach step explicit below.
    View root = inflater.inflate(R.layout.nt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere below exits this block with id still set to the lookup that returned null,
    // and control falls to the single throw after it.
    missingId: {
      id = R.id.cp;
      RecyclerView awardRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (awardRecyclerView == null) {
        break missingId;
      }

      id = R.id.fp;
      TextView btnRenew = ViewBindings.findChildViewById(rootView, id);
      if (btnRenew == null) {
        break missingId;
      }

      id = R.id.fu;
      TextView btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      // The back button, title and title bar ids are the same ones FamilyListBinding uses. Lookups
      // are scoped to this rootView, so both layouts can carry views with those ids.
      id = R.id.gh;
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.w6;
      ImageView ivAwardTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivAwardTitle == null) {
        break missingId;
      }

      id = R.id.a7f;
      RecyclerView signRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (signRecyclerView == null) {
        break missingId;
      }

      id = R.id.ak4;
      TextView tvAwardTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardTitle == null) {
        break missingId;
      }

      id = R.id.akg;
      TextView tvDayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDayCount == null) {
        break missingId;
      }

      id = R.id.akh;
      TextView tvDayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTitle == null) {
        break missingId;
      }

      id = R.id.al9;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.ayu;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.ayw;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.b0i;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other type throws
      // ClassCastException here, after all lookups have passed.
      return new SignInBinding((ConstraintLayout) rootView, awardRecyclerView, btnRenew, btnSignIn,
          btnTitleBack, ivAwardTitle, signRecyclerView, tvAwardTitle, tvDayCount, tvDayTitle,
          tvSubTitle, tvTime, tvTitle, viewTitleBar);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name, so the crash
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
