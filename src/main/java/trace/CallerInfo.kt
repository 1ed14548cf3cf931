/*
 * Each property read creates a new Exception to capture the current stack, then asks
 * StackFrames.findFrame for a frame, using the simple class name of MovieRepository or TraceProbe.
 */
package trace

internal class CallerInfo {
    val callerFrame: StackTraceElement
        get() {
            val exception = Exception()
            return StackFrames.findFrame(exception, MovieRepository::class.java.getSimpleName())
        }

    val otherCallerFrame: StackTraceElement
        get() {
            val exception = Exception()
            return StackFrames.findFrame(exception, TraceProbe::class.java.getSimpleName())
        }
}
