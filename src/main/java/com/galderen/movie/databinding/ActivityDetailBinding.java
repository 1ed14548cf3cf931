package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galderen.movie.R;

/** The view binding class for com.galderen.movie.R.layout.activity_detail */
public final class ActivityDetailBinding implements ViewBinding {
  /** The root view of the inflated layout. */
  @NonNull public final LinearLayout root;

  @NonNull public final FrameLayout detailVideoContainer;

  @NonNull public final RecyclerView detailList;

  public ActivityDetailBinding(@NonNull LinearLayout root, @NonNull FrameLayout detailVideoContainer,
      @NonNull RecyclerView detailList) {
    this.root = root;
    this.detailVideoContainer = detailVideoContainer;
    this.detailList = detailList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detail_video_container;
      FrameLayout detailVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailVideoContainer == null) {
        break missingId;
      }

      id = R.id.detail_list;
      RecyclerView detailList = ViewBindings.findChildViewById(rootView, id);
      if (detailList == null) {
        break missingId;
      }

      return new ActivityDetailBinding((LinearLayout) rootView, detailVideoContainer, detailList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
