package app.network;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds the candidate base URLs and the currently selected domain.
 */
public class DomainConfig {
    public static DomainConfig instance;
    public String currentDomain;
    public boolean customDomainEnabled;
    // The first entry is used as the default base URL.
    public final List<String> domains = new ArrayList<>(Arrays.asList(new String[]{"https://mirror-a.example/app-files/",
            "https://mirror-b.example/app-files/",
            "https://mirror-c.example/app-files/",
            "https://mirror-d.example/app-files/",
            "https://mirror-e.example/app-files/",
            "https://mirror-f.example/app-files/"}));

    public static DomainConfig getInstance() {
        if(DomainConfig.instance == null) {
            DomainConfig.instance = new DomainConfig();
        }

        return DomainConfig.instance;
    }

    public String getCurrentDomain() {
        return this.currentDomain;
    }

    public String getDefaultDomain() {
        // If the list is emptied through getDomains, this throws IndexOutOfBoundsException.
        return resolve(this.domains.get(0));
    }

    /**
     * With the system property "app.server.base" set (e.g. "http://127.0.0.1:8080/"), a fixed URL
     * is sent there as base + host + path, so a local stand-in server answers; unset, the URL stays.
     * A URL already on that server (e.g. one that server handed out) stays too. A bare host
     * ("https://host:8910") gets the "/" that its root path had, so it stays a base URL.
     */
    public static String resolve(String url) {
        String base = System.getProperty("app.server.base");
        String rest = url.replaceFirst("^[a-zA-Z]+://", "");
        return base == null || base.isEmpty() || url.startsWith(base) ? url : base + rest + (rest.contains("/") ? "" : "/");
    }

    /**
     * Returns the live mutable list, so callers' edits change what getDefaultDomain returns.
     */
    public List<String> getDomains() {
        return this.domains;
    }

    public void setCurrentDomain(String domain) {
        this.currentDomain = domain;
    }

    public boolean isCustomDomainEnabled() {
        return this.customDomainEnabled;
    }

    public void setCustomDomainEnabled(boolean customDomainEnabled) {
        this.customDomainEnabled = customDomainEnabled;
    }
}
