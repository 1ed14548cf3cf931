/*
 * Binds the activity_web_browser layout. inflate creates the view tree, and bind collects twelve
 * children into final fields beside the ConstraintLayout root: the URL field, six ImageViews, two
 * LinearLayouts, the toolbar, a LinearProgressIndicator and the WebView. Callers get every
 * reference from this one object instead of calling findViewById per view. bind checks the
 * children one at a time in the order listed. It throws a NullPointerException naming the first id
 * it cannot find, so an instance is never built with a null field.
 */
package com.galderen.movie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.k.widget.view.ClearEditText;
import com.galderen.movie.R;

public final class ActivityWebBrowserBinding implements ViewBinding {
  /**
   * This is the view passed to bind, narrowed to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClearEditText etUrl;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivOpenInBrowser;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivSniffResults;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout titleBarContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearProgressIndicator webIndicator;

  @NonNull
  public final WebView webView;

  public ActivityWebBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearEditText etUrl, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull ImageView ivForward, @NonNull ImageView ivOpenInBrowser,
      @NonNull ImageView ivRefresh, @NonNull ImageView ivSniffResults,
      @NonNull LinearLayout llBottomBar, @NonNull LinearLayout titleBarContainer,
      @NonNull Toolbar toolbar, @NonNull LinearProgressIndicator webIndicator,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.etUrl = etUrl;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivForward = ivForward;
    this.ivOpenInBrowser = ivOpenInBrowser;
    this.ivRefresh = ivRefresh;
    this.ivSniffResults = ivSniffResults;
    this.llBottomBar = llBottomBar;
    this.titleBarContainer = titleBarContainer;
    this.toolbar = toolbar;
    this.webIndicator = webIndicator;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attachment, so the caller must add getRoot() to a
    // container or set it as content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so inflate returns the layout's own root rather than the
    // parent, while a non-null parent still supplies the root's layout parameters. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_web_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBrowserBinding bind(@NonNull View rootView) {
    // Tracks the id of the lookup in progress; after a break it still holds the id that came back
    // null.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception.
    // If every lookup succeeds, the method returns from inside the block instead.
    missingId: {
      // Each of the twelve lookups must succeed before the next one runs. For instance, if
      // iv_refresh is absent, ivSniffResults through webView are never searched and the error
      // names iv_refresh.
      id = R.id.et_url;
      ClearEditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.iv_back;
      // Each lookup's result is cast to the declared type on assignment. A view with the right id
      // but a different class throws ClassCastException rather than reaching the missing-id
      // message.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.iv_open_in_browser;
      ImageView ivOpenInBrowser = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenInBrowser == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_sniff_results;
      ImageView ivSniffResults = ViewBindings.findChildViewById(rootView, id);
      if (ivSniffResults == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.title_bar_container;
      LinearLayout titleBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleBarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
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

      // Casting rootView throws ClassCastException when bind is handed a view that is not a
      // ConstraintLayout.
      return new ActivityWebBrowserBinding((ConstraintLayout) rootView, etUrl, ivBack, ivClose,
          ivForward, ivOpenInBrowser, ivRefresh, ivSniffResults, llBottomBar, titleBarContainer,
          toolbar, webIndicator, webView);
    }
    // getResourceName converts the failing id into its package:id/entry name; for web_view the
    // name ends in id/web_view, and concat appends it to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
