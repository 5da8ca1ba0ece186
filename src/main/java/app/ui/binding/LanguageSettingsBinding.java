/*
 * Binds layout R.layout.ak. inflate creates the tree and passes its root to bind, which looks up
 * thirteen required children by id and stores them in final fields; the children include seven
 * radio buttons and a RadioGroup. bind only fetches views, so which button is checked and how the
 * buttons relate to the group come from the layout or from callers. Either every field is filled
 * or bind throws, so callers can use any field without a null check, and getRoot returns the whole
 * tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.syveza.app.utils.StatusBarView;

public final class LanguageSettingsBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it must be a ConstraintLayout because bind casts
   * to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final FrameLayout flLanguageSave;

  @NonNull
  public final RadioButton rbtnLanguageArabic;

  @NonNull
  public final RadioButton rbtnLanguageAuto;

  @NonNull
  public final RadioButton rbtnLanguageChina;

  @NonNull
  public final RadioButton rbtnLanguageEnglish;

  @NonNull
  public final RadioButton rbtnLanguageTuErQi;

  @NonNull
  public final RadioButton rbtnLanguageYinDi;

  @NonNull
  public final RadioButton rbtnLanguageYinNi;

  /**
   * Looked up by its own id, separately from the radio buttons; bind does not check that those
   * buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup rgLanguage;

  @NonNull
  public final StatusBarView statusView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Only bind calls this, after all thirteen lookups succeeded, so each NonNull holds.
   */
  private LanguageSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnTitleBack, @NonNull FrameLayout flLanguageSave,
      @NonNull RadioButton rbtnLanguageArabic, @NonNull RadioButton rbtnLanguageAuto,
      @NonNull RadioButton rbtnLanguageChina, @NonNull RadioButton rbtnLanguageEnglish,
      @NonNull RadioButton rbtnLanguageTuErQi, @NonNull RadioButton rbtnLanguageYinDi,
      @NonNull RadioButton rbtnLanguageYinNi, @NonNull RadioGroup rgLanguage,
      @NonNull StatusBarView statusView, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnTitleBack = btnTitleBack;
    this.flLanguageSave = flLanguageSave;
    this.rbtnLanguageArabic = rbtnLanguageArabic;
    this.rbtnLanguageAuto = rbtnLanguageAuto;
    this.rbtnLanguageChina = rbtnLanguageChina;
    this.rbtnLanguageEnglish = rbtnLanguageEnglish;
    this.rbtnLanguageTuErQi = rbtnLanguageTuErQi;
    this.rbtnLanguageYinDi = rbtnLanguageYinDi;
    this.rbtnLanguageYinNi = rbtnLanguageYinNi;
    this.rgLanguage = rgLanguage;
    this.statusView = statusView;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns this layout's root, not parent; parent still shapes
    // the root's layout params, and the add is done just below.
    View root = inflater.inflate(R.layout.ak, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first miss, so a layout lacking several views
    // reports only the earliest one.
    missingId: {
      id = R.id.gh;
      TextView btnTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.o8;
      FrameLayout flLanguageSave = ViewBindings.findChildViewById(rootView, id);
      if (flLanguageSave == null) {
        break missingId;
      }

      // Each of the seven radio buttons is required on its own; a layout that omits any single one
      // of them makes bind throw.
      id = R.id.a43;
      RadioButton rbtnLanguageArabic = ViewBindings.findChildViewById(rootView, id);
      if (rbtnLanguageArabic == null) {
        break missingId;
      }

      id = R.id.a44;
      RadioButton rbtnLanguageAuto = ViewBindings.findChildViewById(rootView, id);
      if (rbtnLanguageAuto == null) {
        break missingId;
      }

      id = R.id.a45;
      RadioButton rbtnLanguageChina = ViewBindings.findChildViewById(rootView, id);
      if (rbtnLanguageChina == null) {
        break missingId;
      }

      id = R.id.a46;
      RadioButton rbtnLanguageEnglish = ViewBindings.findChildViewById(rootView, id);
      if (rbtnLanguageEnglish == null) {
        break missingId;
      }

      id = R.id.a47;
      RadioButton rbtnLanguageTuErQi = ViewBindings.findChildViewById(rootView, id);
      if (rbtnLanguageTuErQi == null) {
        break missingId;
      }

      id = R.id.a48;
      RadioButton rbtnLanguageYinDi = ViewBindings.findChildViewById(rootView, id);
      if (rbtnLanguageYinDi == null) {
        break missingId;
      }

      id = R.id.a49;
      RadioButton rbtnLanguageYinNi = ViewBindings.findChildViewById(rootView, id);
      if (rbtnLanguageYinNi == null) {
        break missingId;
      }

      id = R.id.a4m;
      RadioGroup rgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rgLanguage == null) {
        break missingId;
      }

      id = R.id.a8u;
      StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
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

      // The cast on rootView throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new LanguageSettingsBinding((ConstraintLayout) rootView, btnTitleBack, flLanguageSave,
          rbtnLanguageArabic, rbtnLanguageAuto, rbtnLanguageChina, rbtnLanguageEnglish,
          rbtnLanguageTuErQi, rbtnLanguageYinDi, rbtnLanguageYinNi, rgLanguage, statusView, tvTitle,
          viewTitleBar);
    }
    // Example: if rgLanguage is missing, the nine lookups before it pass, id holds R.id.a4m, and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
