/*
 * Holds the three child views of an inflated verification layout, a WebView, a
 * LinearProgressIndicator and a FloatingActionButton, under a ConstraintLayout root. Both inflate
 * overloads end in bind, and so does a caller that already has the root view. bind looks up each
 * child by id and builds the holder only when all three are found. Every field is final and set
 * once in the constructor, and getRoot returns that same root on each call.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.galderen.movie.R;

/** View Binding for R.layout.dialog_source_verification_web */
public final class DialogSourceVerificationWebBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootLayout;

  @NonNull public final FloatingActionButton fabButton;

  @NonNull public final LinearProgressIndicator webIndicator;

  @NonNull public final WebView webView;

  /**
   * Expects views that sit under rootLayout; bind is the path that checks this by finding each one
   * beneath the root.
   */
  public DialogSourceVerificationWebBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FloatingActionButton fabButton, @NonNull LinearProgressIndicator webIndicator,
      @NonNull WebView webView) {
    this.rootLayout = rootLayout;
    this.fabButton = fabButton;
    this.webIndicator = webIndicator;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogSourceVerificationWebBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSourceVerificationWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater only uses parent to build layout params; attaching is done
    // by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_source_verification_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSourceVerificationWebBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed; e.g. if
    // fab_button and web_indicator are found but web_view is not, the exception names web_view.
    missingId: {
      id = R.id.fab_button;
      FloatingActionButton fabButton = ViewBindings.findChildViewById(rootView, id);
      if (fabButton == null) {
        break missingId;
      }

      id = R.id.web_indicator;
      LinearProgressIndicator webIndicator = ViewBindings.findChildViewById(rootView, id);
      if (webIndicator == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogSourceVerificationWebBinding((ConstraintLayout) rootView, fabButton,
          webIndicator, webView);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
