/*
 * A class with no members, used only as a parameter type, for example by an ApiKey.Builder
 * constructor that ignores it.
 */
package common.internal;

public final class EmptyHolder {}
