/*
 * Holds typed references to the five views in the item_share_item_section layout under a
 * RelativeLayout root: three texts, an icon and a button. inflate creates the layout and hands the
 * root to bind, which resolves each child in turn and returns the holder, or throws naming the
 * first id it could not find. Callers that already have the inflated view can call bind directly.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galderen.movie.R;

public final class ItemShareItemSectionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView coinDesc;

  @NonNull
  public final TextView shareDesc;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final Button toShare;

  /**
   * Assigns the views without checking them; bind is where their presence is verified.
   */
  public ItemShareItemSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView coinDesc, @NonNull TextView shareDesc, @NonNull ImageView shareIcon,
      @NonNull TextView shareTitle, @NonNull Button toShare) {
    this.rootView = rootView;
    this.coinDesc = coinDesc;
    this.shareDesc = shareDesc;
    this.shareIcon = shareIcon;
    this.shareTitle = shareTitle;
    this.toShare = toShare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view separately instead of letting the inflater attach it keeps the returned
    // value the layout root, not the parent. A true attachToParent with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.item_share_item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareItemSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // The lookups run in the order coin_desc, share_desc, share_icon, share_title, toShare, and
    // the first that returns null ends the block with id still holding it. For example, with
    // share_icon and toShare both absent, the message names share_icon.
    missingId: {
      id = R.id.coin_desc;
      TextView coinDesc = ViewBindings.findChildViewById(rootView, id);
      if (coinDesc == null) {
        break missingId;
      }

      id = R.id.share_desc;
      TextView shareDesc = ViewBindings.findChildViewById(rootView, id);
      if (shareDesc == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
        break missingId;
      }

      id = R.id.toShare;
      // The Button type comes from the assignment, so a different view kind under toShare fails
      // with ClassCastException rather than returning null.
      Button toShare = ViewBindings.findChildViewById(rootView, id);
      if (toShare == null) {
        break missingId;
      }

      // Reached only when all five children were found. The root cast requires the layout's top
      // element to be a RelativeLayout.
      return new ItemShareItemSectionBinding((RelativeLayout) rootView, coinDesc, shareDesc,
          shareIcon, shareTitle, toShare);
    }
    // Turns the failed numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
