/*
 * Holds typed references to the views of one screen layout: a ConstraintLayout root, eight text
 * views and a nested title bar wrapped in its own binding. Either inflate overload creates the
 * view tree and hands it to bind. bind finds each required child by id, casts it and throws if one
 * is absent, so a returned instance has every field set. Callers who already hold an inflated view
 * can call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AgreementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView tvCheckBox;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  @NonNull
  public final TextView tvDesc4;

  @NonNull
  public final TextView tvDesc5;

  @NonNull
  public final TextView tvTitle;

  /**
   * Unlike the other children, this is not a raw view but a second binding that
   * TitleBarBinding2.bind builds from the child view.
   */
  @NonNull
  public final TitleBarBinding2 viewTitleBar;

  /**
   * Private, so bind is the only way to build one, and every field comes from its checked lookups.
   */
  private AgreementBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSubmit,
      @NonNull TextView tvCheckBox, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvDesc3, @NonNull TextView tvDesc4, @NonNull TextView tvDesc5,
      @NonNull TextView tvTitle, @NonNull TitleBarBinding2 viewTitleBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.tvCheckBox = tvCheckBox;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
    this.tvDesc4 = tvDesc4;
    this.tvDesc5 = tvDesc5;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching
    // happens separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.na, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    // id is assigned before each lookup and never reset, so on leaving the block it holds the id
    // that failed. A full pass returns inside the block, so the lines after it run only on
    // failure.
    missingId: {
      id = R.id.fw;
      TextView btnSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.acc;
      TextView tvCheckBox = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCheckBox == null) {
        break missingId;
      }

      id = R.id.acr;
      TextView tvDesc1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.acs;
      TextView tvDesc2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.act;
      TextView tvDesc3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      id = R.id.acu;
      TextView tvDesc4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc4 == null) {
        break missingId;
      }

      id = R.id.acv;
      TextView tvDesc5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesc5 == null) {
        break missingId;
      }

      id = R.id.aih;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.b0i;
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      // This is reached only after the null check, so the nested binding always gets a real view;
      // any exception it throws passes straight out of this method.
      TitleBarBinding2 binding_viewTitleBar = TitleBarBinding2.bind(viewTitleBar);

      return new AgreementBinding((ConstraintLayout) rootView, btnSubmit, tvCheckBox, tvDesc1,
          tvDesc2, tvDesc3, tvDesc4, tvDesc5, tvTitle, binding_viewTitleBar);
    }
    // Example: if the third lookup fails, id is still R.id.acr, and that resource's name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
