/*
 * Gives typed access to the item_web_navigation layout: bind locates two ImageViews, a
 * RecyclerView and a TextView under a MaterialCardView root and builds the binding from them, and
 * both inflate methods inflate the layout and delegate to bind.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.galderen.movie.R;

public final class ItemWebNavigationBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView menu;

  @NonNull
  public final RecyclerView urlList;

  @NonNull
  public final TextView name;

  public ItemWebNavigationBinding(@NonNull MaterialCardView rootView, @NonNull ImageView add,
      @NonNull ImageView menu, @NonNull RecyclerView urlList, @NonNull TextView name) {
    this.rootView = rootView;
    this.add = add;
    this.menu = menu;
    this.urlList = urlList;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the card itself; parent, if given, only shapes its
    // layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_web_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means the first absent view, in the order iv_add, iv_menu,
    // rv_url, tv_name, is the one reported.
    missingId: {
      id = R.id.iv_add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.rv_url;
      RecyclerView urlList = ViewBindings.findChildViewById(rootView, id);
      if (urlList == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // All four child views were found; the cast fails with ClassCastException if rootView is not
      // a MaterialCardView.
      return new ItemWebNavigationBinding((MaterialCardView) rootView, add, menu, urlList, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
