/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package app.device2;

public final class EmptyHolder {}
