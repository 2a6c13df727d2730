/*
 * Migrates every old session directory in the crashes cache. Each directory is validated against
 * the first foreground timestamp and then migrated by the caching manager into a Termination.
 * Directory names matching no migrated sessionId are kept as incidentable, and both lists form the
 * result.
 */
package payload

import ai.belmetor.commons.caching.SessionCacheDirectory
import ai.belmetor.terminations.model.Termination
import android.content.Context
import app.attachments.AttachmentUtils
import app.fragment.Clock2
import app.player.state.TaggedDelegate
import cache.CachingManager
import java.io.File
import repro.ReproScreenshotsDirectory

/** Migrates old sessions' data to the current session */
internal class TerminationCollector(
    private val context: Context?,
    private val crashesCacheDir: SessionCacheDirectory,
    private val validator: TaggedDelegate,
    private val firstFGProvider: Clock2,
    private val cachingManager: CachingManager,
    private val reproScreenshotsDir: ReproScreenshotsDirectory,
) : Provider2 {

    private lateinit var oldSessionsDirectories: List<File>
    private var firstFGTimestamp: Long? = null

    override fun invoke(): AttachmentUtils {
        // Both fields are reset on each invoke, before the pipeline below, because validate reads
        // firstFGTimestamp.
        oldSessionsDirectories = crashesCacheDir.oldSessionsDirectories
        firstFGTimestamp = firstFGProvider.now()
        val migratedSessions: List<Termination> =
            oldSessionsDirectories.asSequence()
                .onEach(::validate)
                .map(::migrate)
                .toList()
        val migratedSessionIds = migratedSessions.mapNotNull { it.sessionId }
        // A directory counts as migrated only if its name equals some termination's sessionId. For
        // example, directories a and b with one termination for a leave [b].
        val incidentableSessions = oldSessionsDirectories.map { it.name }
            .filterTo(ArrayList()) { !migratedSessionIds.contains(it) }
        return SessionMigrationResult(
            incidentableSessions,
            migratedSessions,
        ).let { result ->
            // Migration runs even without `firstFGTimestamp`, but its result is only returned
            // when the timestamp is known.
            firstFGTimestamp?.let { _ -> result } ?: DefaultLevel
        }
    }

    private fun validate(sessionDir: File) {
        validator.validate(sessionDir, firstFGTimestamp)
    }

    private fun migrate(sessionDir: File): Termination =
        cachingManager.migrate(context, sessionDir, reproScreenshotsDir)
}
