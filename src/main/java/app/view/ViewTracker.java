/*
 * Sorts the registry's active ad sessions into visible and hidden and records, per scan, which
 * views belong to which sessions. A visible ad view adds its parent chain and its session's
 * friendly obstructions; a hidden one adds a reason. The take methods let a later pass claim each
 * view's session id or obstruction entry once, and getPlacement labels any other view. reset
 * clears all per-scan state but keeps the focus cache, whose weak keys let views be garbage
 * collected.
 */
package app.view;

import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.WeakHashMap;

import adsession.AdSessionImpl;

import app.ads.manager.SessionRegistry;
import app.ads.manager.ViewSessionInfo;

import app.device.ViewUtils;

public class ViewTracker {
    /**
     * Maps each visible ad view to its session id; takeViewId consumes the entries.
     */
    public final HashMap<View, String> viewIds = new HashMap<>();
    /**
     * Maps each obstruction view to one entry that gathers every visible session declaring it.
     */
    public final HashMap<View, ObstructionEntry> pendingEntries = new HashMap<>();
    /**
     * Holds only hidden ads that have a view.
     */
    public final HashMap<String, View> viewsById = new HashMap<>();
    public final HashSet<View> parentViews = new HashSet<>();
    public final HashSet<String> visibleIds = new HashSet<>();
    public final HashSet<String> hiddenIds = new HashSet<>();
    public final HashMap<String, String> reasons = new HashMap<>();
    public final Map<View, Boolean> focusCache = new WeakHashMap<>();
    public boolean obstructed;

    public HashSet<String> getVisibleIds() {
        return visibleIds;
    }
    public View getViewById(String id) {
        return viewsById.get(id);
    }
    public void reset() {
        viewIds.clear();
        pendingEntries.clear();
        viewsById.clear();
        parentViews.clear();
        visibleIds.clear();
        hiddenIds.clear();
        reasons.clear();
        obstructed = false;
    }

    // Returns the cached flag for a view without window focus; views with focus are dropped from the cache.
    public final Boolean hasFocusCached(View view) {
        // A view without focus is cached as false the first time it is seen. It reads true only
        // after markFocusChecked sets its entry, so getViewStatus reports noWindowFocus from a
        // later check on.
        if (view.hasWindowFocus()) {
            focusCache.remove(view);
            return false;
        }
        if (focusCache.containsKey(view)) {
            return focusCache.get(view);
        }
        focusCache.put(view, false);
        return false;
    }


    public void markObstructed() {
        obstructed = true;
    }

    // Walks up to the root; a non-null result is the reason the view is not visible.
    public final String getViewStatus(View view) {
        if (!view.isAttachedToWindow()) {
            return "notAttached";
        }
        if (hasFocusCached(view)) {
            return "noWindowFocus";
        }
        // The chain is collected first and added to parentViews only if every view up to the root
        // is visible, so a hidden ad adds no parents.
        HashSet<View> chain = new HashSet<>();
        View current = view;
        while (current != null) {
            String reason = ViewUtils.getNotVisibleReason(current);
            if (reason != null) {
                return reason;
            }
            chain.add(current);
            ViewParent parent = current.getParent();
            // The walk ends at the root, whose parent is not a View.
            current = parent instanceof View ? (View) parent : null;
        }
        parentViews.addAll(chain);
        return null;
    }

    public final void registerAd(AdSessionImpl session) {
        for (ViewSessionInfo info : session.getFriendlyObstructions()) {
            registerViewOwner(info, session);
        }
    }

    /**
     * Views already garbage collected are ignored. Views shared by several sessions get one entry;
     * for example, two ads naming the same overlay yield ids [a, b].
     */
    public final void registerViewOwner(ViewSessionInfo obstruction, AdSessionImpl session) {
        View view = obstruction.getViewRef().get();
        if (view == null) {
            return;
        }
        ObstructionEntry entry = pendingEntries.get(view);
        if (entry != null) {
            entry.addId(session.getAdSessionId());
        } else {
            pendingEntries.put(view, new ObstructionEntry(obstruction, session.getAdSessionId()));
        }
    }

    public void scanAds() {
        SessionRegistry registry = SessionRegistry.getInstance();
        if (registry == null) {
            return;
        }
        for (AdSessionImpl session : registry.getActiveSessions()) {
            View adView = session.getAdView();
            // Inactive sessions are skipped before any state is recorded.
            if (!session.isActive()) {
                continue;
            }
            String sessionId = session.getAdSessionId();
            // With no ad view, the session counts as hidden with reason noAdView, but nothing is
            // stored in viewsById.
            if (adView == null) {
                hiddenIds.add(sessionId);
                reasons.put(sessionId, "noAdView");
                continue;
            }
            String reason = getViewStatus(adView);
            if (reason == null) {
                visibleIds.add(sessionId);
                viewIds.put(adView, sessionId);
                registerAd(session);
                continue;
            }
            // Sessions whose ad view lacks window focus are recorded as neither visible nor
            // hidden.
            if (reason != "noWindowFocus") {
                hiddenIds.add(sessionId);
                viewsById.put(sessionId, adView);
                reasons.put(sessionId, reason);
            }
        }
    }

    public String getReason(String id) {
        return reasons.get(id);
    }
    public HashSet<String> getHiddenIds() {
        return hiddenIds;
    }
    /**
     * Removes the entry so each obstruction view is handled once per scan; returns null if the
     * view is unknown or already taken.
     */
    public ObstructionEntry takePendingEntry(View view) {
        ObstructionEntry entry = pendingEntries.get(view);
        if (entry != null) {
            pendingEntries.remove(view);
        }
        return entry;
    }

    /**
     * Views on a visible ad's parent chain come first; any other view depends on the obstructed
     * flag, which only reset clears.
     */
    public ViewPlacement getPlacement(View view) {
        if (parentViews.contains(view)) {
            return ViewPlacement.PARENT_VIEW;
        }
        return obstructed ? ViewPlacement.OBSTRUCTION_VIEW : ViewPlacement.UNDERLYING_VIEW;
    }
    /**
     * If hasFocusCached has cached the view, sets its entry to true and returns false; true means
     * the view has no cache entry.
     */
    public boolean markFocusChecked(View view) {
        if (focusCache.containsKey(view)) {
            focusCache.put(view, true);
            return false;
        }
        return true;
    }
    /**
     * Returns and removes a visible ad view's session id, so each ad view is matched once; the
     * size check returns early when none remain.
     */
    public String takeViewId(View view) {
        if (viewIds.size() == 0) {
            return null;
        }
        String id = viewIds.get(view);
        if (id != null) {
            viewIds.remove(view);
        }
        return id;
    }

    /**
     * Holds one obstruction and the ids of the sessions that declared it, in registration order; a
     * session listing the view twice appears twice.
     */
    public static class ObstructionEntry {
        public final ArrayList<String> ids = new ArrayList<>();
        public final ViewSessionInfo obstruction;
        public ObstructionEntry(ViewSessionInfo obstruction, String id) {
            this.obstruction = obstruction;
            addId(id);
        }
        public ViewSessionInfo getObstruction() {
            return obstruction;
        }
        public void addId(String id) {
            ids.add(id);
        }
        public ArrayList<String> getIds() {
            return ids;
        }
    }
}
