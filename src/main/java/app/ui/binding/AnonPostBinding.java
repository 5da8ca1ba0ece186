/*
 * Gives typed access to the views of layout R.layout.a2 without repeated id lookups. Either
 * inflate overload builds the view tree and hands its root to bind, and bind can also be called on
 * a root that is already inflated. bind finds eleven required children by id under the
 * ConstraintLayout root and stores them in final public fields. If a child is absent, bind throws
 * a NullPointerException that names that id, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.syveza.app.utils.StatusBarView;

public final class AnonPostBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final EditText editAnon;

  @NonNull
  public final AppCompatImageView ivAnonWarn;

  @NonNull
  public final RecyclerView rvAnonReport;

  /**
   * The lookup result is assigned to a StatusBarView, so the view with R.id.a8u in the layout must
   * be of that class or assignment fails with ClassCastException.
   */
  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView tvAnonAlbumTitle;

  @NonNull
  public final TextView tvAnonPostTitle;

  @NonNull
  public final TextView tvAnonWarn;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Private, so instances come only from bind, which calls this only after every lookup returned
   * non-null.
   */
  private AnonPostBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnTitleBack,
      @NonNull EditText editAnon, @NonNull AppCompatImageView ivAnonWarn,
      @NonNull RecyclerView rvAnonReport, @NonNull StatusBarView statusView,
      @NonNull TextView tvAnonAlbumTitle, @NonNull TextView tvAnonPostTitle,
      @NonNull TextView tvAnonWarn, @NonNull TextView tvSubmit, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnTitleBack = btnTitleBack;
    this.editAnon = editAnon;
    this.ivAnonWarn = ivAnonWarn;
    this.rvAnonReport = rvAnonReport;
    this.statusView = statusView;
    this.tvAnonAlbumTitle = tvAnonAlbumTitle;
    this.tvAnonPostTitle = tvAnonPostTitle;
    this.tvAnonWarn = tvAnonWarn;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnonPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's LayoutParams from, so the
    // caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnonPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only shapes the root's LayoutParams;
    // with attach true the inflater would return the parent, and bind needs the layout root.
    View root = inflater.inflate(R.layout.a2, parent, false);
    // Attaching requires a non-null parent; with a null parent this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnonPostBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block to the throw below, so the return inside is
    // reached only when all eleven views were found. Lookups run in the listed order, so the
    // exception names the first missing one: if R.id.gh and R.id.lb are found but R.id.w3 is not,
    // id still holds R.id.w3 at the break.
    missingId: {
      id = R.id.gh;
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.lb;
      EditText editAnon = ViewBindings.findChildViewById(rootView, id);
      if (editAnon == null) {
        break missingId;
      }

      id = R.id.w3;
      AppCompatImageView ivAnonWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivAnonWarn == null) {
        break missingId;
      }

      id = R.id.a5l;
      RecyclerView rvAnonReport = ViewBindings.findChildViewById(rootView, id);
      if (rvAnonReport == null) {
        break missingId;
      }

      id = R.id.a8u;
      StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.ajx;
      TextView tvAnonAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnonAlbumTitle == null) {
        break missingId;
      }

      id = R.id.ajy;
      TextView tvAnonPostTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnonPostTitle == null) {
        break missingId;
      }

      id = R.id.ajz;
      TextView tvAnonWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvAnonWarn == null) {
        break missingId;
      }

      id = R.id.ai4;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException, after every lookup has passed.
      return new AnonPostBinding((ConstraintLayout) rootView, btnTitleBack, editAnon, ivAnonWarn,
          rvAnonReport, statusView, tvAnonAlbumTitle, tvAnonPostTitle, tvAnonWarn, tvSubmit, tvTitle,
          viewTitleBar);
    }
    // Converts the int id into its full resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
