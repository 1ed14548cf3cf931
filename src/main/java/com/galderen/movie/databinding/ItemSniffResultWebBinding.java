/*
 * Holds the views of the item_sniff_result_web layout: a name and a URL text, plus three
 * DrawableTextView entries for cast, download and play. Either inflate overload creates the layout
 * and hands it to bind, which looks up the five children in a fixed order. bind returns the holder
 * only when every one is present, and otherwise throws naming the first missing id. The
 * tv_sniff_name and tv_sniff_url ids are shared with ItemSniffResultBinding, but each class
 * searches only under its own root.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.k.widget.view.DrawableTextView;
import com.galderen.movie.R;

public final class ItemSniffResultWebBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DrawableTextView dlnaCast;

  @NonNull
  public final DrawableTextView download;

  @NonNull
  public final DrawableTextView play;

  @NonNull
  public final TextView sniffName;

  @NonNull
  public final TextView sniffUrl;

  /**
   * Stores the views without any lookup; bind is where their presence is checked.
   */
  public ItemSniffResultWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawableTextView dlnaCast, @NonNull DrawableTextView download,
      @NonNull DrawableTextView play, @NonNull TextView sniffName, @NonNull TextView sniffUrl) {
    this.rootView = rootView;
    this.dlnaCast = dlnaCast;
    this.download = download;
    this.play = play;
    this.sniffName = sniffName;
    this.sniffUrl = sniffUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSniffResultWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSniffResultWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent separately so that bind receives the layout's own root. A
    // null parent is allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.item_sniff_result_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSniffResultWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // The first lookup that yields null jumps past the constructor with id naming it. The order is
    // dlna cast, download, play, name, url, so a layout lacking both tv_play and tv_sniff_url
    // reports tv_play.
    missingId: {
      id = R.id.tv_dlna_cast;
      // The DrawableTextView type is imposed at this assignment, so a plain view under
      // tv_dlna_cast throws ClassCastException instead of being treated as missing.
      DrawableTextView dlnaCast = ViewBindings.findChildViewById(rootView, id);
      if (dlnaCast == null) {
        break missingId;
      }

      id = R.id.tv_download;
      DrawableTextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.tv_play;
      DrawableTextView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.tv_sniff_name;
      TextView sniffName = ViewBindings.findChildViewById(rootView, id);
      if (sniffName == null) {
        break missingId;
      }

      id = R.id.tv_sniff_url;
      TextView sniffUrl = ViewBindings.findChildViewById(rootView, id);
      if (sniffUrl == null) {
        break missingId;
      }

      // Reached only once all five lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new ItemSniffResultWebBinding((ConstraintLayout) rootView, dlnaCast, download, play,
          sniffName, sniffUrl);
    }
    // Produces the readable resource name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
