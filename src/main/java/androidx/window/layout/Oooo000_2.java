/*
 * Declares an empty final class with no fields, methods or constructor code.
 */
package androidx.window.layout;

public final class Oooo000_2 {}
