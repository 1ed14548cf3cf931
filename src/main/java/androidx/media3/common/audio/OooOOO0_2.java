/*
 * Declares a final class with no members of its own.
 */
package androidx.media3.common.audio;

public final class OooOOO0_2 {
}
