/*
 * Binds the item_recommend_section layout, a RelativeLayout wrapping one RecyclerView with id
 * rv_recommend. inflate creates the views and passes the root to bind. bind looks up the list by
 * id and throws NullPointerException naming rv_recommend if it is missing; otherwise the binding
 * exposes the root and the list.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galderen.movie.R;

public final class ItemRecommendSectionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recommendList;

  public ItemRecommendSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recommendList) {
    this.rootView = rootView;
    this.recommendList = recommendList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the RelativeLayout itself for bind. The addView
    // below attaches it when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendSectionBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id for the error message.
    int id;
    missingId: {
      RecyclerView recommendList = ViewBindings.findChildViewById(rootView, R.id.rv_recommend);
      if (recommendList == null) {
        id = R.id.rv_recommend;
        break missingId;
      }
      // The cast requires the root of this layout to be a RelativeLayout.
      return new ItemRecommendSectionBinding((RelativeLayout) rootView, recommendList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
