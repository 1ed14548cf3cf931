/*
 * Gives typed access to a layout whose only view is a MaterialSwitch that is also its root.
 * rootView and materialSwitch therefore refer to the same object. inflate builds the switch from
 * preference_widget_material_switch and passes it to bind. bind only checks for null and casts,
 * with no child lookups.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.galderen.movie.R;

public final class PreferenceWidgetMaterialSwitchBinding implements ViewBinding {
  @NonNull
  public final MaterialSwitch rootView;

  @NonNull
  public final MaterialSwitch materialSwitch;

  public PreferenceWidgetMaterialSwitchBinding(@NonNull MaterialSwitch rootView,
      @NonNull MaterialSwitch materialSwitch) {
    this.rootView = rootView;
    this.materialSwitch = materialSwitch;
  }

  @Override
  @NonNull
  public MaterialSwitch getRoot() {
    return rootView;
  }

  @NonNull
  public static PreferenceWidgetMaterialSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceWidgetMaterialSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.preference_widget_material_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceWidgetMaterialSwitchBinding bind(@NonNull View rootView) {
    // With no child lookup, the missing-view message cannot occur. A null root instead throws with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The switch is the root itself. A root that is not a MaterialSwitch throws ClassCastException
    // here.
    MaterialSwitch materialSwitch = (MaterialSwitch) rootView;

    return new PreferenceWidgetMaterialSwitchBinding((MaterialSwitch) rootView, materialSwitch);
  }
}
