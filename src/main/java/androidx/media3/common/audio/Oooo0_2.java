/*
 * Declares a final class with no members of its own.
 */
package androidx.media3.common.audio;

public final class Oooo0_2 {
}
