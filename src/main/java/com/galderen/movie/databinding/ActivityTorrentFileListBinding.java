/*
 * Holds typed references to the views of the activity_torrent_file_list layout, so callers do not
 * repeat lookups. inflate builds the layout and passes its root to bind. bind finds the app bar,
 * the RecyclerView and the toolbar by id, casts the root to ConstraintLayout and keeps all four in
 * final fields. If a required view is absent, it throws an exception instead of returning a
 * partial object.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.galderen.movie.R;

public final class ActivityTorrentFileListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final RecyclerView rvTorrentFileList;

  @NonNull
  public final Toolbar toolbar;

  public ActivityTorrentFileListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RecyclerView rvTorrentFileList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rvTorrentFileList = rvTorrentFileList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTorrentFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTorrentFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and is done separately below, so bind always receives the
    // layout's own root, not the parent. If attachToParent is true and parent is null, addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_torrent_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTorrentFileListBinding bind(@NonNull View rootView) {
    // id always holds the id currently being sought, so when the labeled block is left early, the
    // error below names exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.appbar;
      // The result is cast to AppBarLayout on assignment. A view with this id but another type
      // throws ClassCastException rather than taking the missing-view path.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      // Lookups stop at the first missing view. For example, if the app bar is found but the list
      // is absent, the toolbar is never searched, and the message names rv_torrent_file_list.
      id = R.id.rv_torrent_file_list;
      RecyclerView rvTorrentFileList = ViewBindings.findChildViewById(rootView, id);
      if (rvTorrentFileList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityTorrentFileListBinding((ConstraintLayout) rootView, appbar,
          rvTorrentFileList, toolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
