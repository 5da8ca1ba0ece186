/*
 * Binds a layout rooted in a ConstraintLayout to typed final fields: a text view used as a button,
 * an edit field, two images, two text views and a nested TitleBarBinding for a title bar inside
 * it. The inflate overloads create the layout and pass its root to bind. bind checks the seven
 * children in a fixed order and throws a NullPointerException naming the first one missing. A
 * returned instance therefore has all six direct view fields non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PhoneInputBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView btnNext;

  public final EditText etPhone;

  public final ImageView ivClear;

  public final ImageView ivRegion;

  public final TextView tvRegion;

  public final TextView tvTip;

  /**
   * Holds a nested binding rather than a View, so the title bar's own children are reached through
   * this object's fields.
   */
  public final TitleBarBinding viewTitleBar;

  private PhoneInputBinding(ConstraintLayout rootView, TextView btnNext,
      EditText etPhone, ImageView ivClear, ImageView ivRegion,
      TextView tvRegion, TextView tvTip, TitleBarBinding viewTitleBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etPhone = etPhone;
    this.ivClear = ivClear;
    this.ivRegion = ivRegion;
    this.tvRegion = tvRegion;
    this.tvTip = tvTip;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PhoneInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PhoneInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is a separate addView, which fails
    // with a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.ne, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PhoneInputBinding bind(View rootView) {
    int id;
    // The labeled block sends every failed lookup to one shared error path, and id always holds
    // the id being searched, so the message names the first missing view in this order.
    missingId: {
      id = R.id.gc;
      TextView btnNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.m1;
      EditText etPhone = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.w_;
      ImageView ivClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ws;
      ImageView ivRegion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.al3;
      TextView tvRegion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.ayv;
      TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.b0i;
      // Found as a plain View because its children are bound by TitleBarBinding.bind, which runs
      // only after the six other lookups have passed.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_viewTitleBar = TitleBarBinding.bind(viewTitleBar);

      // The root cast requires the layout's top element to be a ConstraintLayout; any other root
      // fails here with a ClassCastException, not the missing-view error.
      return new PhoneInputBinding((ConstraintLayout) rootView, btnNext, etPhone, ivClear, ivRegion,
          tvRegion, tvTip, binding_viewTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
