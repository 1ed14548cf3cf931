/*
 * Wraps a single-list layout: one SCRecycleView under a RelativeLayout root. The inflate overloads
 * and bind lead to the constructor only when that one child is found by id. With a single lookup,
 * any failure always names elv_rv_episode_list.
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

import com.galderen.movie.R;
import com.galderen.movie.widget.view.SCRecycleView;

/** View Binding for R.layout.dialog_vod_episode_list */
public final class DialogVodEpisodeListBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootLayout;

  /**
   * The lookup result is cast to SCRecycleView, so a view with this id of another class throws
   * ClassCastException during bind.
   */
  @NonNull public final SCRecycleView episodeList;

  public DialogVodEpisodeListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull SCRecycleView episodeList) {
    this.rootLayout = rootLayout;
    this.episodeList = episodeList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogVodEpisodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVodEpisodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching. When attachToParent is true it is added by hand,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_vod_episode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVodEpisodeListBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup stands between the start of the block and the constructor, so a null result
    // goes straight to the throw.
    missingId: {
      id = R.id.elv_rv_episode_list;
      SCRecycleView episodeList = ViewBindings.findChildViewById(rootView, id);
      if (episodeList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new DialogVodEpisodeListBinding((RelativeLayout) rootView, episodeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
