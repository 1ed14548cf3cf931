/*
 * Empty marker type that picks a distinct TorrentConfig constructor overload.
 */
package app.torrent;

public final class ConfigTag {
}
