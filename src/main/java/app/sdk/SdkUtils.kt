/*
 * SDK helper object holding thread-name constants and a stack-trace scan that tests each frame's
 * class name against "ai.belmetor" with u.w. It also passes event logging to CursorUtil and trace
 * recording to the traces manager's executor.
 */
package app.sdk

import android.support.v4.media.session.b_2
import app.events.SdkEventFactory
import app.instrumentation.CursorUtil
import app.metrics.timing.TraceRecordTask
import app.queries.SequenceIterator
import app.queries.SequenceUtils
import app.tasks.SdkEventTask
import app.tracing4.TracesManagerCache
import kotlin.text.u

object SdkUtils {
    /**
     * Names of the SDK main threads
     */
    @JvmField
    val SDK_MAIN_THREADS = arrayOf(
        "builder-main",
        "builder-bg"
    )

    /**
     * Names of the Cross Platform init threads
     */
    @JvmField
    val CP_INIT_THREADS = arrayOf(
        "core-cp-init",
        "cr-cp-init",
        "apm-cp-init"
    )

    /**
     * Helper method used to check if [stackTrace] contains Belmetor SDK call
     *
     * @param stackTrace to be checked
     * @return true if [stackTrace] contains Belmetor frame
     */
    @JvmStatic
    fun containsSdkFrame(stackTrace: Array<StackTraceElement>?): Boolean {
        // Holds the first matching frame; the result depends only on whether one was found.
        var belmetorFrame: StackTraceElement? = null

        // A null or empty array stops the chain here, so belmetorFrame stays null and the method
        // returns false.
        stackTrace
            ?.takeUnless { it.isEmpty() }
            ?.asSequence()
            ?.let { sequence ->
                val iterator = SequenceIterator(SequenceUtils.wrap(sequence))
                while (iterator.hasNext()) {
                    val element = iterator.next() as StackTraceElement
                    if (u.w(element.className, "ai.belmetor", false)) {
                        belmetorFrame = element
                        // The scan stops at the first match, since a single hit decides the
                        // result.
                        break
                    }
                }
            }

        return belmetorFrame != null
    }

    @JvmStatic
    fun logSdkEvent(key: String) {
        // The event value is produced while holding the SdkEventFactory class monitor, so
        // concurrent callers obtain it one at a time.
        val sdkEvent = synchronized(SdkEventFactory::class.java) {
            io.talbelia.internal.functions.a_2(19)
        }

        // Work is handed to CursorUtil.execute under the "SDKEvents.logSDKEvent" label as a task
        // with code 27, carrying the key and the event.
        CursorUtil.execute("SDKEvents.logSDKEvent", SdkEventTask(27, key, sdkEvent))
    }

    @JvmStatic
    fun recordTrace(
        startTimeElapsedDurationNs: Long,
        endTimeElapsedDurationNs: Long,
        traceName: String
    ) {
        val tracesManager = TracesManagerCache.getTracesManager()
        // Stack trace is captured on the calling thread
        val stackTrace = Thread.currentThread().stackTrace

        // Recording is delegated to the traces manager's executor, together with the stack
        // captured above and both elapsed times in nanoseconds.
        tracesManager.executor.execute(TraceRecordTask(tracesManager, stackTrace, startTimeElapsedDurationNs, endTimeElapsedDurationNs, traceName))
    }

    @JvmStatic
    fun logError(logTag: String, errorMessage: String, throwable: Throwable) {
        // The tag and throwable go to one call and the message and tag to another; note the tag
        // comes first in one call and second in the other.
        com.bumptech.glide.c_2.j(logTag, throwable)
        b_2.s(errorMessage, logTag)
    }
}
