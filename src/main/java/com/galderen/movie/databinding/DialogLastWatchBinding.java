/*
 * Binds the dialog_last_watch layout, a LinearLayout root containing two TextViews and one
 * ImageView. inflate builds the tree and passes its root to bind. bind looks up
 * btn_continue_watch, close and title by id, in that order. It returns a holder with final
 * references to all three, or throws a NullPointerException naming the first id not found.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galderen.movie.R;

public final class DialogLastWatchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as TextView, so code using this field can call only TextView methods on it, and the view
   * under btn_continue_watch must be a TextView or bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnContinueWatch;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView title;

  public DialogLastWatchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnContinueWatch, @NonNull ImageView close, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnContinueWatch = btnContinueWatch;
    this.close = close;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLastWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLastWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the root itself is returned. Adding it to parent is a
    // separate step that requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_last_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLastWatchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_continue_watch;
      TextView btnContinueWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueWatch == null) {
        break missingId;
      }

      // Reached only if btn_continue_watch was found; a null here stops the search before title is
      // looked up.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a LinearLayout.
      return new DialogLastWatchBinding((LinearLayout) rootView, btnContinueWatch, close, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
