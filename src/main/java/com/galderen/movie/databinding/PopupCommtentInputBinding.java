/*
 * Gives typed access to the comment input popup layout: a LinearLayout root holding an EditText
 * for the comment body, a publish TextView and a title TextView. inflate builds the tree from
 * popup_commtent_input and passes it to bind. bind resolves the three children in order and throws
 * on the first missing one. Each field is final, so callers reach the same view instances for the
 * binding's lifetime.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galderen.movie.R;

public final class PopupCommtentInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText commentContent;

  @NonNull
  public final TextView commentPublish;

  @NonNull
  public final TextView commentTitle;

  public PopupCommtentInputBinding(@NonNull LinearLayout rootView,
      @NonNull EditText commentContent, @NonNull TextView commentPublish,
      @NonNull TextView commentTitle) {
    this.rootView = rootView;
    this.commentContent = commentContent;
    this.commentPublish = commentPublish;
    this.commentTitle = commentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupCommtentInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are discarded by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupCommtentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. With attachToParent true, the addView call
    // below does so and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_commtent_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupCommtentInputBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order: et_comment_content, tv_comment_publish, tv_comment_title. The id
    // left after a break is the one reported. If only tv_comment_title is missing, the first two
    // lookups succeed and the message names tv_comment_title.
    missingId: {
      id = R.id.et_comment_content;
      EditText commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.tv_comment_publish;
      TextView commentPublish = ViewBindings.findChildViewById(rootView, id);
      if (commentPublish == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new PopupCommtentInputBinding((LinearLayout) rootView, commentContent, commentPublish,
          commentTitle);
    }
    // The numeric ID is turned into its resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
