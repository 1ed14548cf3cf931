/*
 * Binds the dialog_api_converter layout, whose ConstraintLayout root holds two Buttons, four
 * TextInputEditText fields and four TextInputLayout wrappers. inflate builds the tree and
 * delegates to bind. bind resolves each child by resource id in a fixed sequence and stores it in
 * a final field, so a caller reads and fills the form through this single object. If any of the
 * ten ids is missing, no instance is created and a NullPointerException names the first absent
 * one.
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

public final class DialogApiConverterBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout, and the same reference getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextInputEditText etApiUrl;

  @NonNull
  public final TextInputEditText etHttpUserAgent;

  @NonNull
  public final TextInputEditText etMovieSourceName;

  @NonNull
  public final TextInputEditText etParserUrl;

  /**
   * The edit fields and their TextInputLayout wrappers are bound as separate fields. Text is read
   * from the edit fields, while hints and error messages are set on the wrappers.
   */
  @NonNull
  public final TextInputLayout tilApiUrl;

  @NonNull
  public final TextInputLayout tilHttpUserAgent;

  @NonNull
  public final TextInputLayout tilMovieSourceName;

  @NonNull
  public final TextInputLayout tilParserUrl;

  public DialogApiConverterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull TextInputEditText etApiUrl,
      @NonNull TextInputEditText etHttpUserAgent, @NonNull TextInputEditText etMovieSourceName,
      @NonNull TextInputEditText etParserUrl, @NonNull TextInputLayout tilApiUrl,
      @NonNull TextInputLayout tilHttpUserAgent, @NonNull TextInputLayout tilMovieSourceName,
      @NonNull TextInputLayout tilParserUrl) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.etApiUrl = etApiUrl;
    this.etHttpUserAgent = etHttpUserAgent;
    this.etMovieSourceName = etMovieSourceName;
    this.etParserUrl = etParserUrl;
    this.tilApiUrl = tilApiUrl;
    this.tilHttpUserAgent = tilHttpUserAgent;
    this.tilMovieSourceName = tilMovieSourceName;
    this.tilParserUrl = tilParserUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApiConverterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's layout_* attributes have nothing to
    // resolve against until the root is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApiConverterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is always this layout's own root. Attachment
    // happens afterwards only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_api_converter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApiConverterBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the failure path knows which id came back null.
    int id;
    missingId: {
      // The buttons are checked first, then the edit fields, then their wrappers. The first null
      // ends the search, so if btn_save is missing, none of the eight text input views are looked
      // up.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_api_url;
      TextInputEditText etApiUrl = ViewBindings.findChildViewById(rootView, id);
      if (etApiUrl == null) {
        break missingId;
      }

      id = R.id.et_http_user_agent;
      TextInputEditText etHttpUserAgent = ViewBindings.findChildViewById(rootView, id);
      if (etHttpUserAgent == null) {
        break missingId;
      }

      id = R.id.et_movie_source_name;
      TextInputEditText etMovieSourceName = ViewBindings.findChildViewById(rootView, id);
      if (etMovieSourceName == null) {
        break missingId;
      }

      id = R.id.et_parser_url;
      TextInputEditText etParserUrl = ViewBindings.findChildViewById(rootView, id);
      if (etParserUrl == null) {
        break missingId;
      }

      id = R.id.til_api_url;
      TextInputLayout tilApiUrl = ViewBindings.findChildViewById(rootView, id);
      if (tilApiUrl == null) {
        break missingId;
      }

      id = R.id.til_http_user_agent;
      TextInputLayout tilHttpUserAgent = ViewBindings.findChildViewById(rootView, id);
      if (tilHttpUserAgent == null) {
        break missingId;
      }

      id = R.id.til_movie_source_name;
      TextInputLayout tilMovieSourceName = ViewBindings.findChildViewById(rootView, id);
      if (tilMovieSourceName == null) {
        break missingId;
      }

      id = R.id.til_parser_url;
      TextInputLayout tilParserUrl = ViewBindings.findChildViewById(rootView, id);
      if (tilParserUrl == null) {
        break missingId;
      }

      // Requires rootView to be a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new DialogApiConverterBinding((ConstraintLayout) rootView, btnCancel, btnSave,
          etApiUrl, etHttpUserAgent, etMovieSourceName, etParserUrl, tilApiUrl, tilHttpUserAgent,
          tilMovieSourceName, tilParserUrl);
    }
    // Reached only through a break. Resolving the id to its resource name makes the message
    // readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
