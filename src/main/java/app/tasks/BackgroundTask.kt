package app.tasks

import android.support.v4.media.session.b_2
import anr.CoreHelper
import app.config2.AnrSettings
import app.database.DatabaseManager
import app.encoding.CallTracer
import app.error2.CoreUtils
import app.events4.EventSink
import app.sync.AnrSyncManager
import app.util2.SharedHelpers
import com.bumptech.glide.c_2
import java.io.File
import repro.EventReporter

/**
 * `BackgroundTask` is a Runnable that performs one of two background operations
 * depending on the [mode] parameter, working on the [owner] instance.
 *
 * @property owner The [AdTracker] instance this task works on.
 * @property mode Defines the operation mode:
 * - 0: Cleans up stale ANR state files and triggers [AnrSyncManager] when ANRs are stored.
 * - Other values: Passes the current SDK settings to the event sink and the config to the reporter.
 */
class BackgroundTask(val owner: AdTracker, val mode: Int) : Runnable {
    /**
     * - Mode 0: If ANR reporting is available, deletes the ANR state files on disk whose id is not
     * contained in any known ANR state, then triggers [AnrSyncManager] when the ANR table has entries.
     *
     * - Other modes: If the core is set up and SDK settings exist, hands a copy of them to the
     * event sink and the owner's config to the event reporter.
     */
    override fun run() {
        when (mode) {
            // The config must be an AnrSettings or this cast throws; when ANR reporting is off,
            // neither the cleanup nor the sync runs.
            0 -> if ((owner.getConfig() as AnrSettings).isAnrAvailable2()) {
                // Locking on the CallTracer class object keeps this cleanup exclusive with any
                // other code that synchronizes on that same class.
                synchronized(
                    lock = CallTracer::class.java,
                    block = {
                        val stateFiles: List<File> = CoreUtils.listFilesMatching("files:anr_state:")
                        if (stateFiles.isNotEmpty()) {
                            b_2.O(
                                "BELMETOR-CR",
                                "Found ${stateFiles.size} stale ANR state files on disk, cleaning ...",
                            )
                            val anrStates: ArrayList<String?> = SharedHelpers.getAnrStates()
                            for (file: File in stateFiles) {
                                // Each file is handled on its own, so one failure does not stop
                                // cleanup of the rest.
                                try {
                                    // A file is kept if any non-null state contains its id. With
                                    // no states at all, every matched file is deleted.
                                    var shouldDelete = true
                                    for (state: String? in anrStates) {
                                        if (state != null) {
                                            // "anr_state" is 9 characters, so +10 also skips one
                                            // separator: "anr_state_ab12" gives id "ab12". A name
                                            // too short for that index throws, and the catch below
                                            // handles it.
                                            if (state.contains(
                                                    file.name.substring(
                                                        startIndex = file.name
                                                            .indexOf(string = "anr_state") + 10,
                                                    ),
                                                )
                                            ) {
                                                shouldDelete = false
                                                break
                                            }
                                        }
                                    }
                                    if (shouldDelete) {
                                        if (file.delete()) {
                                            b_2.O(
                                                "BELMETOR-CR",
                                                "file ${file.name} is deleted",
                                            )
                                        } else {
                                            b_2.O(
                                                "BELMETOR-CR",
                                                "file ${file.name} is not deleted",
                                            )
                                        }
                                    }
                                } catch (se: Exception) {
                                    b_2.s(
                                        "BELMETOR-CR",
                                        "Error: ${se.message} while cleaning stale " +
                                            "ANR state files",
                                    )
                                    // Passes the exception on to be reported, beyond the log line
                                    // above.
                                    c_2.g("can't clean Stale ANR State Files", 0, se)
                                }
                            }
                        }
                    },
                )
                val database = DatabaseManager.getInstance().openDatabase()
                // Waits for any operation currently holding the database lock, then reads the
                // count under that lock, so rows written while waiting are counted.
                val count: Int = synchronized(database) { database.queryCount("anrs_table").toInt() }

                // Sync runs only when stored ANRs exist.
                if (count > 0) {
                    AnrSyncManager.getInstance().sync()
                }
            }

            else -> {
                // Without a core instance or settings, nothing is sent to the sink or reporter.
                if (CoreHelper.getInstance() != null) {
                    val mutableList = CoreHelper.getSdkSettings()
                    if (mutableList != null) {
                        // toMap hands the sink its own map instead of the settings' properties.
                        val map = mutableList.properties.toMap()
                        (owner.eventSink.value as EventSink).updateAttributes(map)
                        (owner.reporter.value as EventReporter).applyConfig(owner.getConfig())
                    }
                }
            }
        }
    }
}
