/*
 * Holds typed references to the six child views of the item_subscription layout and its
 * MaterialCardView root: both inflate methods build the tree from the layout and delegate to bind,
 * which finds each child by id and passes them with the root to the constructor. The fields are
 * final, so they keep the views found at bind time for the life of the binding.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.galderen.movie.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemSubscriptionBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final MaterialSwitch switchControl;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView status;

  public ItemSubscriptionBinding(@NonNull MaterialCardView rootView,
      @NonNull CircleImageView icon, @NonNull LinearLayout layout,
      @NonNull MaterialSwitch switchControl, @NonNull TextView edit, @NonNull TextView name,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.icon = icon;
    this.layout = layout;
    this.switchControl = switchControl;
    this.edit = edit;
    this.name = name;
    this.status = status;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's own layout parameters are not resolved against any
    // container, and the returned view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be built; adding the view separately
    // afterwards keeps root pointing at the inflated card rather than at the parent.
    View root = inflater.inflate(R.layout.item_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that view's id, skipping the
    // remaining lookups and reaching the single error path below.
    missingId: {
      id = R.id.civ_icon;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.sc_switch;
      MaterialSwitch switchControl = ViewBindings.findChildViewById(rootView, id);
      if (switchControl == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // rootView must be a MaterialCardView, otherwise this cast throws ClassCastException.
      return new ItemSubscriptionBinding((MaterialCardView) rootView, icon, layout, switchControl,
          edit, name, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
