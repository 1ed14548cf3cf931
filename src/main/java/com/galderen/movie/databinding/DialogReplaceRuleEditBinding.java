/*
 * Binds the replace-rule edit dialog. It finds the cancel and save buttons, the name and scope
 * inputs with matching TextInputLayout fields, a menu icon, a patterns container and an add-rule
 * text, and exposes each through a final field. bind is the one place views are resolved, and both
 * inflate overloads route through it. A binding is therefore either complete or never created. The
 * patterns container is held only as a LinearLayout, and its children are not bound here.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galderen.movie.R;

public final class DialogReplaceRuleEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextInputEditText ruleNameInput;

  @NonNull
  public final TextInputEditText ruleScopeInput;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final LinearLayout patternsContainer;

  @NonNull
  public final TextInputLayout ruleNameLayout;

  @NonNull
  public final TextInputLayout ruleScopeLayout;

  @NonNull
  public final TextView addRuleText;

  public DialogReplaceRuleEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelButton, @NonNull Button saveButton,
      @NonNull TextInputEditText ruleNameInput, @NonNull TextInputEditText ruleScopeInput,
      @NonNull ImageView menuIcon, @NonNull LinearLayout patternsContainer,
      @NonNull TextInputLayout ruleNameLayout, @NonNull TextInputLayout ruleScopeLayout,
      @NonNull TextView addRuleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.ruleNameInput = ruleNameInput;
    this.ruleScopeInput = ruleScopeInput;
    this.menuIcon = menuIcon;
    this.patternsContainer = patternsContainer;
    this.ruleNameLayout = ruleNameLayout;
    this.ruleScopeLayout = ruleScopeLayout;
    this.addRuleText = addRuleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReplaceRuleEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReplaceRuleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, then added to parent only when attachToParent is true,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_replace_rule_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a child is missing, the exception leaves the root already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogReplaceRuleEditBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The btn_cancel, btn_save and iv_menu ids are also looked up by the parser edit binding.
      // findChildViewById searches only beneath the given root, so sharing these ids across the
      // two layouts does not mix their views.
      id = R.id.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.et_rule_name;
      TextInputEditText ruleNameInput = ViewBindings.findChildViewById(rootView, id);
      if (ruleNameInput == null) {
        break missingId;
      }

      id = R.id.et_rule_scope;
      TextInputEditText ruleScopeInput = ViewBindings.findChildViewById(rootView, id);
      if (ruleScopeInput == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      // Only the container itself is required. Any rows later added to it are not bound by this
      // class.
      id = R.id.ll_patterns_container;
      LinearLayout patternsContainer = ViewBindings.findChildViewById(rootView, id);
      if (patternsContainer == null) {
        break missingId;
      }

      id = R.id.til_rule_name;
      TextInputLayout ruleNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleNameLayout == null) {
        break missingId;
      }

      id = R.id.til_rule_scope;
      TextInputLayout ruleScopeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ruleScopeLayout == null) {
        break missingId;
      }

      id = R.id.tv_rule_add;
      TextView addRuleText = ViewBindings.findChildViewById(rootView, id);
      if (addRuleText == null) {
        break missingId;
      }

      // This is reached only when all nine children were found. The root must also be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new DialogReplaceRuleEditBinding((ConstraintLayout) rootView, cancelButton, saveButton,
          ruleNameInput, ruleScopeInput, menuIcon, patternsContainer, ruleNameLayout,
          ruleScopeLayout, addRuleText);
    }
    // id still holds the failing lookup. For example, without tv_rule_add every earlier check
    // passes, the last break fires, and the message names tv_rule_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
