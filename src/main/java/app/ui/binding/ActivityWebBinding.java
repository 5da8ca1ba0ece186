/*
 * Holds direct references to the views of one inflated screen layout so callers need no lookups of
 * their own. Either inflate method builds the view tree and hands its root to bind. bind finds
 * four required children by ID in a fixed order, wraps the last one in a TitleBarBinding and
 * stores everything in final fields. The first child not found aborts binding with an exception
 * naming its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout icWebTitle;

  @NonNull
  public final ProgressBar mProgress;

  @NonNull
  public final WebView mWebView;

  @NonNull
  public final TitleBarBinding viewTitleBar;

  private ActivityWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout icWebTitle, @NonNull ProgressBar mProgress, @NonNull WebView mWebView,
      @NonNull TitleBarBinding viewTitleBar) {
    this.rootView = rootView;
    this.icWebTitle = icWebTitle;
    this.mProgress = mProgress;
    this.mWebView = mWebView;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns the new root rather than parent, while
    // parent still supplies layout params. The manual addView keeps that return value and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.as, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID to id before searching, so a break leaves id naming the first
    // missing view.
    missingId: {
      id = R.id.pv;
      ConstraintLayout icWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (icWebTitle == null) {
        break missingId;
      }

      id = R.id.z2;
      ProgressBar mProgress = ViewBindings.findChildViewById(rootView, id);
      if (mProgress == null) {
        break missingId;
      }

      id = R.id.z3;
      WebView mWebView = ViewBindings.findChildViewById(rootView, id);
      if (mWebView == null) {
        break missingId;
      }

      id = R.id.b0i;
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_viewTitleBar = TitleBarBinding.bind(viewTitleBar);

      // The root itself is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityWebBinding((ConstraintLayout) rootView, icWebTitle, mProgress, mWebView,
          binding_viewTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
