/*
 * Binds the item_share_vip_header_section layout: a RelativeLayout root holding a LinearLayout,
 * three text views and a button. inflate builds the tree and passes the root to bind, which looks
 * each child up by id and either returns the filled holder or throws a NullPointerException naming
 * the first absent id. The fields are final, so a holder keeps pointing at the same views for as
 * long as it lives.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galderen.movie.R;

public final class ItemShareVipHeaderSectionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView currCoin;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button vipCenter;

  @NonNull
  public final TextView vipCoinNum;

  /**
   * Stores the views as given; only bind checks that each exists under the root.
   */
  public ItemShareVipHeaderSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout content, @NonNull TextView currCoin, @NonNull TextView title,
      @NonNull Button vipCenter, @NonNull TextView vipCoinNum) {
    this.rootView = rootView;
    this.content = content;
    this.currCoin = currCoin;
    this.title = title;
    this.vipCenter = vipCenter;
    this.vipCoinNum = vipCoinNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareVipHeaderSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareVipHeaderSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; the view is attached by addView afterwards so
    // that bind receives the layout root. A null parent with attachToParent set to true throws.
    View root = inflater.inflate(R.layout.item_share_vip_header_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareVipHeaderSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // A null result from any lookup breaks to the error path below, and id then holds that
    // lookup's id. The order is content, curr_coin, title, vip_center, vip_coin_num, so the
    // earliest missing one in that order is reported.
    missingId: {
      id = R.id.content;
      // The search covers the descendants of rootView only, so a root that carries this id itself
      // would not match; a found view that is not a LinearLayout throws ClassCastException at this
      // assignment.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.curr_coin;
      TextView currCoin = ViewBindings.findChildViewById(rootView, id);
      if (currCoin == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vip_center;
      Button vipCenter = ViewBindings.findChildViewById(rootView, id);
      if (vipCenter == null) {
        break missingId;
      }

      id = R.id.vip_coin_num;
      TextView vipCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (vipCoinNum == null) {
        break missingId;
      }

      // Runs only after all five lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemShareVipHeaderSectionBinding((RelativeLayout) rootView, content, currCoin,
          title, vipCenter, vipCoinNum);
    }
    // The resource name, not the integer id, goes into the message so a missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
