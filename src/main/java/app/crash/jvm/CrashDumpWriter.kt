/*
 * Renders a plain-text crash report onto an output stream, acting as a function that takes the
 * stream. It snapshots every live thread's stack first. It then writes a header naming the pid,
 * time and crashing thread, hands the exception chain to h_2.k with an identity set, and lists
 * each thread with its group details and frames.
 */
package app.crash.jvm

import artifacts.tid
import app.ui.KeyedComparator
import io.reactivex.internal.functions.h_2
import app.telemetry2.TelemetryCore
import java.io.BufferedWriter
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.util.Collections
import java.util.IdentityHashMap

// Writes a crash dump: header, the exception chain and the stacks of all threads.
internal class CrashDumpWriter(
    private val recorder: TelemetryCore,
    private val throwable: Throwable,
    private val crashingThread: Thread,
    private val mainThread: Thread,
    private val pid: Int,
    private val timestamp: Long,
) : (OutputStream) -> Unit {
    override fun invoke(streamWriter: OutputStream) {
        // Stacks are captured once, before any writing, so the count in the threads heading always
        // equals the number of blocks listed below it.
        val threads = Thread.getAllStackTraces()
        BufferedWriter(OutputStreamWriter(streamWriter, Charsets.UTF_8)).let { w ->
            w.append("----- pid $pid at $timestamp -----").append('\n')
            w.append("Dump version: 1").append('\n')
            w.append("Crash type: JVM unhandled exception").append('\n')
            // The name goes through h_2.r, and any double quote in it is then escaped with a
            // backslash, so the quoted name stays delimited on the line.
            w
                .append(
                    "Crashed thread: \"${h_2.r(crashingThread.name).replace("\"", "\\\"")}\" " +
                        "tid=${crashingThread.tid}",
                ).append('\n')
            w.append('\n')

            // The set compares Throwable instances by reference rather than by equals, so two
            // distinct exceptions that compare equal are still told apart.
            val seen = Collections.newSetFromMap(IdentityHashMap<Throwable, Boolean>())
            h_2.k(w, throwable, "", "", seen)
            w.append('\n')

            w.append("DALVIK THREADS (${threads.size}):").append('\n')
            for ((t, frames) in threads.entries.sortedWith(KeyedComparator(24))) {
                // Holds either "daemon " with a trailing space or nothing, which keeps single
                // spacing, e.g. "\"w\" daemon prio=5 tid=…" versus "\"w\" prio=5 tid=…".
                val flags = buildString { if (t.isDaemon) append("daemon ") }
                w.append("\"${h_2.r(t.name).replace("\"", "\\\"")}\" ${flags}prio=${t.priority} tid=${t.tid} ${t.state}")
                    .append('\n')
                val group =
                    buildString {
                        append("  | ")
                        // getThreadGroup returns null for a terminated thread, and that case
                        // prints group=(none) instead.
                        append(
                            t.threadGroup?.let {
                                "group=\"${h_2.r(it.name).replace("\"", "\\\"")}\" maxPrio=${it.maxPriority} " +
                                    "active=${it.activeCount()}"
                            } ?: "group=(none)",
                        )
                        append(" daemon=${t.isDaemon}")
                        // Both tests compare by reference, so a crash on the main thread prints
                        // main=true and crashed=true together.
                        append(" main=${t === mainThread}")
                        append(" crashed=${t === crashingThread}")
                    }
                w.append(group).append('\n')
                // An empty frame array still gets a placeholder line, so every thread block has at
                // least one line after its group line.
                if (frames.isEmpty()) {
                    w.append("  (no managed stack frames)").append('\n')
                } else {
                    for (frame in frames) w.append("  at $frame").append('\n')
                }
            }

            w.append("----- end $pid -----").append('\n')
            // The writer is never closed, which leaves the caller's stream open, so this flush is
            // what pushes the buffered text into the stream.
            w.flush()
        }
    }
}
