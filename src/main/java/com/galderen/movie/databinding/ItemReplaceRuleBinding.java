/*
 * Binds the item_replace_rule card, a MaterialCardView root with a switch plus edit and name text
 * views; unlike the parser and movie source items, it has no status text. inflate builds the view
 * tree and calls bind. bind resolves the three children by id in order and throws naming the first
 * one missing, so a returned binding has every field set.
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

public final class ItemReplaceRuleBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialSwitch scSwitch;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView nameText;

  public ItemReplaceRuleBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialSwitch scSwitch, @NonNull TextView editText, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.scSwitch = scSwitch;
    this.editText = editText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReplaceRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReplaceRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false means bind receives the card rather than the parent. addView attaches
    // it afterwards, and only when requested.
    View root = inflater.inflate(R.layout.item_replace_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReplaceRuleBinding bind(@NonNull View rootView) {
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
      // This lookup is reached only after the switch and edit views were found; a missing tv_name
      // sets id here.
      TextView nameText = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (nameText == null) {
        id = R.id.tv_name;
        break missingId;
      }
      // The cast requires the layout root to be a MaterialCardView.
      return new ItemReplaceRuleBinding((MaterialCardView) rootView, scSwitch, editText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
