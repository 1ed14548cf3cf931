/*
 * Handles links in the app's custom scheme. Each incoming intent first closes any running message
 * or wait dialogs, then routes by the link's host, or by its path when the host is "import".
 * Source, parser, subscription and replace-rule links each open a matching import dialog, fed from
 * the link's text parameter or else its url parameter. Links that do not match, lack a host or
 * path, or carry another scheme finish the activity. Intents delivered to a running instance go
 * through the same handling.
 */
package com.galderen.movie.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.k.base.BaseActivity;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.galderen.movie.ui.dialog.imports.BaseImportDialog;
import com.galderen.movie.ui.dialog.imports.SourceImportDialog;
import com.galderen.movie.ui.dialog.imports.UrlImportDialog;
import com.galderen.movie.ui.dialog.imports.ReplaceRuleImportDialog;
import com.galderen.movie.ui.dialog.imports.SubscriptionImportDialog;

import java.util.Locale;

import logging.Logger;

public class HandleSchemeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData() {
        handleIntent(getIntent());
    }

    /**
     * The text parameter wins over url: for "?text=a&url=b" the dialog gets "a". When both are
     * absent or empty, no dialog opens and the activity is not finished.
     */
    public final void handleSubscriptionUri(Uri uri) {
        var text = uri.getQueryParameter("text");
        var url = uri.getQueryParameter("url");
        if (!TextUtils.isEmpty(text)) {
            Logger.debug("text: %s", text);
            new SubscriptionImportDialog(text, true).show(this);
        } else if (!TextUtils.isEmpty(url)) {
            Logger.debug("url: %s", url);
            new SubscriptionImportDialog(url, true).show(this);
        }
    }

    public final void handleReplaceRuleUri(Uri uri) {
        var text = uri.getQueryParameter("text");
        var url = uri.getQueryParameter("url");
        if (!TextUtils.isEmpty(text)) {
            Logger.debug("text: %s", text);
            new ReplaceRuleImportDialog(text, true).show(this);
        } else if (!TextUtils.isEmpty(url)) {
            Logger.debug("url: %s", url);
            new ReplaceRuleImportDialog(url, true).show(this);
        }
    }

    public final void handleSourceUri(Uri uri) {
        var text = uri.getQueryParameter("text");
        var url = uri.getQueryParameter("url");
        if (!TextUtils.isEmpty(text)) {
            Logger.debug("text: %s", text);
            new SourceImportDialog(text, true).show(this);
        } else if (!TextUtils.isEmpty(url)) {
            Logger.debug("url: %s", url);
            new SourceImportDialog(url, true).show(this);
        }
    }

    /**
     * Clears dialogs left by an earlier link before handling this one.
     */
    public final void handleIntent(Intent intent) {
        try {
            for (BaseDialog dialog : BaseDialog.getRunningDialogList()) {
                if (dialog instanceof MessageDialog) {
                    final MessageDialog messageDialog = (MessageDialog) dialog;
                    final DialogLifecycleCallback<?> callback = messageDialog.getDialogLifecycleCallback();
                    // Swaps in an empty callback before dismissing, so the import dialog's own
                    // lifecycle callback is not told of this dismissal.
                    if (callback instanceof BaseImportDialog.CommonMessageDialogLifecycleCallback) {
                        messageDialog.setDialogLifecycleCallback(new DialogLifecycleCallback<MessageDialog>() {
                        });
                    }
                    // A wait dialog gets the same empty callback and is closed through
                    // `doDismiss`. Any exception from this cleanup is swallowed so that link
                    // routing still runs.
                    messageDialog.dismiss();
                } else if (dialog instanceof WaitDialog) {
                    ((WaitDialog) dialog).setDialogLifecycleCallback(new DialogLifecycleCallback<WaitDialog>() {
                    });
                    ((WaitDialog) dialog).doDismiss();
                }
            }
        } catch (Exception ignored) {
        }
        if (intent != null) {
            String scheme = intent.getScheme();
            Uri uri = intent.getData();
            // The scheme match ignores case. A missing scheme or data URI ends the activity.
            if ("StrawberryMovie".equalsIgnoreCase(scheme) && uri != null) {
                String host = uri.getHost();
                if (host == null) {
                    finish();
                    return;
                }
                // Lowercasing with Locale.ROOT makes the host match independent of case and device
                // locale. Both "replacerule" and "replace_rule" reach the same handler.
                var hostLowerCase = host.toLowerCase(Locale.ROOT);
                switch (hostLowerCase) {
                    case "source":
                        this.handleSourceUri(uri);
                        break;
                    case "parser": {
                        this.handleParserUri(uri);
                        break;
                    }
                    case "subscription":
                        this.handleSubscriptionUri(uri);
                        break;
                    case "replacerule":
                    case "replace_rule":
                        this.handleReplaceRuleUri(uri);
                        break;
                    // Under host "import" the path picks the handler instead. For example, a link
                    // with host Import and path /Source?url=x lowercases to "/source" and opens a
                    // source import with "x".
                    case "import": {
                        String path = uri.getPath();
                        if (path == null) {
                            finish();
                            return;
                        }
                        var pathLowerCase = path.toLowerCase(Locale.ROOT);
                        switch (pathLowerCase) {
                            case "/source":
                                this.handleSourceUri(uri);
                                break;
                            case "/replacerule":
                            case "/replace_rule":
                                this.handleReplaceRuleUri(uri);
                                break;
                            case "/subscription":
                                this.handleSubscriptionUri(uri);
                                break;
                            case "/parser": {

                                this.handleParserUri(uri);
                                break;
                            }
                            default:
                                finish();
                                break;
                        }
                        break;
                    }
                    default:
                        finish();
                        break;
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Follows the same text-before-url rule as the other handlers but opens a UrlImportDialog.
     */
    public final void handleParserUri(Uri uri) {
        var text = uri.getQueryParameter("text");
        var url = uri.getQueryParameter("url");
        if (!TextUtils.isEmpty(text)) {
            Logger.debug("text: %s", text);
            new UrlImportDialog(text, true).show(this);
        } else if (!TextUtils.isEmpty(url)) {
            Logger.debug("url: %s", url);
            new UrlImportDialog(url, true).show(this);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs the full handling again, including closing running dialogs, for a link sent to an
        // existing instance.
        handleIntent(intent);
    }
}
