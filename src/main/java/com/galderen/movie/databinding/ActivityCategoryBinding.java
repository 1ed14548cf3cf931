/*
 * Binds the activity_category layout, whose root FrameLayout is also exposed as container. bind
 * does no child lookup: it checks the root for null and wraps it.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galderen.movie.R;

public final class ActivityCategoryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  public ActivityCategoryBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // Explicit check, since the cast below would pass null through silently.
      throw new NullPointerException("rootView");
    }

    // container is the root itself, so both fields point to one view. A root of another type fails
    // this cast with ClassCastException.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityCategoryBinding((FrameLayout) rootView, container);
  }
}
