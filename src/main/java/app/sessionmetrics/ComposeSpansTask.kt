/*
 * Runs one of two setup paths for compose span tracing on a ComponentHost, chosen by kind. Kind 0
 * only registers the host's listener. Any other kind reads ComposeTraceConfig from the host's
 * tertiary slot. When tracing is on, it registers the listener and may reset screen columns in
 * apm_compose_spans. When tracing is off, it detaches the listener held in quinary, deletes every
 * stored compose span and zeroes the span counters in apm_session_meta_data.
 */
package app.sessionmetrics

import android.content.ContentValues
import app.config.ComposeTraceConfig
import app.dispatch11.ComponentHost
import app.event3.ListenerRegistry
import app.features3.databaseManager
import c0.SessionStore
import com.bumptech.glide.c_2
import gd.DatabaseManager
import listener.RegistryListener
import logging.Logger2

class ComposeSpansTask(val owner: ComponentHost, val kind: Int) :
    Runnable {
    override fun run() {
        when (kind) {
            // Kind 0 skips the config check, so the listener is registered whatever
            // ComposeTraceConfig says.
            0 -> {
                owner.registerListener()
            }
            else -> {
                // The cast throws if tertiary holds anything other than a ComposeTraceConfig.
                if ((owner.tertiary as ComposeTraceConfig).isComposeTraceEnabled()) {
                    owner.registerListener()
                    val config = owner.tertiary as ComposeTraceConfig
                    if ((config.screenLoadingSegmentationEnabled).not()) {
                        // Reset the screen related columns of the stored compose spans
                        val holder = (owner.quaternary as SessionStore).holder
                        // The update passes a null where clause, so every stored span row is
                        // reset. An exception is caught and handed to Logger2.e and c_2.g instead
                        // of leaving run.
                        runCatching {
                            val values = ContentValues()
                            values.put("show_as_screen", 0)
                            values.put("start_timestamp_micros", 0)
                            values.put("duration_micros", 0)
                            (holder.databaseManager as DatabaseManager).openDatabase()
                                .update("apm_compose_spans", values, null, null)
                        }.exceptionOrNull()?.also { error ->
                            Logger2.e("ComposeSpans Database error", error)
                            c_2.g("ComposeSpans Database error", 0, error)
                        }
                    }
                } else {
                    // Compose tracing is off: drop the listener, the stored spans and their counters
                    synchronized(owner) {
                        (owner.quinary as RegistryListener?)?.also {
                            // The removal and the clearing of quinary happen inside one lock on
                            // owner, and nothing is removed when quinary is already null.
                            ListenerRegistry.listeners.remove(it)
                            owner.quinary = null
                        }
                    }
                    (owner.quaternary as SessionStore).also { helper ->
                        runCatching {
                            (helper.holder.databaseManager as DatabaseManager).openDatabase()
                                .delete("apm_compose_spans", null, null)
                        }.exceptionOrNull()?.also { error ->
                            Logger2.e("ComposeSpans Database error", error)
                            c_2.g("ComposeSpans Database error", 0, error)
                        }
                        val databaseLock = helper.databaseLock
                        // This uses the top-level databaseManager, not the holder.databaseManager
                        // used above, and the reset is skipped when it is null. The counter update
                        // holds databaseLock.lock and, unlike the delete, is not wrapped in
                        // runCatching, so its exceptions leave run.
                        databaseManager?.also { manager ->
                            synchronized(databaseLock.lock) {
                                val database = manager.openDatabase()
                                val values = ContentValues()
                                values.put("compose_spans_total_count", 0)
                                values.put("compose_spans_dropped_count", 0)
                                database.update("apm_session_meta_data", values, null, null)
                            }
                        }
                    }
                }
            }
        }
    }

}
