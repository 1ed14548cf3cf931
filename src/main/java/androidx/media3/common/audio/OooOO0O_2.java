/*
 * Declares a final class with no fields, methods or constructors.
 */
package androidx.media3.common.audio;

public final class OooOO0O_2 {
}
