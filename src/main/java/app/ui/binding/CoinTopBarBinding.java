/*
 * Holds typed references to the views of one layout whose root is a LinearLayout: an image, two
 * FrameLayouts and two TextViews. Callers either call inflate, which builds the view tree and then
 * calls bind, or pass an existing root to bind directly. bind looks up each child by id and calls
 * the private constructor only after all five are found, so a created instance always has every
 * child reference set. getRoot returns the LinearLayout that callers place on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBindings;

public final class CoinTopBarBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatImageView image;

  @androidx.annotation.NonNull
  public final FrameLayout image2;

  @androidx.annotation.NonNull
  public final FrameLayout topView;

  @androidx.annotation.NonNull
  public final TextView tvCoin;

  @androidx.annotation.NonNull
  public final TextView tvContent;

  private CoinTopBarBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull AppCompatImageView image,
      @androidx.annotation.NonNull FrameLayout image2,
      @androidx.annotation.NonNull FrameLayout topView, @androidx.annotation.NonNull TextView tvCoin,
      @androidx.annotation.NonNull TextView tvContent) {
    this.rootView = rootView;
    this.image = image;
    this.image2 = image2;
    this.topView = topView;
    this.tvCoin = tvCoin;
    this.tvContent = tvContent;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static CoinTopBarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached; the caller must add it itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CoinTopBarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the inflater can build layout parameters for the root. Attaching is
    // done by hand below, so when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.cx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CoinTopBarBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so breaking out of this block leaves id naming
    // the first child that was absent. For example, if q3 is found but q4 is not, id still holds
    // R.id.q4 when the exception is built.
    missingId: {
      id = R.id.q3;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.q4;
      FrameLayout image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.ab2;
      FrameLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.acd;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.ach;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new CoinTopBarBinding((LinearLayout) rootView, image, image2, topView, tvCoin,
          tvContent);
    }
    // Turns the numeric id into its resource name so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
