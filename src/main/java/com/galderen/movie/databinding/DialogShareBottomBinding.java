/*
 * Binds a bottom share dialog whose LinearLayout root holds four TextViews: a cancel entry and
 * three share targets. Each is exposed as a final field. inflate creates the view, and bind looks
 * up the four children in order. bind either returns a complete binding or throws if any child is
 * absent.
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

import com.galderen.movie.R;

public final class DialogShareBottomBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final TextView wechatText;

  @NonNull
  public final TextView wechatMomentsText;

  public DialogShareBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelText,
      @NonNull TextView qqText, @NonNull TextView wechatText,
      @NonNull TextView wechatMomentsText) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.qqText = qqText;
    this.wechatText = wechatText;
    this.wechatMomentsText = wechatMomentsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_bottom, parent, false);
    // The root is added here rather than during inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBottomBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The lookup order decides which missing id is reported. If the second and third views were
      // both absent, the break after the second lookup fires first and only that id is named.
      id = R.id.share_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.share_qq;
      TextView qqText = ViewBindings.findChildViewById(rootView, id);
      if (qqText == null) {
        break missingId;
      }

      id = R.id.share_wechat;
      TextView wechatText = ViewBindings.findChildViewById(rootView, id);
      if (wechatText == null) {
        break missingId;
      }

      id = R.id.share_wechat_moments;
      TextView wechatMomentsText = ViewBindings.findChildViewById(rootView, id);
      if (wechatMomentsText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Any other root type throws ClassCastException after
      // all four lookups succeed.
      return new DialogShareBottomBinding((LinearLayout) rootView, cancelText, qqText, wechatText,
          wechatMomentsText);
    }
    // The message carries the full resource name from getResourceName, so the failing view can be
    // identified without mapping integer ids by hand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
