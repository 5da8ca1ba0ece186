/*
 * Binds a layout whose LinearLayout root holds a nested LinearLayout, a RecyclerView and a
 * TextView. inflate builds it from R.layout.eu and calls bind. bind checks each id in order and
 * throws if one is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class GameMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a LinearLayout, so the view found under this id must be a LinearLayout or subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnPK;

  @NonNull
  public final RecyclerView menuRecyclerView;

  @NonNull
  public final TextView tvGameTitle;

  private GameMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnPK,
      @NonNull RecyclerView menuRecyclerView, @NonNull TextView tvGameTitle) {
    this.rootView = rootView;
    this.btnPK = btnPK;
    this.menuRecyclerView = menuRecyclerView;
    this.tvGameTitle = tvGameTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.eu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null, and id keeps that value for the error path.
      id = R.id.fi;
      LinearLayout btnPK = ViewBindings.findChildViewById(rootView, id);
      if (btnPK == null) {
        break missingId;
      }

      id = R.id.zv;
      RecyclerView menuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (menuRecyclerView == null) {
        break missingId;
      }

      id = R.id.adk;
      TextView tvGameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGameTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed.
      return new GameMenuBinding((LinearLayout) rootView, btnPK, menuRecyclerView, tvGameTitle);
    }
    // Turns the int id into its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
