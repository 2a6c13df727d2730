package payload

import android.content.Context
import app.media.util.MediaUtils
import app.util9.NetworkAndSessionHelper
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.o
import java.nio.charset.StandardCharsets
import org.json.JSONObject
import state.snapshot.PeriodicTask

/**
 * Each run moves the d_2.x file aside, writes a fresh one built from the d_2.v file, then deletes
 * the d_2.v file unless that write failed.
 */
internal abstract class TerminationSnapshotCaptor(
    private val configurations: NetworkAndSessionHelper,
) : PeriodicTask(configurations.tertiary) {

    /**
     * Captures and writes a termination snapshot unless the current thread was interrupted.
     */
    final override fun captureSnapshot() {
        if (Thread.currentThread().isInterrupted) {
            return
        }
        writeSnapshot(::getSnapshot)
    }

    abstract fun getSnapshot(ctx: Context, oldSnapshot: JSONObject?): TerminationSnapshot

    final override val intervalSeconds: Long
        get() = 2
    final override val maxAttempts: Int
        get() = 2

    fun writeSnapshot(snapshotGetter: (Context, JSONObject?) -> TerminationSnapshot) {
        // Without a sessions directory nothing is renamed, written or deleted.
        val sessionsDir = configurations.secondary() ?: return
        d_2.x(sessionsDir).takeIf { it.exists() }?.let {
            MediaUtils.renameInSameDir(it, "${it.nameWithoutExtension}-old.json")
        }
        var writeFailed = false
        // Without a context no new snapshot is written; the old one is still cleaned up below.
        configurations.primary()?.let { ctx ->
            if (!sessionsDir.exists()) {
                sessionsDir.mkdirs()
            }
            val prevSnapshotFile =
                d_2.v(sessionsDir).takeIf {
                    it.exists()
                }
            val prevSnapshotJson = prevSnapshotFile?.let { MediaUtils.readJsonFile(it) }
            val snapshotFile = d_2.x(sessionsDir)
            val snapshotText = snapshotGetter(ctx, prevSnapshotJson).toJson().toString()
            // A failed write is caught and handed to `o` rather than thrown, and it keeps the old
            // snapshot below.
            runCatching { snapshotFile.writeText(snapshotText, StandardCharsets.UTF_8) }
                .also { writeFailed = it.isFailure }
                .o(null, "Error while writing text file.", false)
        }
        // This deletion runs whether or not a context was available, but not after a failed write.
        d_2.v(sessionsDir)
            .takeIf { it.exists() && !writeFailed }
            ?.delete()
    }
}
