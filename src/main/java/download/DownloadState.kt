/*
 * Sealed set of download states: cancelled, idle, progress toward a maximum, a finished file, or a
 * failure.
 */
package download

import java.io.File

sealed class DownloadState {
    object Cancelled : DownloadState()
    object Idle : DownloadState()
    data class Downloading(val max: Int, val progress: Int) : DownloadState()
    class Downloaded(val apk: File) : DownloadState()
    data class Error(val e: Throwable) : DownloadState()
}
