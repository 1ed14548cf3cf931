/*
 * Gives typed access to the item_torrent_file layout: both inflate methods create the tree from
 * that layout and call bind, which finds a CheckBox and two TextViews under a ConstraintLayout
 * root and fixes them in final fields returned alongside the root.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galderen.movie.R;

public final class ItemTorrentFileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox selector;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView fileName;

  public ItemTorrentFileBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox selector,
      @NonNull TextView description, @NonNull TextView fileName) {
    this.rootView = rootView;
    this.selector = selector;
    this.description = description;
    this.fileName = fileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTorrentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTorrentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it;
    // inflate itself is told never to attach, so root is always the inflated ConstraintLayout.
    View root = inflater.inflate(R.layout.item_torrent_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTorrentFileBinding bind(@NonNull View rootView) {
    int id;
    // For example, if cb_file_selector exists but tv_file_description does not, id holds
    // tv_file_description at the break and tv_file_name is never searched.
    missingId: {
      id = R.id.cb_file_selector;
      CheckBox selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.tv_file_description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      return new ItemTorrentFileBinding((ConstraintLayout) rootView, selector, description,
          fileName);
    }
    // The failure surfaces as a NullPointerException carrying the id's resource name rather than
    // as a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
