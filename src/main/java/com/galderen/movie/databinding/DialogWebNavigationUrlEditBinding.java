/*
 * Gives typed access to a two-field edit form, a name input and a url input, each with its
 * TextInputLayout. It also holds a cancel and a save button, all under a ConstraintLayout root.
 * The inflate overloads inflate the form and then call bind, which callers with an existing root
 * may also call directly. bind resolves the six children by id in a fixed order and throws on the
 * first one absent, so every field in a built holder is non-null.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galderen.movie.R;

/** View Binding for R.layout.dialog_web_navigation_url_edit */
public final class DialogWebNavigationUrlEditBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootLayout;

  /**
   * Only the button references are held here; what a click does is set by the caller.
   */
  @NonNull public final Button cancelButton;

  @NonNull public final Button saveButton;

  /**
   * Text is read and written through these edit texts. The matching TextInputLayout fields below
   * are where hints or errors can be shown.
   */
  @NonNull public final TextInputEditText nameEditText;

  @NonNull public final TextInputEditText urlEditText;

  @NonNull public final TextInputLayout nameLayout;

  @NonNull public final TextInputLayout urlLayout;

  /**
   * Arguments follow the order bind finds them in; each must be a view under rootLayout.
   */
  public DialogWebNavigationUrlEditBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button cancelButton, @NonNull Button saveButton,
      @NonNull TextInputEditText nameEditText, @NonNull TextInputEditText urlEditText,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputLayout urlLayout) {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.nameEditText = nameEditText;
    this.urlEditText = urlEditText;
    this.nameLayout = nameLayout;
    this.urlLayout = urlLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogWebNavigationUrlEditBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWebNavigationUrlEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not done by the inflater, so the view returned is the layout's own root. That
    // root is what bind and the cast below need.
    View root = inflater.inflate(R.layout.dialog_web_navigation_url_edit, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWebNavigationUrlEditBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the failed view. For example, if
    // both buttons and et_web_name are found but et_web_url is not, the exception names
    // et_web_url.
    missingId: {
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

      id = R.id.et_web_name;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.et_web_url;
      TextInputEditText urlEditText = ViewBindings.findChildViewById(rootView, id);
      if (urlEditText == null) {
        break missingId;
      }

      id = R.id.til_web_name;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.til_web_url;
      TextInputLayout urlLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlLayout == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new DialogWebNavigationUrlEditBinding((ConstraintLayout) rootView, cancelButton,
          saveButton, nameEditText, urlEditText, nameLayout, urlLayout);
    }
    // getResourceName gives a readable name for the failed id in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
