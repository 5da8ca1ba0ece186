/*
 * Wraps one inflated layout in an object whose final public fields point straight at its nine
 * required child views, so callers reach them without repeated lookups. Callers either use an
 * inflate overload, which builds the view tree and hands its root to bind, or pass an already
 * inflated root to bind directly. bind resolves each child by id in a fixed order. It then either
 * builds the binding through the private constructor or throws, naming the first id it could not
 * find. The object holds no state beyond these view references, each set once at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.chatroom.view.ChatroomMusicController;
import app.duoyo.bolo.R;

import com.syveza.app.utils.StatusBarView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, since the constructor is private, so every public field is
 * non-null once an instance exists.
 */
public final class ChatroomMusicListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the narrower ConstraintLayout type
   * instead of plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatroomMusicController controller;

  @NonNull
  public final FrameLayout flAdd;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Performs no checks of its own; bind is what guarantees that none of these arguments is null.
   */
  private ChatroomMusicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatroomMusicController controller, @NonNull FrameLayout flAdd,
      @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl, @NonNull StatusBarView statusView,
      @NonNull TextView tvBack, @NonNull TextView tvCount, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.controller = controller;
    this.flAdd = flAdd;
    this.rv = rv;
    this.srl = srl;
    this.statusView = statusView;
    this.tvBack = tvBack;
    this.tvCount = tvCount;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), so the root is built with no parent to generate
   * its layout params from.
   */
  @NonNull
  public static ChatroomMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it directly;
   * with false, parent may be null.
   */
  @NonNull
  public static ChatroomMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand below lets the inflater still use parent for the
    // root's layout params. bind then always receives the inflated root, not the parent that an
    // attaching inflate call would return.
    View root = inflater.inflate(R.layout.a7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so a missing child throws only after the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException if any of the nine ids has no matching view below rootView. The
   * ConstraintLayout cast is applied only after every lookup succeeds.
   */
  @NonNull
  public static ChatroomMusicListBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return while id still holds
    // the value that failed. For example, if rv is absent, the lookups for controller and flAdd
    // succeed, id becomes R.id.a5k, and the exception names that resource.
    missingId: {
      id = R.id.jw;
      // The result is assigned to the declared field type, so a view of another class under this
      // id fails with ClassCastException here rather than returning null.
      ChatroomMusicController controller = ViewBindings.findChildViewById(rootView, id);
      if (controller == null) {
        break missingId;
      }

      id = R.id.o3;
      FrameLayout flAdd = ViewBindings.findChildViewById(rootView, id);
      if (flAdd == null) {
        break missingId;
      }

      id = R.id.a5k;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.a8b;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.a8u;
      StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.abt;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.aci;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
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

      return new ChatroomMusicListBinding((ConstraintLayout) rootView, controller, flAdd, rv, srl,
          statusView, tvBack, tvCount, tvTitle, viewTitleBar);
    }
    // Reached only through a break above, so id is the first id in lookup order that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
