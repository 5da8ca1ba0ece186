/*
 * Binds a layout whose ConstraintLayout root holds twelve required children, among them two
 * EditTexts, a RecyclerView, a StatusBarView and a nested ConstraintLayout, and exposes them as
 * public final fields. The inflate overloads inflate the layout and hand its root to bind, which
 * is the only caller of the private constructor, so a constructed binding never has a null field.
 * bind checks the children one by one in field order and stops at the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.syveza.app.utils.StatusBarView;

public final class FeedbackFormBinding implements ViewBinding {
  /**
   * The inflated root returned by getRoot; each public field below is a view found beneath it.
   */
  private final ConstraintLayout rootView;

  public final TextView btnSubmit;

  public final TextView btnTitleBack;

  public final EditText etContent;

  public final EditText etEmail;

  public final RecyclerView recyclerView;

  public final StatusBarView statusView;

  public final TextView tvAlbumTitle;

  public final TextView tvEmailTitle;

  public final TextView tvInputTip;

  public final TextView tvNum;

  public final TextView tvTitle;

  /**
   * A ConstraintLayout nested under the root and bound as a single view; this class binds none of
   * its own children.
   */
  public final ConstraintLayout viewTitleBar;

  private FeedbackFormBinding(ConstraintLayout rootView, TextView btnSubmit,
      TextView btnTitleBack, EditText etContent, EditText etEmail,
      RecyclerView recyclerView, StatusBarView statusView,
      TextView tvAlbumTitle, TextView tvEmailTitle, TextView tvInputTip,
      TextView tvNum, TextView tvTitle, ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnTitleBack = btnTitleBack;
    this.etContent = etContent;
    this.etEmail = etEmail;
    this.recyclerView = recyclerView;
    this.statusView = statusView;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvEmailTitle = tvEmailTitle;
    this.tvInputTip = tvInputTip;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FeedbackFormBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so the caller must
    // attach and size the root itself.
    return inflate(inflater, null, false);
  }

  public static FeedbackFormBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ar, parent, false);
    // parent is dereferenced only when attachToParent is true, so a null parent is accepted only
    // together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedbackFormBinding bind(View rootView) {
    // Each lookup records its id first, so a missing child can be named in the exception.
    int id;
    missingId: {
      id = R.id.gg;
      // findChildViewById returns the declared type through an unchecked generic cast. A view of
      // another type at this id therefore throws ClassCastException at this assignment rather than
      // the missing-view exception.
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.gh;
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.lz;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.lq;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      // R.id.a4f is also the recycler's id in ChatSendBarBinding; ids are app-wide, and each
      // lookup searches only under this root.
      id = R.id.a4f;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a8u;
      StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.ajw;
      TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.akj;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      id = R.id.akq;
      TextView tvInputTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTip == null) {
        break missingId;
      }

      id = R.id.akx;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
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

      // Reached only when all twelve lookups succeeded. Casting rootView throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FeedbackFormBinding((ConstraintLayout) rootView, btnSubmit, btnTitleBack, etContent,
          etEmail, recyclerView, statusView, tvAlbumTitle, tvEmailTitle, tvInputTip, tvNum, tvTitle,
          viewTitleBar);
    }
    // Here id still holds the last id assigned, which is the one whose lookup returned null. For
    // example, if etEmail is missing, id is R.id.lq and the message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
