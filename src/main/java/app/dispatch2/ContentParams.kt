package app.dispatch2

import listener.ConstantsHolder
import app.core3.CoreTaskDispatcher
import app.core8.SessionFilterStore
import app.core8.SessionFilters
import app.dispatch14.TaggedDispatcher
import app.dispatch15.ListenerHost
import app.error2.StateObserver
import app.events.SyncEvents
import app.feature.dispatch.FeatureDispatcher
import app.logging2.NorlaVoMonitor
import app.remoteconfig4.TaskDispatcher
import app.trace.TraceLog
import app.util3.SkipSilenceListener
import core.util.CoreUtils
import media.playback.subtitle.NavEntryState
import repro.VusManager
import java.io.IOException

class ContentParams(
    val target: Any?,
    val enabled: Boolean,
    val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                val logger = (target as UpdateSyncFlagsContinuation).dispatcher as CoreTaskDispatcher
                logger.syncSessionsIfDue()
                logger.syncLocalSessions()
                val syncEvents = SyncEvents.shared
                SessionFilterStore.current.select(
                    if (enabled) SessionFilters.offlineOnly else SessionFilters.syncedOnly
                )
            }
            1 -> {
                val listener = (target as TaskDispatcher).secondary as SkipSilenceListener
                val value = ConstantsHolder.value
                listener.onSkipSilenceEnabledChanged(enabled)
            }
            2 -> {
                val monitor = target as NorlaVoMonitor
                TraceLog.debug(
                    """
            [Monitoring] Handling configurations:
            Current availability: ${monitor.available}
            New availability: ${enabled}
        """.trimIndent(), "")
                if (enabled != monitor.available) {
                    monitor.available = enabled
                    val activeMonitor = if (enabled) monitor else null
                    if (activeMonitor != null) {
                        activeMonitor.configId?.let { activeMonitor.start(it) }
                    } else {
                        monitor.shutdown()
                    }
                }
            }
            3 -> {
                val host = target as ListenerHost
                val callback = host.callback
                callback.onHostToggled(host, enabled)
            }
            4 -> {
                val observer = target as StateObserver
                val value: Boolean = enabled
                val state = observer.state
                when (observer.mode) {
                    0 -> if (value != state.value) {
                        state.owner.listener.onToggle(value)
                        state.value = value
                    }
                    else -> state.value = value
                }
            }
            5 -> {
                val component = (target as TaggedDispatcher).delegate as FeatureDispatcher
                val entry = (component.apmComponent as ai.belmetor.apm.f_2).b as NavEntryState
                CoreUtils.reset(entry.handle)
                if (enabled && entry.instance == null) entry.createInstance()
            }
            else -> {
                val monitoring = target as VusManager
                try {
                    monitoring.logKeyboardEvent(monitoring.clock.now(), enabled)
                } catch (e: Exception) {
                    com.bumptech.glide.c_2.g("couldn't log keyboard event", 0, e)
                }
            }
        }
    }

    constructor(calendarService: TaggedDispatcher, e: IOException, enabled: Boolean) : this(calendarService, enabled, 5)
}
