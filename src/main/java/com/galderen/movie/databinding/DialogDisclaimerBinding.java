/*
 * Binds the dialog_disclaimer layout: two Buttons, a NestedScrollView and a TextView under a
 * ConstraintLayout root. inflate creates the tree, and bind finds these four children by id in
 * declaration order. bind returns a holder with final references, or throws a NullPointerException
 * naming the first child it could not find.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galderen.movie.R;

public final class DialogDisclaimerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnDisclaimerAgree;

  @NonNull
  public final Button btnDisclaimerDisagree;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvDisclaimerContent;

  public DialogDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDisclaimerAgree, @NonNull Button btnDisclaimerDisagree,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvDisclaimerContent) {
    this.rootView = rootView;
    this.btnDisclaimerAgree = btnDisclaimerAgree;
    this.btnDisclaimerDisagree = btnDisclaimerDisagree;
    this.scrollView = scrollView;
    this.tvDisclaimerContent = tvDisclaimerContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root. When attachToParent is true, the root is
    // added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDisclaimerBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so the error below can name whichever one failed.
    int id;
    missingId: {
      id = R.id.btn_disclaimer_agree;
      Button btnDisclaimerAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisclaimerAgree == null) {
        break missingId;
      }

      id = R.id.btn_disclaimer_disagree;
      Button btnDisclaimerDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisclaimerDisagree == null) {
        break missingId;
      }

      // The scroll view and the content TextView are each found separately from rootView, so this
      // lookup does not rely on how they are nested in the layout.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer_content;
      TextView tvDisclaimerContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimerContent == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException for any other root type.
      return new DialogDisclaimerBinding((ConstraintLayout) rootView, btnDisclaimerAgree,
          btnDisclaimerDisagree, scrollView, tvDisclaimerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
