/*
 * Wraps a layout rooted in a ConstraintLayout that holds an EditText, six TextViews, a
 * NestedScrollView, a RecyclerView, a second ConstraintLayout, a FrameLayout, a LinearLayout and
 * an embedded title bar. bind looks up these thirteen children in a fixed order and builds the
 * instance only after all are found. The title bar is found as a plain View and passed to
 * TitleBarBinding2.bind, so callers reach its parts through that nested binding rather than
 * through a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBindings;

public final class FeedbackBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final TextView btnOk;

  @androidx.annotation.NonNull
  public final TextView btnSubmit;

  @androidx.annotation.NonNull
  public final EditText etContent;

  @androidx.annotation.NonNull
  public final FrameLayout view1;

  @androidx.annotation.NonNull
  public final LinearLayout view2;

  @androidx.annotation.NonNull
  public final NestedScrollView nestedScrollView;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final ConstraintLayout successView;

  @androidx.annotation.NonNull
  public final TitleBarBinding2 titleBar;

  @androidx.annotation.NonNull
  public final TextView tvNum;

  @androidx.annotation.NonNull
  public final TextView tvTitle;

  @androidx.annotation.NonNull
  public final TextView tvTitle1;

  @androidx.annotation.NonNull
  public final TextView tvTitle2;

  /**
   * Parameter order differs from field declaration order: view1 and view2 come last, matching the
   * order in which bind passes them. A new argument must be placed so that it lines up with the
   * call in bind.
   */
  private FeedbackBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView btnOk, @androidx.annotation.NonNull TextView btnSubmit,
      @androidx.annotation.NonNull EditText etContent,
      @androidx.annotation.NonNull NestedScrollView nestedScrollView,
      @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull ConstraintLayout successView,
      @androidx.annotation.NonNull TitleBarBinding2 titleBar, @androidx.annotation.NonNull TextView tvNum,
      @androidx.annotation.NonNull TextView tvTitle, @androidx.annotation.NonNull TextView tvTitle1,
      @androidx.annotation.NonNull TextView tvTitle2,
      @androidx.annotation.NonNull FrameLayout view1,
      @androidx.annotation.NonNull LinearLayout view2) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.successView = successView;
    this.titleBar = titleBar;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FeedbackBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FeedbackBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when one is given, but the root is attached only by the
    // explicit addView below. So attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.nr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FeedbackBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id is updated before every lookup so that, at the first null, the break leaves it pointing
    // at the missing child. For example, with btnOk and btnSubmit found but the EditText absent,
    // the message names the resource for R.id.lp.
    missingId: {
      id = R.id.fd;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.gg;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.lp;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.a1l;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.a4f;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a95;
      ConstraintLayout successView = ViewBindings.findChildViewById(rootView, id);
      if (successView == null) {
        break missingId;
      }

      id = R.id.aam;
      // Looked up as a generic View because only TitleBarBinding2.bind, on the next line, needs
      // its type. The null check comes first so that bind is never handed null.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarBinding2 binding_titleBar = TitleBarBinding2.bind(titleBar);

      id = R.id.agb;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.aih;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.aii;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.aij;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.azx;
      // The FrameLayout and the LinearLayout found by the last two lookups become view1 and view2
      // respectively.
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.azy;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      return new FeedbackBinding((ConstraintLayout) rootView, btnOk, btnSubmit, etContent,
          nestedScrollView, recyclerView, successView, binding_titleBar, tvNum, tvTitle, tvTitle1,
          tvTitle2, frameLayout, linearLayout);
    }
    // Converts the id recorded at the failing step into a resource name. This runs only after a
    // break, since every successful path returns above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
