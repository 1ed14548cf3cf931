/*
 * Holds typed references to the root RelativeLayout of the item_detail_desc_section layout and to
 * eleven views inside it, so callers can reach them without repeated lookups. An instance comes
 * either from inflate, which inflates the layout, optionally adds it to a parent and then hands
 * the root to bind, or from calling bind directly on a hierarchy inflated elsewhere. bind resolves
 * each child by resource ID in a fixed order and throws with the name of the first ID it cannot
 * find. As a result, every field of an instance returned by bind refers to a view that was
 * present.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.k.widget.view.DrawableTextView;
import com.galderen.movie.R;

/** The view binding class for com.galderen.movie.R.layout.item_detail_desc_section */
public final class ItemDetailDescSectionBinding implements ViewBinding {
  /** The root view of the inflated layout. */
  @NonNull public final RelativeLayout root;

  @NonNull public final AppCompatTextView collectVod;

  @NonNull public final AppCompatTextView downloadVod;

  /**
   * This field is looked up under the resource ID ll1, and secondLayout below under ll2, so
   * searching the layout for the field names will not find them.
   */
  @NonNull public final LinearLayout firstLayout;

  @NonNull public final LinearLayout secondLayout;

  @NonNull public final AppCompatTextView parseResults;

  @NonNull public final AppCompatTextView shareVod;

  @NonNull public final DrawableTextView vodInfo;

  @NonNull public final AppCompatTextView vodName;

  @NonNull public final AppCompatTextView vodRating;

  @NonNull public final AppCompatTextView vodResolution;

  @NonNull public final AppCompatTextView vodSort;

  /**
   * The constructor stores the references as given and checks nothing; only bind verifies that the
   * views exist, so a direct caller must pass the matching views itself.
   */
  public ItemDetailDescSectionBinding(
      @NonNull RelativeLayout root,
      @NonNull AppCompatTextView collectVod,
      @NonNull AppCompatTextView downloadVod,
      @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout,
      @NonNull AppCompatTextView parseResults,
      @NonNull AppCompatTextView shareVod,
      @NonNull DrawableTextView vodInfo,
      @NonNull AppCompatTextView vodName,
      @NonNull AppCompatTextView vodRating,
      @NonNull AppCompatTextView vodResolution,
      @NonNull AppCompatTextView vodSort) {
    this.root = root;
    this.collectVod = collectVod;
    this.downloadVod = downloadVod;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.parseResults = parseResults;
    this.shareVod = shareVod;
    this.vodInfo = vodInfo;
    this.vodName = vodName;
    this.vodRating = vodRating;
    this.vodResolution = vodResolution;
    this.vodSort = vodSort;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflate an instance of com.galderen.movie.R.layout.item_detail_desc_section from the given
   * LayoutInflater.
   */
  @NonNull
  public static ItemDetailDescSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate an instance of com.galderen.movie.R.layout.item_detail_desc_section from the given
   * LayoutInflater as a child of the given ViewGroup.
   */
  @NonNull
  public static ItemDetailDescSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a non-null parent supply layout params for the root
    // while this method decides about attaching; when attachToParent is true, parent must be
    // non-null because addView is called on it directly.
    View rootView = inflater.inflate(R.layout.item_detail_desc_section, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Every inflate path ends in bind, so a layout lacking any required ID fails here with
    // NullPointerException rather than later at first use of a field.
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
  public static ItemDetailDescSectionBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup returns null and control breaks out of
    // the block, id still holds the ID that was not found.
    int id;
    missingId: {
      // Lookups run in this order, starting with collect_vod and ending with vod_sort; if several
      // views are missing, only the first one in this order is reported.
      id = R.id.collect_vod;
      AppCompatTextView collectVod = ViewBindings.findChildViewById(rootView, id);
      if (collectVod == null) {
        break missingId;
      }

      id = R.id.download_vod;
      AppCompatTextView downloadVod = ViewBindings.findChildViewById(rootView, id);
      if (downloadVod == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.parse_results;
      AppCompatTextView parseResults = ViewBindings.findChildViewById(rootView, id);
      if (parseResults == null) {
        break missingId;
      }

      id = R.id.share_vod;
      AppCompatTextView shareVod = ViewBindings.findChildViewById(rootView, id);
      if (shareVod == null) {
        break missingId;
      }

      id = R.id.vod_info;
      DrawableTextView vodInfo = ViewBindings.findChildViewById(rootView, id);
      if (vodInfo == null) {
        break missingId;
      }

      id = R.id.vod_name;
      AppCompatTextView vodName = ViewBindings.findChildViewById(rootView, id);
      if (vodName == null) {
        break missingId;
      }

      id = R.id.vod_rating;
      AppCompatTextView vodRating = ViewBindings.findChildViewById(rootView, id);
      if (vodRating == null) {
        break missingId;
      }

      id = R.id.vod_resolution;
      AppCompatTextView vodResolution = ViewBindings.findChildViewById(rootView, id);
      if (vodResolution == null) {
        break missingId;
      }

      id = R.id.vod_sort;
      AppCompatTextView vodSort = ViewBindings.findChildViewById(rootView, id);
      if (vodSort == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ItemDetailDescSectionBinding((RelativeLayout) rootView, collectVod, downloadVod,
          firstLayout, secondLayout, parseResults, shareVod, vodInfo, vodName, vodRating,
          vodResolution, vodSort);
    }
    // getResourceName turns the numeric ID into its full name in package:type/entry form, so a
    // failed vod_rating lookup gives the message "Missing required view with ID:
    // com.galderen.movie:id/vod_rating".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
