/*
 * Binds the item_recommend_header_section layout, a LinearLayout root with a header text and a
 * "more" text. Both inflate overloads produce the tree and call bind. bind looks for the header id
 * and then the more id, throwing with the name of whichever is found missing first. The resulting
 * binding keeps the root and both text views as final fields.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galderen.movie.R;

public final class ItemRecommendHeaderSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView moreText;

  public ItemRecommendHeaderSectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerText, @NonNull TextView moreText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.moreText = moreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendHeaderSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendHeaderSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false and a parent given, the parent still sets the root's layout
    // params. The root is attached only by the explicit addView.
    View root = inflater.inflate(R.layout.item_recommend_header_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendHeaderSectionBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      TextView headerText = ViewBindings.findChildViewById(rootView, R.id.header);
      if (headerText == null) {
        id = R.id.header;
        break missingId;
      }
      // This lookup is reached only if the header was found, so a layout missing both views
      // reports header.
      TextView moreText = ViewBindings.findChildViewById(rootView, R.id.more);
      if (moreText == null) {
        id = R.id.more;
        break missingId;
      }
      return new ItemRecommendHeaderSectionBinding((LinearLayout) rootView, headerText, moreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
