/*
 * Declares an empty final class with no members beyond its default constructor.
 */
package api.client;

public final class EmptyHolder {}
