/*
 * Wraps layout R.layout.fi: bind resolves fifteen child views and hands them, with the
 * ConstraintLayout root, to the private constructor. The views include three box image views,
 * three award and three month text views, a RecyclerView and a TaskProgressView. The inflate
 * overloads only create the tree and delegate to bind. Lookups run in a fixed order and stop at
 * the first missing id by throwing, so a returned binding never carries a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.view.TaskProgressView;
import app.duoyo.bolo.R;

public final class TaskRewardBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; the content field below is a separate ConstraintLayout found
   * beneath this root, not the root itself.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView box1;

  @NonNull
  public final AppCompatImageView box2;

  @NonNull
  public final AppCompatImageView box3;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TaskProgressView taskProgress;

  @NonNull
  public final TextView tvAward1;

  @NonNull
  public final TextView tvAward2;

  @NonNull
  public final TextView tvAward3;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMonth1;

  @NonNull
  public final TextView tvMonth2;

  @NonNull
  public final TextView tvMonth3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes fifteen views plus the root; only bind calls it, after each lookup has succeeded.
   */
  private TaskRewardBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView box1,
      @NonNull AppCompatImageView box2, @NonNull AppCompatImageView box3,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView ivClose,
      @NonNull RecyclerView recyclerView, @NonNull TaskProgressView taskProgress,
      @NonNull TextView tvAward1, @NonNull TextView tvAward2, @NonNull TextView tvAward3,
      @NonNull TextView tvDesc, @NonNull TextView tvMonth1, @NonNull TextView tvMonth2,
      @NonNull TextView tvMonth3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.box1 = box1;
    this.box2 = box2;
    this.box3 = box3;
    this.content = content;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.taskProgress = taskProgress;
    this.tvAward1 = tvAward1;
    this.tvAward2 = tvAward2;
    this.tvAward3 = tvAward3;
    this.tvDesc = tvDesc;
    this.tvMonth1 = tvMonth1;
    this.tvMonth2 = tvMonth2;
    this.tvMonth3 = tvMonth3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fi, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast of rootView to ConstraintLayout happens only after all fifteen lookups succeed. A
   * root of the wrong type is therefore reported as a ClassCastException, not as a missing view.
   */
  @NonNull
  public static TaskRewardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // Handled like the R.id lookups below: if box1 is absent, getResourceName turns this number
      // into the name shown in the exception.
      id = 2131361954;
      AppCompatImageView box1 = ViewBindings.findChildViewById(rootView, id);
      if (box1 == null) {
        break missingId;
      }

      id = R.id.dp;
      AppCompatImageView box2 = ViewBindings.findChildViewById(rootView, id);
      if (box2 == null) {
        break missingId;
      }

      id = R.id.dq;
      AppCompatImageView box3 = ViewBindings.findChildViewById(rootView, id);
      if (box3 == null) {
        break missingId;
      }

      id = R.id.jq;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.sm;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.a4f;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a_k;
      // TaskProgressView is cast implicitly from the generic result, so the view with id R.id.a_k
      // must be of that class or a subclass.
      TaskProgressView taskProgress = ViewBindings.findChildViewById(rootView, id);
      if (taskProgress == null) {
        break missingId;
      }

      id = R.id.abq;
      TextView tvAward1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAward1 == null) {
        break missingId;
      }

      id = R.id.abr;
      TextView tvAward2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAward2 == null) {
        break missingId;
      }

      id = R.id.abs;
      TextView tvAward3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAward3 == null) {
        break missingId;
      }

      id = R.id.acq;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.afs;
      TextView tvMonth1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth1 == null) {
        break missingId;
      }

      id = R.id.aft;
      TextView tvMonth2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth2 == null) {
        break missingId;
      }

      id = R.id.afu;
      TextView tvMonth3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth3 == null) {
        break missingId;
      }

      id = R.id.aih;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // box1 through box3, tvAward1 through tvAward3 and tvMonth1 through tvMonth3 share types, so
      // swapping two of them here would compile and bind the wrong views.
      return new TaskRewardBinding((ConstraintLayout) rootView, box1, box2, box3, content, ivClose,
          recyclerView, taskProgress, tvAward1, tvAward2, tvAward3, tvDesc, tvMonth1, tvMonth2,
          tvMonth3, tvTitle);
    }
    // Reached only after a break, when id is the one lookup that returned null. For example, it is
    // R.id.jq when content is missing but box1 to box3 were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
