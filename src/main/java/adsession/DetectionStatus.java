/*
 * Two detection outcomes; toString is the default constant name.
 */
package adsession;

public enum DetectionStatus {
    NOT_DETECTED,

    UNKNOWN;
}
