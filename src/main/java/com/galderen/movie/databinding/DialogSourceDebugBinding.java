/*
 * Binds the source debug dialog: a RelativeLayout root with a keyword EditText, a search Button
 * and a RecyclerView for output. inflate builds the layout, and bind finds the three children,
 * returning a binding only when all of them exist. The RecyclerView is only located here; this
 * class sets no adapter or layout manager on it.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galderen.movie.R;

public final class DialogSourceDebugBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final EditText keywordInput;

  @NonNull
  public final RecyclerView outputList;

  public DialogSourceDebugBinding(@NonNull RelativeLayout rootView, @NonNull Button searchButton,
      @NonNull EditText keywordInput, @NonNull RecyclerView outputList) {
    this.rootView = rootView;
    this.searchButton = searchButton;
    this.keywordInput = keywordInput;
    this.outputList = outputList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSourceDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSourceDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching. The addView below attaches it only when asked, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_source_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSourceDebugBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Children are checked in the order button, keyword, output. The first absent one stops the
      // lookup and is the one reported.
      id = R.id.btn_debug_search;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.et_debug_keyword;
      EditText keywordInput = ViewBindings.findChildViewById(rootView, id);
      if (keywordInput == null) {
        break missingId;
      }

      id = R.id.rv_debug_output;
      RecyclerView outputList = ViewBindings.findChildViewById(rootView, id);
      if (outputList == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the layout's root type changes,
      // even with every child present.
      return new DialogSourceDebugBinding((RelativeLayout) rootView, searchButton, keywordInput,
          outputList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
