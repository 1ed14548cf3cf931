package share;

import android.net.Uri;

/**
 * Builds the app's import link for a shared replace rule; HandleSchemeActivity opens it with
 * ReplaceRuleImportDialog.
 */
public final class ShareLinkUtils {
    private ShareLinkUtils() {
    }

    public static String toLink(String text) {
        return "StrawberryMovie://replace_rule?text=" + Uri.encode(text);
    }
}
