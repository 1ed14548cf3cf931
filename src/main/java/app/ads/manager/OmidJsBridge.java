package app.ads.manager;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import org.json.JSONObject;

import adsession.ErrorType;

import app.device.OmidLogger;

/**
 *处理原生和Web OMID.js库之间的JavaScript调用。
 */
public class OmidJsBridge {

  public static OmidJsBridge instance = new OmidJsBridge(0);

  public OmidJsBridge() {
  }

  public OmidJsBridge(int unused) {
  }

  public static final OmidJsBridge getInstance() {
    return instance;
  }

  /**
   * @param webView The adview instance to call the bridge method on.
   * @param snippet The bridge snippet to call.
   */
  @VisibleForTesting
  public void runOnWebView(WebView webView, StringBuilder snippet) {
    // Converted before posting, so the runnable holds a fixed string.
    String script = snippet.toString();
    Handler handler = webView.getHandler();
    // When called from another thread, the call is posted to the WebView's own thread. With no
    // handler, or when already on that thread, it runs at once on the caller's thread.
    if (handler != null && Looper.myLooper() != handler.getLooper()) {
      handler.post(new Runnable() {
        @Override
        public void run() {
          executeScript(webView, script);
        }
      });
    } else {
      executeScript(webView, script);
    }
  }

  /**
   * 将验证脚本注入到网页视图中。
   *
   * @param webView The {@link WebView} instance to execute javascript on.
   * @param verificationScriptUrl The {@code src} url for the verification script.
   * @param injectionId The injection id set on the script element.
   */
  public void injectVerificationScript(WebView webView, String verificationScriptUrl,
      String injectionId) {
    // A null URL or an empty injection id injects nothing.
    if (verificationScriptUrl != null && !TextUtils.isEmpty(injectionId)) {
      String snippet = "(function() {this.omidVerificationProperties = this.omidVerificationProperties || {};Object.defineProperty(this.omidVerificationProperties, 'injectionId', {get: function() {var currentScript = document && document.currentScript;return currentScript && currentScript.getAttribute('data-injection-id');}, configurable: true});var script = document.createElement('script');script.setAttribute(\"type\",\"text/javascript\");script.setAttribute(\"src\",%SCRIPT_SRC%);script.setAttribute(\"data-injection-id\",%INJECTION_ID%);document.body.appendChild(script);})();";
      // quote() wraps the value in double quotes and escapes it, so the URL and id enter the
      // script as JavaScript string literals.
      snippet = snippet.replace("%SCRIPT_SRC%", JSONObject.quote(verificationScriptUrl));
      snippet = snippet.replace("%INJECTION_ID%", JSONObject.quote(injectionId));
      // Runs directly on the caller's thread, unlike callBridge, which goes through runOnWebView.
      executeScript(webView, snippet);
    }
  }

  /**
   * 调用桥的 init 方法。
   *
   * @param webView The webview to call the bridge method on.
   * @param sessionId The {@code id} field of the ad session.
   * @param props The initialization properties.
   */
  public void init(WebView webView, String sessionId, JSONObject props) {
    // Properties come before the session id here; startSession takes the id first.
    callBridge(webView, "init", props, sessionId);
  }

  /**
   * 发送OMID会话开始事件。
   *
   * @param webView The {@link WebView} instance to call the bridge method on.
   * @param adSessionId The {@code id} field of the ad session.
   * @param ctx The ad session context data.
   * @param config The ad session config data.
   * @param environmentData The environment data.
   */
  public void startSession(WebView webView, String adSessionId, JSONObject ctx, JSONObject config,
      JSONObject environmentData) {
    callBridge(webView, "startSession", adSessionId, ctx, config, environmentData);
  }

  /**
   * Sends the ImpressionOccurred event.
   *
   * @param webView The {@link WebView} instance to call the bridge method on.
   * @param adSessionId The {@code id} field of the ad session.
   */
  public void publishImpressionEvent(WebView webView, String adSessionId) {
    callBridge(webView, "publishImpressionEvent", adSessionId);
  }

  /**
   * 发送加载的事件。
   *
   * @param webView The {@link WebView} instance to call the bridge method on.
   * @param adSessionId The {@code id} field of the ad session.
   * @param properties The loaded event properties.
   */
  public void publishLoadedEvent(WebView webView, String adSessionId, @Nullable JSONObject properties) {
    callBridge(webView, "publishLoadedEvent", properties, adSessionId);
  }

