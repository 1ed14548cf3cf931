/*
 * Gives typed access to the filter summary layout, which is a FrameLayout root holding one
 * TextView. inflate builds the tree from layout_filter_summary and hands it to bind. bind looks up
 * tv_filter_summary, and if it is absent it throws a NullPointerException naming that ID.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galderen.movie.R;

public final class LayoutFilterSummaryBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView filterSummary;

  public LayoutFilterSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView filterSummary) {
    this.rootView = rootView;
    this.filterSummary = filterSummary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done separately by addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_filter_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterSummaryBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only ID the exception below can name is tv_filter_summary.
    missingId: {
      id = R.id.tv_filter_summary;
      TextView filterSummary = ViewBindings.findChildViewById(rootView, id);
      if (filterSummary == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new LayoutFilterSummaryBinding((FrameLayout) rootView, filterSummary);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message reads
    // as a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
