/*
 * Binds a list dialog's four child views, a close image, two TextViews and a RecyclerView, to
 * typed fields under a RelativeLayout root. Inflating through either inflate overload and wrapping
 * an existing root both finish in bind. bind finds every child by id before building the holder
 * and otherwise throws, naming the first absent view.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galderen.movie.R;

/** View Binding for R.layout.dialog_vod_cache_list */
public final class DialogVodCacheListBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootLayout;

  /**
   * Held as a plain ImageView; any click handler is set by the caller.
   */
  @NonNull public final ImageView closeImage;

  @NonNull public final TextView downloadCenterText;

  @NonNull public final RecyclerView episodeList;

  @NonNull public final TextView titleText;

  public DialogVodCacheListBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView closeImage, @NonNull TextView downloadCenterText,
      @NonNull RecyclerView episodeList, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.closeImage = closeImage;
    this.downloadCenterText = downloadCenterText;
    this.episodeList = episodeList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogVodCacheListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVodCacheListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind always gets the layout's root. Attaching happens
    // below, and only with a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vod_cache_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVodCacheListBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id still set to the lookup that failed.
    missingId: {
      // Short ids such as close and title are searched for only under rootView. The same ids in
      // other layouts on screen cannot be picked up here.
      id = R.id.close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.download_center;
      TextView downloadCenterText = ViewBindings.findChildViewById(rootView, id);
      if (downloadCenterText == null) {
        break missingId;
      }

      id = R.id.rv_episode_list;
      RecyclerView episodeList = ViewBindings.findChildViewById(rootView, id);
      if (episodeList == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws ClassCastException.
      return new DialogVodCacheListBinding((RelativeLayout) rootView, closeImage, downloadCenterText,
          episodeList, titleText);
    }
    // Builds the error from the failed id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
