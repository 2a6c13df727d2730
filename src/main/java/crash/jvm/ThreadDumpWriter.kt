/*
 * Writes a plain-text dump of every thread in the process into a given stream, for use when an
 * unhandled throwable is being recorded. It takes one snapshot of all thread stacks, then writes a
 * header naming the crashing thread and the throwable. After that it writes one block per thread,
 * in the comparator's order, with its group line and frames, and ends with a footer.
 */
package crash.jvm

import app.bundler.SdkCore
import app.config3.SortComparator
import app.util.CoreUtils
import java.io.OutputStream
import java.util.Collections
import java.util.IdentityHashMap

/**
 * Writes a Dalvik-style thread dump into the tombstone output stream: a header, the throwable, then every live
 * thread with its group and managed stack frames.
 */
internal class ThreadDumpWriter(
    private val throwable: Throwable,
    private val crashingThread: Thread,
    private val mainThread: Thread,
    private val pid: Int,
    private val timestamp: Long,
) : (OutputStream) -> Unit {

    override fun invoke(stream: OutputStream) {
        // The snapshot is taken once, so the count in the header matches the blocks written.
        // Threads that start after this point do not appear.
        val allTraces = Thread.getAllStackTraces()
        val writer = stream.bufferedWriter()
        writer.appendLine("----- pid $pid at $timestamp -----")
        writer.appendLine("Dump version: 1")
        writer.appendLine("Crash type: JVM unhandled exception")
        // Inner quotes are escaped so the quoted name stays one field even when the name contains
        // quotes.
        writer.appendLine("Crashed thread: \"${SdkCore.sanitizeName(crashingThread.name).replace("\"", "\\\"")}\" tid=${CoreUtils.getThreadIdCompat(crashingThread)}")
        writer.appendLine()
        // A new empty identity-based set is passed for each dump, so nothing carries over between
        // dumps.
        SdkCore.writeThrowable(writer, throwable, "", "", Collections.newSetFromMap(IdentityHashMap()))
        writer.appendLine()
        writer.appendLine("DALVIK THREADS (${allTraces.size}):")
        for ((thread, trace) in allTraces.entries.sortedWith(SortComparator(24))) {
            val daemon = if (thread.isDaemon) "daemon " else ""
            writer.appendLine("\"${SdkCore.sanitizeName(thread.name).replace("\"", "\\\"")}\" ${daemon}prio=${thread.priority} tid=${CoreUtils.getThreadIdCompat(thread)} ${thread.state}")
            val group = thread.threadGroup
            // getThreadGroup returns null once a thread has terminated, so a thread that ends
            // after the snapshot prints group=(none).
            val groupInfo = if (group == null) "group=(none)" else "group=\"${SdkCore.sanitizeName(group.name).replace("\"", "\\\"")}\" maxPrio=${group.maxPriority} active=${group.activeCount()}"
            // Both flags compare by identity, so a crash on the main thread prints main=true and
            // crashed=true on the same line.
            writer.appendLine("  | $groupInfo daemon=${thread.isDaemon} main=${thread === mainThread} crashed=${thread === crashingThread}")
            if (trace.isEmpty()) {
                // A placeholder keeps every thread block non-empty when the snapshot holds no
                // frames for a thread.
                writer.appendLine("  (no managed stack frames)")
            } else {
                trace.forEach { frame -> writer.appendLine("  at $frame") }
            }
        }
        writer.appendLine("----- end $pid -----")
        // The buffered writer is only flushed, not closed, so the stream stays open for the
        // caller. Without the flush, buffered lines would not reach it.
        writer.flush()
    }
}
