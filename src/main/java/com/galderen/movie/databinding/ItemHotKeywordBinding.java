/*
 * Binds the item_hot_keyword layout, a RelativeLayout with a level TextView and a text TextView,
 * to typed fields. inflate creates the layout and passes the root to bind. bind looks up the level
 * view and then the text view, and builds the binding only when both are found.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galderen.movie.R;

public final class ItemHotKeywordBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView text;

  public ItemHotKeywordBinding(@NonNull RelativeLayout rootView, @NonNull TextView level,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.level = level;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotKeywordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotKeywordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; the root is attached by the addView below, which
    // throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_hot_keyword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotKeywordBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id that failed. If both
    // views are missing, only tv_hot_keyword_level is reported because it is checked first.
    missingId: {
      id = R.id.tv_hot_keyword_level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = R.id.tv_hot_keyword_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, or bind throws ClassCastException.
      return new ItemHotKeywordBinding((RelativeLayout) rootView, level, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
