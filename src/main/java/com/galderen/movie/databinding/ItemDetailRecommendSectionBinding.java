package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galderen.movie.R;

/** The view binding class for com.galderen.movie.R.layout.item_detail_recommend_section */
public final class ItemDetailRecommendSectionBinding implements ViewBinding {
  /** The root view of the inflated layout. */
  @NonNull public final RelativeLayout root;

  /**
   * Bound from R.id.rv_recommend; recommendTitle below comes from R.id.tv_recommend_title.
   */
  @NonNull public final RecyclerView recommendList;

  @NonNull public final TextView recommendTitle;

  public ItemDetailRecommendSectionBinding(
      @NonNull RelativeLayout root,
      @NonNull RecyclerView recommendList,
      @NonNull TextView recommendTitle) {
    this.root = root;
    this.recommendList = recommendList;
    this.recommendTitle = recommendTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflate an instance of com.galderen.movie.R.layout.item_detail_recommend_section from the
   * given LayoutInflater.
   */
  @NonNull
  public static ItemDetailRecommendSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate an instance of com.galderen.movie.R.layout.item_detail_recommend_section from the
   * given LayoutInflater as a child of the given ViewGroup.
   */
  @NonNull
  public static ItemDetailRecommendSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent so its LayoutParams apply, but left unattached. addView below
    // attaches only on request, which needs a non-null parent.
    View rootView = inflater.inflate(R.layout.item_detail_recommend_section, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  /**
   * Bind an already-inflated view hierarchy into an instance of this class.
   *
   * @param rootView the root view of an already inflated view hierarchy.
   * @throws NullPointerException if a required view is missing, with the missing view ID
   * in the exception message.
   */
  @NonNull
  public static ItemDetailRecommendSectionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so on a break it names the first missing view. rv_recommend is
    // checked before tv_recommend_title.
    missingId: {
      id = R.id.rv_recommend;
      RecyclerView recommendList = ViewBindings.findChildViewById(rootView, id);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.tv_recommend_title;
      TextView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast throws ClassCastException if the layout
      // root is not a RelativeLayout.
      return new ItemDetailRecommendSectionBinding((RelativeLayout) rootView, recommendList,
              recommendTitle);
    }
    // The resource name, not the raw int, identifies the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
