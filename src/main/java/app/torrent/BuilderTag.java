/*
 * Empty marker type that picks a distinct Builder constructor overload.
 */
package app.torrent;

public final class BuilderTag {
}
