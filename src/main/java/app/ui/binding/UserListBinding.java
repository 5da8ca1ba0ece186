/*
 * Binds a layout rooted in a ConstraintLayout with an image, two TextViews, a SmartRefreshLayout,
 * a RecyclerView and an embedded title bar. bind finds the six children in order and wraps the
 * title bar's view with TitleBarBinding2.bind, so callers use viewTitleBar as a nested binding.
 * Unlike RefreshListBinding, the SmartRefreshLayout here is a child rather than the root, and it
 * is exposed as its own field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UserListBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivAvatar;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @androidx.annotation.NonNull
  public final TextView tvNickName;

  @androidx.annotation.NonNull
  public final TextView tvNum;

  @androidx.annotation.NonNull
  public final TitleBarBinding2 viewTitleBar;

  private UserListBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull AppCompatImageView ivAvatar,
      @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull SmartRefreshLayout smartRefreshLayout,
      @androidx.annotation.NonNull TextView tvNickName, @androidx.annotation.NonNull TextView tvNum,
      @androidx.annotation.NonNull TitleBarBinding2 viewTitleBar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvNickName = tvNickName;
    this.tvNum = tvNum;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static UserListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static UserListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout parameters. Attaching happens in the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.n2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static UserListBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the first absent child. For example, if
    // the image, list and refresh layout are found but the first TextView is missing, the message
    // names the resource for R.id.ag1.
    missingId: {
      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.a4f;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a7l;
      // Each lookup searches the whole tree under rootView, so the list is found whether or not it
      // sits inside this refresh layout.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.ag1;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.agb;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.b0i;
      // Found as a plain View and checked for null before TitleBarBinding2.bind receives it; that
      // call resolves the title bar's own children.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      TitleBarBinding2 binding_viewTitleBar = TitleBarBinding2.bind(viewTitleBar);

      // The cast requires a ConstraintLayout root.
      return new UserListBinding((ConstraintLayout) rootView, ivAvatar, recyclerView,
          smartRefreshLayout, tvNickName, tvNum, binding_viewTitleBar);
    }
    // Reached only after a break, so id holds the resource id of the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
