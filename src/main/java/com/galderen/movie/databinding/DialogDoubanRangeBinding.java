/*
 * Binds the dialog_douban_range layout, a RelativeLayout root with one RangeSeekBar child. inflate
 * creates the tree, and bind looks up the seek bar by id. bind returns a holder with both
 * references, or throws a NullPointerException naming rsb_range when that view is absent.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaygoo.widget.RangeSeekBar;
import com.galderen.movie.R;

public final class DialogDoubanRangeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RangeSeekBar rsbRange;

  public DialogDoubanRangeBinding(@NonNull RelativeLayout rootView,
      @NonNull RangeSeekBar rsbRange) {
    this.rootView = rootView;
    this.rsbRange = rsbRange;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoubanRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoubanRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only on request, after inflation; if attachToParent is true and parent is null,
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_douban_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoubanRangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rsb_range;
      // The lookup result is cast to RangeSeekBar on assignment, so a view of another class under
      // this id throws ClassCastException.
      RangeSeekBar rsbRange = ViewBindings.findChildViewById(rootView, id);
      if (rsbRange == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type throws ClassCastException here.
      return new DialogDoubanRangeBinding((RelativeLayout) rootView, rsbRange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
