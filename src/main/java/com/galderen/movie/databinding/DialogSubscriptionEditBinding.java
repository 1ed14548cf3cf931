/*
 * Gives typed access to the views of an edit form: six text inputs, two radio buttons with their
 * group, and a cancel and a save button, all under a ConstraintLayout root. The two inflate
 * overloads inflate the form and then call bind. Callers that already have the root view can call
 * bind directly. bind resolves all seventeen children by id in a fixed order and throws on the
 * first one it cannot find, so a caller never gets a holder with a null field. The object only
 * holds references, and every field is final after construction.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galderen.movie.R;

/** View Binding for R.layout.dialog_subscription_edit */
public final class DialogSubscriptionEditBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootLayout;

  /**
   * Only the references are held; click handling is up to the caller.
   */
  @NonNull public final Button cancelButton;

  @NonNull public final Button saveButton;

  /**
   * Each of the six inputs (icon, name, subname, url, uuid, version) has its edit text held here
   * and its TextInputLayout held further down. Callers read and write text through these fields.
   */
  @NonNull public final TextInputEditText iconEditText;

  @NonNull public final TextInputEditText nameEditText;

  @NonNull public final TextInputEditText subnameEditText;

  @NonNull public final TextInputEditText urlEditText;

  @NonNull public final TextInputEditText uuidEditText;

  @NonNull public final TextInputEditText versionEditText;

  /**
   * Both radio buttons are exposed on their own as well as through typeRadioGroup, so a caller can
   * check or set either button directly.
   */
  @NonNull public final RadioButton localSourceRadio;

  @NonNull public final RadioButton remoteSourceRadio;

  @NonNull public final RadioGroup typeRadioGroup;

  /**
   * The matching TextInputLayout wrappers for the six inputs. A caller can set hints or errors on
   * a wrapper while reading text from the edit text above.
   */
  @NonNull public final TextInputLayout iconLayout;

  @NonNull public final TextInputLayout nameLayout;

  @NonNull public final TextInputLayout subnameLayout;

  @NonNull public final TextInputLayout urlLayout;

  @NonNull public final TextInputLayout uuidLayout;

  @NonNull public final TextInputLayout versionLayout;

  /**
   * The arguments must already be children of rootLayout; bind finds them under the given root and
   * passes them in this order.
   */
  public DialogSubscriptionEditBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Button cancelButton, @NonNull Button saveButton,
      @NonNull TextInputEditText iconEditText, @NonNull TextInputEditText nameEditText,
      @NonNull TextInputEditText subnameEditText, @NonNull TextInputEditText urlEditText,
      @NonNull TextInputEditText uuidEditText, @NonNull TextInputEditText versionEditText,
      @NonNull RadioButton localSourceRadio, @NonNull RadioButton remoteSourceRadio,
      @NonNull RadioGroup typeRadioGroup, @NonNull TextInputLayout iconLayout,
      @NonNull TextInputLayout nameLayout, @NonNull TextInputLayout subnameLayout,
      @NonNull TextInputLayout urlLayout, @NonNull TextInputLayout uuidLayout,
      @NonNull TextInputLayout versionLayout) {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.iconEditText = iconEditText;
    this.nameEditText = nameEditText;
    this.subnameEditText = subnameEditText;
    this.urlEditText = urlEditText;
    this.uuidEditText = uuidEditText;
    this.versionEditText = versionEditText;
    this.localSourceRadio = localSourceRadio;
    this.remoteSourceRadio = remoteSourceRadio;
    this.typeRadioGroup = typeRadioGroup;
    this.iconLayout = iconLayout;
    this.nameLayout = nameLayout;
    this.subnameLayout = subnameLayout;
    this.urlLayout = urlLayout;
    this.uuidLayout = uuidLayout;
    this.versionLayout = versionLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogSubscriptionEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root's layout params come only from the
    // layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSubscriptionEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, so that bind always gets the layout's own root
    // and not the parent.
    View root = inflater.inflate(R.layout.dialog_subscription_edit, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or addView
      // cannot be called.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubscriptionEditBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works as a single exit for every failed lookup. Each break skips the
    // constructor and drops to the throw below, with id still set to the view that was not found.
    missingId: {
      // Lookups run in this order, so when several views are absent only the first one is
      // reported. For example, with both btn_save and rg_subscription_type missing, the message
      // names btn_save.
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

      id = R.id.et_subscription_icon;
      TextInputEditText iconEditText = ViewBindings.findChildViewById(rootView, id);
      if (iconEditText == null) {
        break missingId;
      }

      id = R.id.et_subscription_name;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.et_subscription_subname;
      TextInputEditText subnameEditText = ViewBindings.findChildViewById(rootView, id);
      if (subnameEditText == null) {
        break missingId;
      }

      id = R.id.et_subscription_url;
      TextInputEditText urlEditText = ViewBindings.findChildViewById(rootView, id);
      if (urlEditText == null) {
        break missingId;
      }

      id = R.id.et_subscription_uuid;
      TextInputEditText uuidEditText = ViewBindings.findChildViewById(rootView, id);
      if (uuidEditText == null) {
        break missingId;
      }

      id = R.id.et_subscription_version;
      TextInputEditText versionEditText = ViewBindings.findChildViewById(rootView, id);
      if (versionEditText == null) {
        break missingId;
      }

      id = R.id.rb_subscription_local_source;
      RadioButton localSourceRadio = ViewBindings.findChildViewById(rootView, id);
      if (localSourceRadio == null) {
        break missingId;
      }

      id = R.id.rb_subscription_remote_source;
      RadioButton remoteSourceRadio = ViewBindings.findChildViewById(rootView, id);
      if (remoteSourceRadio == null) {
        break missingId;
      }

      id = R.id.rg_subscription_type;
      RadioGroup typeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (typeRadioGroup == null) {
        break missingId;
      }

      // The TextInputLayout lookups come after the edit texts. A form that has its edit texts but
      // is missing a wrapper fails here, naming that wrapper.
      id = R.id.til_subscription_icon;
      TextInputLayout iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.til_subscription_name;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.til_subscription_subname;
      TextInputLayout subnameLayout = ViewBindings.findChildViewById(rootView, id);
      if (subnameLayout == null) {
        break missingId;
      }

      id = R.id.til_subscription_url;
      TextInputLayout urlLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlLayout == null) {
        break missingId;
      }

      id = R.id.til_subscription_uuid;
      TextInputLayout uuidLayout = ViewBindings.findChildViewById(rootView, id);
      if (uuidLayout == null) {
        break missingId;
      }

      id = R.id.til_subscription_version;
      TextInputLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null. The cast of rootView throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogSubscriptionEditBinding((ConstraintLayout) rootView, cancelButton, saveButton,
          iconEditText, nameEditText, subnameEditText, urlEditText, uuidEditText, versionEditText,
          localSourceRadio, remoteSourceRadio, typeRadioGroup, iconLayout, nameLayout, subnameLayout,
          urlLayout, uuidLayout, versionLayout);
    }
    // getResourceName gives the full resource name of the failed id, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
