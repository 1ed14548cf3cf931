/*
 * Gives typed access to the item_vip_brand_section layout: inflate builds the tree, bind finds
 * three TextViews, an ImageView and a Button under a RelativeLayout root and hands them with the
 * root to the constructor, and getRoot returns that same root for adding to a container.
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

public final class ItemVipBrandSectionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView coinDesc;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView payDesc;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button payButton;

  public ItemVipBrandSectionBinding(@NonNull RelativeLayout rootView, @NonNull TextView coinDesc,
      @NonNull ImageView icon, @NonNull TextView payDesc, @NonNull TextView title,
      @NonNull Button payButton) {
    this.rootView = rootView;
    this.coinDesc = coinDesc;
    this.icon = icon;
    this.payDesc = payDesc;
    this.title = title;
    this.payButton = payButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipBrandSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is detached and has no
    // parent-based layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipBrandSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the inflated RelativeLayout; attachment, when
    // asked for, happens through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_brand_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipBrandSectionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; for example, if vip_title and vip_topay are both absent, the
    // exception names only vip_title.
    missingId: {
      id = R.id.vip_coin_desc;
      TextView coinDesc = ViewBindings.findChildViewById(rootView, id);
      if (coinDesc == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.vip_pay_desc;
      TextView payDesc = ViewBindings.findChildViewById(rootView, id);
      if (payDesc == null) {
        break missingId;
      }

      id = R.id.vip_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vip_topay;
      Button payButton = ViewBindings.findChildViewById(rootView, id);
      if (payButton == null) {
        break missingId;
      }

      return new ItemVipBrandSectionBinding((RelativeLayout) rootView, coinDesc, icon, payDesc,
          title, payButton);
    }
    // getResourceName maps the numeric id back to its package:type/entry name so the message
    // identifies which view could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
