/*
 * Builds and compares the JSON view-state trees that describe on-screen ad views. Pixel values are
 * divided by a display density, which starts from the system resources; init with a context
 * replaces it, together with the WindowManager used for the screen size. Each put helper writes
 * keys into a node and logs a JSONException instead of throwing, and addChildView nests nodes
 * under childViews. viewStateEqual walks two trees recursively, comparing bounds, session id,
 * output-device and focus flags, friendly obstructions and children in order.
 */
package app.device;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import adsession.DetectionStatus;

import app.ads.manager.ViewSessionInfo;

import app.view.ViewTracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    /**
     * Null until init runs with a context; getScreenSize then reports 0 by 0.
     */
    public static WindowManager windowManager;
    /**
     * Starts as the system density so conversions work before init; at density 2.0, for example,
     * 300 px becomes 150.0.
     */
    public static float density = Resources.getSystem().getDisplayMetrics().density;
    public static String[] viewStateKeys = {"x", "y", "width", "height"};

    /**
     * Each argument is divided by density on its own, so with density 2.0 a left bound of 100
     * gives x 50.0 and a right bound of 400 gives width 200.0.
     */
    public static JSONObject createViewState(int leftBound, int topBound, int rightBound, int bottomBound) {

        JSONObject result = new JSONObject();
        try {
            result.put("x", leftBound / density);
            result.put("y", topBound / density);
            result.put("width", rightBound / density);
            result.put("height", bottomBound / density);
        } catch (JSONException e) {
            OmidLogger.logError("Error with creating viewStateObject", e);
        }

        return result;
    }

    public static void init(Context context) {
        if (context != null) {
            density = context.getResources().getDisplayMetrics().density;
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
    }

    /**
     * Also catches NullPointerException, so a failed put is logged and the object is left without
     * that key.
     */
    public static void putValue(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException | NullPointerException ex) {
            OmidLogger.logError("JSONException during JSONObject.put for name [" + key + "]", ex);
        }

    }

    public static void putNotVisibleReason(JSONObject viewStateObject, String reason) {
        try {
            viewStateObject.put("notVisibleReason", reason);
        } catch (JSONException e) {
            OmidLogger.logError("Error with setting not visible reason", e);
        }
    }

    /**
     * Two nulls are equal and a single null is not, so child slots that are not JSON objects
     * compare equal to each other. The && chain stops at the first field that differs.
     */
    public static boolean viewStateEqual(@NonNull JSONObject left, @Nullable JSONObject right) {

        // if they are both null then they are equal
        if (left == null && right == null) {
            return true;
        }

        // if only one is null return false
        if (left == null || right == null) {
            return false;
        }

        return viewStateBoundsEqual(left, right)
                && adSessionIdEqual(left, right)
                && noOutputDeviceEqual(left, right)
                && hasWindowFocusEqual(left, right)
                && obstructionsEqual(left, right)
                && childViewsEqual(left, right);
    }

    public static void putAdSessionId(JSONObject node, String adSessionId) {
        try {
            node.put("adSessionId", adSessionId);
        } catch (JSONException e) {
            OmidLogger.logError("Error with setting ad session id", e);
        }
    }

    /**
     * The childViews array is created on first use, so a node without children carries no such
     * key; the order of calls is the order childViewsEqual compares.
     */
    public static void addChildView(JSONObject currentNode, JSONObject childViewState) {
        try {
            JSONArray childViews = currentNode.optJSONArray("childViews");
            if (childViews == null) {
                childViews = new JSONArray();
                currentNode.put("childViews", childViews);
            }
            childViews.put(childViewState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static class to store current screen dimensions
     */
    public static class Size {
        public final float width;
        public final float height;

        public Size(float width, float height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * The values are already in density units, taken from getScreenSize.
     */
    public static void putScreenSize(JSONObject root) {
        Size screenSize = getScreenSize(root);
        try {
            root.put("width", screenSize.width);
            root.put("height", screenSize.height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a NOT_DETECTED status writes true; see isNoOutputDevice.
     */
    public static void putOutputDeviceStatus(JSONObject viewStateContextNode, DetectionStatus status) {
        boolean noOutputDevice = isNoOutputDevice(status);
        try {
            viewStateContextNode.put("noOutputDevice", noOutputDevice);
        } catch (JSONException e) {
            OmidLogger.logError("Error with setting output device status", e);
        }
    }

    public static void putHasWindowFocus(JSONObject viewStateContextNode, Boolean hasWindowFocus) {
        try {
            viewStateContextNode.put("hasWindowFocus", hasWindowFocus);
        } catch (JSONException e) {
            OmidLogger.logError("Error with setting has window focus", e);
        }
    }

    /**
     * Records the session ids that treat this view as a friendly obstruction, along with the
     * class, purpose and description taken from the entry's ViewSessionInfo.
     */
    public static void putFriendlyObstruction(JSONObject viewStateContextNode, ViewTracker.ObstructionEntry obstructionEntry) {
        ViewSessionInfo obstruction = obstructionEntry.getObstruction();
        JSONArray isFriendlyObstructionForArray = new JSONArray();
        for (String adSessionId : obstructionEntry.getIds()) {
            isFriendlyObstructionForArray.put(adSessionId);
        }
        try {
            viewStateContextNode.put("isFriendlyObstructionFor", isFriendlyObstructionForArray);
            viewStateContextNode.put("friendlyObstructionClass", obstruction.getClassName());
            viewStateContextNode.put("friendlyObstructionPurpose", obstruction.getPurpose());
            viewStateContextNode.put("friendlyObstructionReason", obstruction.getDescription());
        } catch (JSONException e) {
            OmidLogger.logError("Error with setting friendly obstruction", e);
        }
    }

    public static float pxToDp(int value) {
        return value / density;
    }

    /**
     * Get Screen size in Dp
     */
    public static Size getScreenSize(JSONObject root) {
        float width = 0.0f;
        float height = 0.0f;

        if (windowManager != null) {
            Point outSize = new Point(0, 0);
            // The real display size in pixels, divided by density; for example, 1080 px at density
            // 3.0 gives 360.0.
            windowManager.getDefaultDisplay().getRealSize(outSize);
            width = outSize.x / density;
            height = outSize.y / density;
        }

        return new Size(width, height);
    }

    /**
     * Equality methods
     */
    public static boolean viewStateBoundsEqual(JSONObject left, JSONObject right) {
        // optDouble gives NaN for a missing key and NaN never equals itself, so a bound missing on
        // both sides makes the states unequal.
        for (String key : viewStateKeys) {
            if (left.optDouble(key) != right.optDouble(key)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A missing id reads as an empty string, so two nodes without ids are equal.
     */
    public static boolean adSessionIdEqual(JSONObject left, JSONObject right) {
        return left.optString("adSessionId", "").equals(right.optString("adSessionId", ""));
    }

    /**
     * optBoolean gives false for a missing key, so an absent flag equals an explicit false; the
     * same holds for hasWindowFocus.
     */
    public static boolean noOutputDeviceEqual(JSONObject left, JSONObject right) {
        return Boolean.valueOf(left.optBoolean("noOutputDevice")).equals(right.optBoolean("noOutputDevice"));
    }

    public static boolean hasWindowFocusEqual(JSONObject left, JSONObject right) {
        return Boolean.valueOf(left.optBoolean("hasWindowFocus")).equals(right.optBoolean("hasWindowFocus"));
    }

    /**
     * Order matters: the same ids in a different order count as different. A null array against a
     * present one fails in arraysSameLength, so the loop never sees null.
     */
    public static boolean obstructionsEqual(JSONObject left, JSONObject right) {
        JSONArray obstruction1 = left.optJSONArray("isFriendlyObstructionFor");
        JSONArray obstruction2 = right.optJSONArray("isFriendlyObstructionFor");
        if (obstruction1 == null && obstruction2 == null) {
            return true;
        }
        if (!arraysSameLength(obstruction1, obstruction2)) {
            return false;
        }
        for (int i = 0; i < obstruction1.length(); i++) {
            if (!obstruction1.optString(i, "").equals(obstruction2.optString(i, ""))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Recurses through viewStateEqual, so nested trees are compared to any depth, child by child
     * in index order.
     */
    public static boolean childViewsEqual(JSONObject left, JSONObject right) {
        JSONArray childViews1 = left.optJSONArray("childViews");
        JSONArray childViews2 = right.optJSONArray("childViews");
        if (childViews1 == null && childViews2 == null) {
            return true;
        }
        if (!arraysSameLength(childViews1, childViews2)) {
            return false;
        }
        for (int i = 0; i < childViews1.length(); i++) {
            if (!viewStateEqual(childViews1.optJSONObject(i), childViews2.optJSONObject(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean arraysSameLength(JSONArray array1, JSONArray array2) {
        if (array1 == null && array2 == null) {
            return true;
        }
        // if only one is null return false
        if (array1 == null || array2 == null) {
            return false;
        }
        if (array1.length() != array2.length()) {
            return false;
        }
        return true;
    }

    /**
     * Every status other than NOT_DETECTED gives false, and a null status throws
     * NullPointerException from the switch.
     */
    public static boolean isNoOutputDevice(DetectionStatus status) {
        switch (status) {
            case NOT_DETECTED:
                return true;

            default:
                return false;
        }
    }
}
