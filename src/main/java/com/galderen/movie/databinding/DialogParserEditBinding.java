/*
 * Holds direct references to every view in the parser edit dialog: cancel and save buttons, a menu
 * icon, a radio group with JSON and web format buttons, and seven text fields, each reachable as
 * both a TextInputEditText and a TextInputLayout field. The inflate overloads create the layout
 * and hand its root to bind. bind looks up all twenty children in a fixed order and passes them to
 * the constructor. Any one missing view aborts the whole binding with an exception rather than
 * leaving a field null.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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

public final class DialogParserEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextInputEditText contentProcessJsInput;

  @NonNull
  public final TextInputEditText httpUserAgentInput;

  @NonNull
  public final TextInputEditText parserNameInput;

  @NonNull
  public final TextInputEditText parseIncludeInput;

  @NonNull
  public final TextInputEditText resultExcludeInput;

  @NonNull
  public final TextInputEditText urlInput;

  @NonNull
  public final TextInputEditText urlKeyNameInput;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final RadioButton formatJsonRadio;

  @NonNull
  public final RadioButton formatWebRadio;

  @NonNull
  public final RadioGroup parserTypeGroup;

  @NonNull
  public final TextInputLayout contentProcessJsLayout;

  @NonNull
  public final TextInputLayout httpUserAgentLayout;

  @NonNull
  public final TextInputLayout parserNameLayout;

  @NonNull
  public final TextInputLayout parseIncludeLayout;

  @NonNull
  public final TextInputLayout resultExcludeLayout;

  @NonNull
  public final TextInputLayout urlLayout;

  @NonNull
  public final TextInputLayout urlKeyNameLayout;

  public DialogParserEditBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelButton,
      @NonNull Button saveButton, @NonNull TextInputEditText contentProcessJsInput,
      @NonNull TextInputEditText httpUserAgentInput, @NonNull TextInputEditText parserNameInput,
      @NonNull TextInputEditText parseIncludeInput, @NonNull TextInputEditText resultExcludeInput,
      @NonNull TextInputEditText urlInput, @NonNull TextInputEditText urlKeyNameInput,
      @NonNull ImageView menuIcon, @NonNull RadioButton formatJsonRadio,
      @NonNull RadioButton formatWebRadio, @NonNull RadioGroup parserTypeGroup,
      @NonNull TextInputLayout contentProcessJsLayout, @NonNull TextInputLayout httpUserAgentLayout,
      @NonNull TextInputLayout parserNameLayout, @NonNull TextInputLayout parseIncludeLayout,
      @NonNull TextInputLayout resultExcludeLayout, @NonNull TextInputLayout urlLayout,
      @NonNull TextInputLayout urlKeyNameLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.contentProcessJsInput = contentProcessJsInput;
    this.httpUserAgentInput = httpUserAgentInput;
    this.parserNameInput = parserNameInput;
    this.parseIncludeInput = parseIncludeInput;
    this.resultExcludeInput = resultExcludeInput;
    this.urlInput = urlInput;
    this.urlKeyNameInput = urlKeyNameInput;
    this.menuIcon = menuIcon;
    this.formatJsonRadio = formatJsonRadio;
    this.formatWebRadio = formatWebRadio;
    this.parserTypeGroup = parserTypeGroup;
    this.contentProcessJsLayout = contentProcessJsLayout;
    this.httpUserAgentLayout = httpUserAgentLayout;
    this.parserNameLayout = parserNameLayout;
    this.parseIncludeLayout = parseIncludeLayout;
    this.resultExcludeLayout = resultExcludeLayout;
    this.urlLayout = urlLayout;
    this.urlKeyNameLayout = urlKeyNameLayout;
  }

  /**
   * Returning ConstraintLayout rather than View lets callers use the root's layout type without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogParserEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container at inflation and is not
    // attached anywhere. The caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogParserEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false here and honoured by the explicit addView below, so the root joins
    // parent only after inflation finishes. If attachToParent is true and parent is null, addView
    // fails.
    View root = inflater.inflate(R.layout.dialog_parser_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. If a child is missing, the exception is thrown while the root
    // may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogParserEditBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Lookups follow the id names in sorted order, buttons first and text layouts last. When
      // several views are missing, only the first in this order is reported.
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

      // Each text field is fetched here as a TextInputEditText and again further down as a
      // TextInputLayout under its own id. These are independent lookups, so removing either id
      // from the layout makes bind throw.
      id = R.id.et_parser_content_process_js;
      TextInputEditText contentProcessJsInput = ViewBindings.findChildViewById(rootView, id);
      if (contentProcessJsInput == null) {
        break missingId;
      }

      id = R.id.et_parser_http_user_agent;
      TextInputEditText httpUserAgentInput = ViewBindings.findChildViewById(rootView, id);
      if (httpUserAgentInput == null) {
        break missingId;
      }

      id = R.id.et_parser_name;
      TextInputEditText parserNameInput = ViewBindings.findChildViewById(rootView, id);
      if (parserNameInput == null) {
        break missingId;
      }

      id = R.id.et_parser_parse_include;
      TextInputEditText parseIncludeInput = ViewBindings.findChildViewById(rootView, id);
      if (parseIncludeInput == null) {
        break missingId;
      }

      id = R.id.et_parser_result_exclude;
      TextInputEditText resultExcludeInput = ViewBindings.findChildViewById(rootView, id);
      if (resultExcludeInput == null) {
        break missingId;
      }

      id = R.id.et_parser_url;
      TextInputEditText urlInput = ViewBindings.findChildViewById(rootView, id);
      if (urlInput == null) {
        break missingId;
      }

      id = R.id.et_parser_url_key_name;
      TextInputEditText urlKeyNameInput = ViewBindings.findChildViewById(rootView, id);
      if (urlKeyNameInput == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      // The two radio buttons and their group are bound under separate ids. Checked state can
      // therefore be read through the group or through each button field.
      id = R.id.rb_parser_format_json;
      RadioButton formatJsonRadio = ViewBindings.findChildViewById(rootView, id);
      if (formatJsonRadio == null) {
        break missingId;
      }

      id = R.id.rb_parser_format_web;
      RadioButton formatWebRadio = ViewBindings.findChildViewById(rootView, id);
      if (formatWebRadio == null) {
        break missingId;
      }

      id = R.id.rg_parser_type;
      RadioGroup parserTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (parserTypeGroup == null) {
        break missingId;
      }

      // Example: if the layout lacked til_parser_url, every earlier check would pass. The lookup
      // would then break with id set to R.id.til_parser_url, and the message would end in that
      // id's resource name, of the form package:id/til_parser_url.
      id = R.id.til_parser_content_process_js;
      TextInputLayout contentProcessJsLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentProcessJsLayout == null) {
        break missingId;
      }

      id = R.id.til_parser_http_user_agent;
      TextInputLayout httpUserAgentLayout = ViewBindings.findChildViewById(rootView, id);
      if (httpUserAgentLayout == null) {
        break missingId;
      }

      id = R.id.til_parser_name;
      TextInputLayout parserNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (parserNameLayout == null) {
        break missingId;
      }

      id = R.id.til_parser_parse_include;
      TextInputLayout parseIncludeLayout = ViewBindings.findChildViewById(rootView, id);
      if (parseIncludeLayout == null) {
        break missingId;
      }

      id = R.id.til_parser_result_exclude;
      TextInputLayout resultExcludeLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultExcludeLayout == null) {
        break missingId;
      }

      id = R.id.til_parser_url;
      TextInputLayout urlLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlLayout == null) {
        break missingId;
      }

      id = R.id.til_parser_url_key_name;
      TextInputLayout urlKeyNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlKeyNameLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException even after all twenty children are found.
      return new DialogParserEditBinding((ConstraintLayout) rootView, cancelButton, saveButton,
          contentProcessJsInput, httpUserAgentInput, parserNameInput, parseIncludeInput,
          resultExcludeInput, urlInput, urlKeyNameInput, menuIcon, formatJsonRadio, formatWebRadio,
          parserTypeGroup, contentProcessJsLayout, httpUserAgentLayout, parserNameLayout,
          parseIncludeLayout, resultExcludeLayout, urlLayout, urlKeyNameLayout);
    }
    // This is reached only through a break, so id is the last one assigned: the child that was not
    // found. getResourceName turns that integer into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
