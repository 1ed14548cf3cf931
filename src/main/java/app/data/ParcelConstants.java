/*
 * Declares an empty final class in the app.data package, with no members.
 */
package app.data;

public final class ParcelConstants {}
