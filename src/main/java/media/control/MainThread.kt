/*
 * Runs work on the Android main thread: it runs at once if already there, and otherwise is posted
 * to a handler bound to the main looper.
 */
package media.control

import android.os.Handler
import android.os.Looper

private val mainHandler = Handler(Looper.getMainLooper())

fun runOnMainThread(runnable: Runnable) {
    if (Thread.currentThread() == Looper.getMainLooper().thread) {
        runnable.run()
    } else {
        mainHandler.post(runnable)
    }
}
