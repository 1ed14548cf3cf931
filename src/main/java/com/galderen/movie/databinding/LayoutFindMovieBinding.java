/*
 * Gives typed access to the find-movie layout: a ConstraintLayout root holding an app bar,
 * toolbar, tab layout, a NoScrollViewPager, a LinearLayout and an ImageView. inflate builds the
 * tree from layout_find_movie and passes it to bind. bind resolves all six children in a fixed
 * order and stops at the first one it cannot find. All fields are final and set once in the
 * constructor, so a binding stays tied to the view tree it was created from.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.k.widget.view.NoScrollViewPager;
import com.galderen.movie.R;

public final class LayoutFindMovieBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView showMoreImage;

  @NonNull
  public final LinearLayout findMovieLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NoScrollViewPager viewPager;

  public LayoutFindMovieBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView showMoreImage, @NonNull LinearLayout findMovieLayout,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.showMoreImage = showMoreImage;
    this.findMovieLayout = findMovieLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFindMovieBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent ignores the root element's layout parameters from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFindMovieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView call below rather than by the inflater. So when it
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.layout_find_movie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFindMovieBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: appbar, iv_show_more, ll_find_movie, tab_layout, toolbar,
    // view_pager. Only the first missing ID is reported. If both toolbar and view_pager are
    // absent, the message names toolbar.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_show_more;
      ImageView showMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (showMoreImage == null) {
        break missingId;
      }

      id = R.id.ll_find_movie;
      LinearLayout findMovieLayout = ViewBindings.findChildViewById(rootView, id);
      if (findMovieLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // findChildViewById is generic, so the cast to NoScrollViewPager happens at this assignment.
      // A view with this ID of another type throws ClassCastException rather than the missing-view
      // error.
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LayoutFindMovieBinding((ConstraintLayout) rootView, appBar, showMoreImage,
          findMovieLayout, tabLayout, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
