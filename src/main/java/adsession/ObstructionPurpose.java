/*
 * Reasons a friendly obstruction overlaps the ad, stored with each obstruction.
 */
package adsession;

public enum ObstructionPurpose {
    VIDEO_CONTROLS,
    CLOSE_AD,
    NOT_VISIBLE,
    OTHER
}
