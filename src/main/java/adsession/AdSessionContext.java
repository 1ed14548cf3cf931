/*
 * Holds the fixed inputs for one ad session: the partner, the creative type, and either a WebView
 * (HTML and JavaScript) or OM SDK script content with verification resources (native). Three
 * factories check the inputs for their creative type and then call the single constructor.
 * AdSessionImpl reads the creative type to choose its publisher and gives the id-keyed resource
 * map to it.
 */
package adsession;

import android.webkit.WebView;

import androidx.annotation.Nullable;

import java.util.Collections;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.device.Validator;

public final class AdSessionContext {

    public final String customReferenceData;

    public final WebView webView;

    public final String scriptContent;

    /**
     * A copy of the resources passed in, in the caller's order. It stays empty for HTML and
     * JavaScript contexts, which pass a null list.
     */
    public final List<VerificationScriptResource> verificationScriptResources = new ArrayList();

    /**
     * The same resources, each keyed by a fresh random UUID. Ids therefore differ on every
     * construction, and a resource listed twice gets two separate ids.
     */
    public final Map<String, VerificationScriptResource> verificationScriptResourcesById = new HashMap();
    public final Partner partner;
    public final CreativeType creativeType;

    @Nullable
    public final String contentUrl;

    /**
     * The constructor checks nothing; the factories do. The list is copied, so later changes to
     * the caller's list reach neither collection.
     */
    public AdSessionContext(Partner partner, WebView webView, String scriptContent, List<VerificationScriptResource> list, @Nullable String contentUrl, String customReferenceData, CreativeType creativeType) {
        this.partner = partner;
        this.webView = webView;
        this.scriptContent = scriptContent;
        this.creativeType = creativeType;
        if (list != null) {
            ((ArrayList) this.verificationScriptResources).addAll(list);
            for (VerificationScriptResource verificationScriptResource : list) {
                this.verificationScriptResourcesById.put(UUID.randomUUID().toString(), verificationScriptResource);
            }
        }
        this.contentUrl = contentUrl;
        this.customReferenceData = customReferenceData;
    }

    public static AdSessionContext createHtmlAdSessionContext(Partner partner, WebView webView, @Nullable String contentUrl, String customReferenceData) {
        Validator.checkNotNull(partner, "Partner is null");
        Validator.checkNotNull(webView, "WebView is null");
        // The 256-character limit applies only when custom reference data is given; null passes
        // through unchecked.
        if (customReferenceData != null) {
            Validator.checkMaxLength(customReferenceData, 256, "CustomReferenceData is greater than 256 characters");
        }
        return new AdSessionContext(partner, webView, null, null, contentUrl, customReferenceData, CreativeType.HTML);
    }

    public static AdSessionContext createJavascriptAdSessionContext(Partner partner, WebView webView, @Nullable String contentUrl, String customReferenceData) {
        Validator.checkNotNull(partner, "Partner is null");
        Validator.checkNotNull(webView, "WebView is null");
        if (customReferenceData != null) {
            Validator.checkMaxLength(customReferenceData, 256, "CustomReferenceData is greater than 256 characters");
        }
        return new AdSessionContext(partner, webView, null, null, contentUrl, customReferenceData, CreativeType.JAVASCRIPT);
    }

    /**
     * Native contexts carry no WebView (null is passed). The OM SDK script content and the
     * verification resource list are required instead.
     */
    public static AdSessionContext createNativeAdSessionContext(Partner partner, String scriptContent, List<VerificationScriptResource> list, @Nullable String contentUrl, String customReferenceData) {
        Validator.checkNotNull(partner, "Partner is null");
        Validator.checkNotNull(scriptContent, "OM SDK JS script content is null");
        Validator.checkNotNull(list, "VerificationScriptResources is null");
        if (customReferenceData != null) {
            Validator.checkMaxLength(customReferenceData, 256, "CustomReferenceData is greater than 256 characters");
        }
        return new AdSessionContext(partner, null, scriptContent, list, contentUrl, customReferenceData, CreativeType.NATIVE);
    }

    public Partner getPartner() {
        return this.partner;
    }

    public CreativeType getCreativeType() {
        return this.creativeType;
    }

    public String getCustomReferenceData() {
        return this.customReferenceData;
    }

    @Nullable
    public String getContentUrl() {
        return this.contentUrl;
    }

    /**
     * This is a read-only view over the live map, not a snapshot.
     */
    public Map<String, VerificationScriptResource> getVerificationScriptResourcesById() {
        return Collections.unmodifiableMap(this.verificationScriptResourcesById);
    }

    public String getScriptContent() {
        return this.scriptContent;
    }

    public List<VerificationScriptResource> getVerificationScriptResources() {
        return Collections.unmodifiableList(this.verificationScriptResources);
    }

    public WebView getWebView() {
        return this.webView;
    }
}
