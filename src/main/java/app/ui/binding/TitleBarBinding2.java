/*
 * Binds layout R.layout.oe, whose ConstraintLayout root is itself the bar. bind looks up three
 * required children by id and stores the root twice, as rootView and as viewTitleBar. inflate
 * creates the tree and defers to bind, which returns a filled binding or throws naming the missing
 * id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class TitleBarBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  private TitleBarBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView btnTitleBack,
      @NonNull ImageView ivTitleRight, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnTitleBack = btnTitleBack;
    this.ivTitleRight = ivTitleRight;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBarBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns this root; when attachToParent is true, parent must
    // be non-null for addView below.
    View root = inflater.inflate(R.layout.oe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only three lookups can fail here, since the fourth field is taken from the root rather than
    // searched for.
    missingId: {
      id = R.id.gh;
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.wv;
      ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.ayw;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the bar, being the root, is reused here
      // instead; the same cast requires the root to be a ConstraintLayout.
      ConstraintLayout viewTitleBar = (ConstraintLayout) rootView;

      return new TitleBarBinding2((ConstraintLayout) rootView, btnTitleBack, ivTitleRight, tvTitle,
          viewTitleBar);
    }
    // Example: if ivTitleRight is missing, id is R.id.wv and tvTitle is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
