package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.ChipGroup;
import com.galderen.movie.R;

/**
 * Binds fragment_search_prepare: the search history (its chips and clear button) and the hot
 * keyword pages. All views are required, and the root must be a LinearLayout.
 */
public final class FragmentSearchPrepareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView clearHistoryButton;

  @NonNull
  public final ChipGroup historyChips;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final LinearLayout keywordsLayout;

  @NonNull
  public final ViewPager viewPager;

  public FragmentSearchPrepareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearHistoryButton, @NonNull ChipGroup historyChips,
      @NonNull LinearLayout historyLayout, @NonNull LinearLayout keywordsLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.clearHistoryButton = clearHistoryButton;
    this.historyChips = historyChips;
    this.historyLayout = historyLayout;
    this.keywordsLayout = keywordsLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_search_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchPrepareBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that fails breaks out with id set to that view, so the first missing one is
    // reported.
    missingId: {
      id = R.id.clear_history_button;
      ImageView clearHistoryButton = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryButton == null) {
        break missingId;
      }

      id = R.id.history_chips;
      ChipGroup historyChips = ViewBindings.findChildViewById(rootView, id);
      if (historyChips == null) {
        break missingId;
      }

      id = R.id.history_layout;
      LinearLayout historyLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.keywords_layout;
      LinearLayout keywordsLayout = ViewBindings.findChildViewById(rootView, id);
      if (keywordsLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentSearchPrepareBinding((LinearLayout) rootView, clearHistoryButton,
          historyChips, historyLayout, keywordsLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
