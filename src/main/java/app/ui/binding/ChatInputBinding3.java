/*
 * Holds typed references to the four required children of the R.layout.of layout, which sits under
 * a ConstraintLayout root. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds each child by ID and only then calls the private constructor, so a returned binding
 * never has a null field. Callers can also call bind directly on a tree inflated elsewhere, and
 * the final fields mean a binding never changes which views it points to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class ChatInputBinding3 implements ViewBinding {
  /**
   * The same object that was passed to bind, stored after the cast to ConstraintLayout; getRoot
   * returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnSend;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout inputView;

  private ChatInputBinding3(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnSend,
      @NonNull FrameLayout emptyView, @NonNull EditText etContent,
      @NonNull FrameLayout inputView) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.emptyView = emptyView;
    this.etContent = etContent;
    this.inputView = inputView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and without layout params
    // sized for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is left to addView below, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.of, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputBinding3 bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // A null lookup breaks out of this block while id still holds the ID that failed. For example,
    // if btnSend and emptyView are found but R.id.lp is not, id equals R.id.lp at the throw and
    // R.id.qt is never checked.
    missingId: {
      id = R.id.fr;
      FrameLayout btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.li;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.lp;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.qt;
      FrameLayout inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      return new ChatInputBinding3((ConstraintLayout) rootView, btnSend, emptyView, etContent,
          inputView);
    }
    // getResourceName turns the failing int ID into its resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
