/*
 * Holds typed references to the views of a layout: a confirm image, an inner content container,
 * two further images and a text view. bind checks five child IDs in sequence and constructs the
 * binding only when all of them resolve, so every public field is non-null for the instance's
 * lifetime. inflate is the entry point when no view exists yet. bind alone suits a tree that was
 * already inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSayHiGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnConfirm;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView ivFinger;

  @NonNull
  public final TextView tvContent;

  private DialogSayHiGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnConfirm, @NonNull ConstraintLayout content,
      @NonNull AppCompatImageView image1, @NonNull AppCompatImageView ivFinger,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.content = content;
    this.image1 = image1;
    this.ivFinger = ivFinger;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSayHiGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSayHiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the inflated root as the value passed to
    // bind. If attachToParent is true with a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.ft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSayHiGuideBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups share this block. The first null jumps past the return and leaves id on that
    // view, so the exception names it.
    missingId: {
      id = R.id.e9;
      AppCompatImageView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.jq;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.image1;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.sz;
      AppCompatImageView ivFinger = ViewBindings.findChildViewById(rootView, id);
      if (ivFinger == null) {
        break missingId;
      }

      id = R.id.ach;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Only the root is cast to ConstraintLayout; content is a separate ConstraintLayout found
      // below it.
      return new DialogSayHiGuideBinding((ConstraintLayout) rootView, btnConfirm, content, image1,
          ivFinger, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
