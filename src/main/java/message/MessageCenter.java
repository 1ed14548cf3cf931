package message;

import androidx.collection.SparseArrayCompat;

import decoder.DecoderPlan;

/**
 * Player-wide settings: the registered decoder plans (PlayApp.init), the plan in use, whether
 * progress records, the network event producer and the player log are on.
 */
public final class MessageCenter {

    /** Read by name through reflection (DecoderSelector.getPlans). */
    private static final SparseArrayCompat<DecoderPlan> mPlans = new SparseArrayCompat<>(4);

    private static int defaultPlanId = 0;

    public static boolean useDefaultNetworkEventProducer = false;

    public static boolean playRecordEnabled = false;

    private static boolean logEnabled = true;

    private MessageCenter() {
    }

    public static void addDecoderPlan(DecoderPlan plan) {
        mPlans.put(plan.getIdNumber(), plan);
    }

    public static DecoderPlan getPlan(int planId) {
        return mPlans.get(planId);
    }

    public static DecoderPlan getDefaultPlan() {
        return getPlan(defaultPlanId);
    }

    public static boolean isPlanAvailable(int planId) {
        return mPlans.get(planId) != null;
    }

    public static void setDefaultPlanId(int planId) {
        defaultPlanId = planId;
    }

    public static int getDefaultPlanId() {
        return defaultPlanId;
    }

    /** The plan the player uses from now on (same as the default plan). */
    public static void setSelectedPlan(int planId) {
        setDefaultPlanId(planId);
    }

    public static int getSelectedPlan() {
        return defaultPlanId;
    }

    /** The player type picked in the settings is the plan id of that player. */
    public static void setPlayerType(int planId) {
        setDefaultPlanId(planId);
    }

    public static int getPlayerType() {
        return defaultPlanId;
    }

    /** Applies the plan id derived from the stored codec setting (StatusToaster). */
    public static void showStatus(int planId) {
        setDefaultPlanId(planId);
    }

    public static void setDecoder(int planId) {
        setDefaultPlanId(planId);
    }

    /** Switches the player's own log output on or off. */
    public static void setEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    /** True when the player does not add its network event producer. */

    public static boolean isNetworkDisabled() {
        return !useDefaultNetworkEventProducer;
    }
}
