/*
 * Gives typed access to the views of layout R.layout.nj, under a ConstraintLayout root. These are
 * three ConstraintLayout rows and four SwitchButton widgets from com.syveza.app.mvp.view. The
 * inflate overloads load the layout and feed the root to bind, which resolves all seven IDs before
 * building the instance through the private constructor. The fields are public and final, so
 * callers read the switches directly but cannot replace them after binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.syveza.app.mvp.view.SwitchButton;

public final class MessageSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPostLike;

  @NonNull
  public final ConstraintLayout clSystemMessage;

  @NonNull
  public final ConstraintLayout clUserFollow;

  /**
   * There are four SwitchButton fields but only three ConstraintLayout fields; sbImMessage has no
   * matching cl field.
   */
  @NonNull
  public final SwitchButton sbImMessage;

  @NonNull
  public final SwitchButton sbPostLike;

  @NonNull
  public final SwitchButton sbSystemMessage;

  @NonNull
  public final SwitchButton sbUserFollow;

  private MessageSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPostLike, @NonNull ConstraintLayout clSystemMessage,
      @NonNull ConstraintLayout clUserFollow, @NonNull SwitchButton sbImMessage,
      @NonNull SwitchButton sbPostLike, @NonNull SwitchButton sbSystemMessage,
      @NonNull SwitchButton sbUserFollow) {
    this.rootView = rootView;
    this.clPostLike = clPostLike;
    this.clSystemMessage = clSystemMessage;
    this.clUserFollow = clUserFollow;
    this.sbImMessage = sbImMessage;
    this.sbPostLike = sbPostLike;
    this.sbSystemMessage = sbSystemMessage;
    this.sbUserFollow = sbUserFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, producing a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true the root is added with addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.nj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // Each step stores the ID in id before searching, so a break leaves id at the missing view. If
    // R.id.a6e is absent, the three cl rows have already been found and the message names
    // R.id.a6e.
    missingId: {
      id = R.id.il;
      ConstraintLayout clPostLike = ViewBindings.findChildViewById(rootView, id);
      if (clPostLike == null) {
        break missingId;
      }

      id = R.id.ir;
      ConstraintLayout clSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (clSystemMessage == null) {
        break missingId;
      }

      id = R.id.ix;
      ConstraintLayout clUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (clUserFollow == null) {
        break missingId;
      }

      id = R.id.a6e;
      // The SwitchButton type is inferred from this variable, so a different view class under
      // R.id.a6e fails with ClassCastException rather than the missing-view error.
      SwitchButton sbImMessage = ViewBindings.findChildViewById(rootView, id);
      if (sbImMessage == null) {
        break missingId;
      }

      id = R.id.a6f;
      SwitchButton sbPostLike = ViewBindings.findChildViewById(rootView, id);
      if (sbPostLike == null) {
        break missingId;
      }

      id = R.id.a6h;
      SwitchButton sbSystemMessage = ViewBindings.findChildViewById(rootView, id);
      if (sbSystemMessage == null) {
        break missingId;
      }

      id = R.id.a6i;
      SwitchButton sbUserFollow = ViewBindings.findChildViewById(rootView, id);
      if (sbUserFollow == null) {
        break missingId;
      }

      return new MessageSettingsBinding((ConstraintLayout) rootView, clPostLike, clSystemMessage,
          clUserFollow, sbImMessage, sbPostLike, sbSystemMessage, sbUserFollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
