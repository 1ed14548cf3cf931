/*
 * Provides the shared logger and formats millisecond durations as zero-padded hours, minutes and
 * seconds.
 */
package media.control

import app.net2.Logger
import java.util.Formatter
import java.util.Locale

val LOG = Logger.createLogger("ActionCallback")

fun formatTime(l: Long): String {
    return formatDuration(l)
}

fun formatDuration(timeMs: Long): String {
    val formatBuilder = StringBuilder()
    val formatter = Formatter(formatBuilder, Locale.US)
    // Example: 3,725,000 ms gives 3725 s, which formats as 01:02:05; hours never wrap and leftover
    // milliseconds are dropped.
    val totalSeconds = timeMs / 1000
    val seconds = totalSeconds % 60
    val minutes = totalSeconds / 60 % 60
    val hours = totalSeconds / 3600
    return formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString()
}