  /**
   * Sends the media event.
   *
   * @param webView The {@link WebView} instance to call the bridge method on.
   * @param adSessionId The {@code id} field of the ad session.
   * @param mediaEventName The name of the media event to publish.
   * @param mediaEventProperties The media event properties.
   */
  public void publishMediaEvent(WebView webView, String adSessionId, String mediaEventName,
      @Nullable JSONObject mediaEventProperties) {
    callBridge(webView, "publishMediaEvent", mediaEventName, mediaEventProperties, adSessionId);
  }

  /**
   *
   * @param webView The {@link WebView} instance to call the bridge method on.
   * @param adSessionId The {@code id} field for the ad session.
   * @param errorType The type of error to send.
   * @param message The error message to send.
   */
  public void sendError(WebView webView, String adSessionId, ErrorType errorType, String message) {
    callBridge(webView, "error", errorType.toString(), message, adSessionId);
  }

  public void finishSession(WebView webView, String adSessionId) {
    callBridge(webView, "finishSession", adSessionId);
  }

  public void setState(WebView webView, String adSessionId, String state) {
    callBridge(webView, "setState", state, adSessionId);
  }

  public void setNativeViewHierarchy(WebView webView, String adSessionId, String viewMapJson) {
    callBridge(webView, "setNativeViewHierarchy", viewMapJson, adSessionId);
  }

  /**
   *
   * @param webView The {@link WebView} instance to call the bridge method on.
   * @param appState The app state object to provide to the {@code adSessions}.
   */
  public void setLastActivity(WebView webView, @NonNull JSONObject appState) {
    callBridge(webView, "setLastActivity", appState);
  }

  /**
   *
   * @param webView The {@link WebView} instance to call the bridge method on.
   * @param adSessionId The {@code id} field for the ad session.
   * @param deviceVolume The current device volume.
   */
  public void setDeviceVolume(WebView webView, String adSessionId, float deviceVolume) {
    callBridge(webView, "setDeviceVolume", deviceVolume, adSessionId);
  }

  @VisibleForTesting
  public void appendArguments(StringBuilder sb, Object[] args) {
    // Null or empty args leave the parentheses empty. Strings starting with "{" are taken as JSON
    // and inserted raw, other strings are quoted, and anything else (JSONObject, float) goes in as
    // its text form. For example, setState(wv, "s1", "active") builds
    // if(window.omidBridge!==undefined){omidBridge.setState("active","s1")}.
    if (args != null && args.length > 0) {
      Object[] values = args;
      int count = args.length;

      for (int i = 0; i < count; ++i) {
        Object arg = values[i];
        String text;
        if (arg == null) {
          text = "null";
          sb.append(text);
        } else if (arg instanceof String) {
          text = arg.toString();
          if (!text.startsWith("{")) {
            sb.append(JSONObject.quote(text));
          } else {
            sb.append(text);
          }
        } else {
          sb.append(arg);
        }

        sb.append(",");
      }

      // Drops the comma after the last argument.
      sb.setLength(sb.length() - 1);
    }
  }

  @VisibleForTesting
  public void callBridge(WebView webView, String methodName, Object... args) {
    // A null WebView only logs; no script is built.
    if (webView != null) {
      StringBuilder builder = new StringBuilder(128);
      // The guard makes the call a no-op when the page has no omidBridge object.
      builder.append("if(window.omidBridge!==undefined){omidBridge.");//函数JS
      builder.append(methodName);
      builder.append("(");
      appendArguments(builder, args);
      builder.append(")}");
      runOnWebView(webView, builder);
    } else {
      OmidLogger.logInfo("The WebView is null for " + methodName);
    }

  }

  public boolean executeScript(WebView webView, String script) {
    if (webView != null && !TextUtils.isEmpty(script)) {
      // If evaluateJavascript throws IllegalStateException, the script is loaded as a javascript:
      // URL instead.
      try {
        webView.evaluateJavascript(script, null);
      } catch (IllegalStateException e) {
        webView.loadUrl("javascript: " + script);
      }

      // True means the script was handed to the WebView, not that it ran.
      return true;
    } else {
      return false;
    }
  }
}
