/*
 * Wraps the item_parser layout, a MaterialCardView root carrying a switch plus edit, name and
 * status text views, in a binding with final typed fields. inflate creates the view tree and
 * defers to bind. bind resolves each child by id and either builds the binding or raises
 * NullPointerException with the resource name of the first id it could not find. The ids and their
 * order match ItemMovieSourceBinding, but they are looked up in a different layout.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.galderen.movie.R;

public final class ItemParserBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialSwitch scSwitch;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  public ItemParserBinding(@NonNull MaterialCardView rootView, @NonNull MaterialSwitch scSwitch,
      @NonNull TextView editText, @NonNull TextView nameText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.scSwitch = scSwitch;
    this.editText = editText;
    this.nameText = nameText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemParserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemParserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the card as the returned view, so bind receives the layout root rather
    // than the parent. With attachToParent true and a null parent, the addView below throws.
    View root = inflater.inflate(R.layout.item_parser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemParserBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      MaterialSwitch scSwitch = ViewBindings.findChildViewById(rootView, R.id.sc_switch);
      if (scSwitch == null) {
        id = R.id.sc_switch;
        break missingId;
      }
      TextView editText = ViewBindings.findChildViewById(rootView, R.id.tv_edit);
      if (editText == null) {
        id = R.id.tv_edit;
        break missingId;
      }
      // Each lookup runs only after the earlier ones succeeded, so the reported id is always the
      // first missing one in this sequence.
      TextView nameText = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (nameText == null) {
        id = R.id.tv_name;
        break missingId;
      }
      TextView statusText = ViewBindings.findChildViewById(rootView, R.id.tv_status);
      if (statusText == null) {
        id = R.id.tv_status;
        break missingId;
      }
      return new ItemParserBinding((MaterialCardView) rootView, scSwitch, editText, nameText,
          statusText);
    }
    // getResourceName turns the int id into its full resource name, so the message names the view
    // rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
