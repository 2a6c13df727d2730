/*
 * Applies a boolean setting to one of several objects chosen by code, with action cast to the type
 * that branch needs. The targets are session and flow state, skip-silence, session recording,
 * player toggles, observed toggles, stream start and keyboard event logging. The flag carries the
 * new on or off value, and an action of the wrong type throws ClassCastException.
 */
package app.core

import app.ads4.EventHandlerAdapter
import app.bridge2.MultiRoleAdapter
import app.core5.KeyboardEventTracker
import app.delegates.AdapterHolder
import app.di5.AppDependencies
import app.diagnostics.util.AppHelpers
import app.dispatch.AlertDialogBuilder
import app.flow.FlowState
import app.flow.FlowStateTracker
import app.belmetor.core.ServiceHub
import app.monitoring.SessionMonitor
import app.playback.PlaybackListener
import app.player.PlayerHost
import app.replaylog.MonitorLogger
import app.settings.ToggleObserver
import app.stream.StreamSession
import app.util2.CommonUtils
import datahub.TextUtilsHelper
import java.io.IOException

class DispatchTask(val action: Any, val flag: Boolean, val code: Int) : Runnable {

    /**
     * Fixes code 5; the IOException is not kept.
     */
    constructor(holder: AdapterHolder, error: IOException, flag: Boolean) : this(holder, flag, 5) {
    }

    override fun run() {
        when (code) {
            0 -> {
                // Cached sessions are evaluated before local sessions are synced, and only then is
                // the flow state set to ACTIVE or INACTIVE from the flag.
                val instance = (action as DaoHolderN).hub
                val hub = instance as ServiceHub
                hub.evaluateCachedSessions()
                hub.syncLocalSessions()

                val provider = AppDependencies
                val flowState = if (flag) FlowState.ACTIVE else FlowState.INACTIVE
                FlowStateTracker.instance.update(flowState)
            }

            1 -> {
                val holder = action as EventHandlerAdapter
                val instance = holder.state
                val listener = instance as PlaybackListener
                val monitor = TextUtilsHelper.TAG
                val monitorState = listener.onSkipSilenceEnabledChanged(flag)
            }

            2 -> {
                val monitor = action as SessionMonitor
                val details = """
            [Monitoring] Handling configurations:
            Current availability: ${monitor.recordingEnabled}
            New availability: $flag
        """.trimIndent()
                MonitorLogger.log(details, "BELMETOR-SR")

                // Nothing happens when the flag matches the current recording state; enabling
                // starts monitoring only if a session id exists, and disabling stops it.
                if (flag != monitor.recordingEnabled) {
                    monitor.recordingEnabled = flag
                    val id = if (flag) monitor else null
                    if (id != null) {
                        val sessionId = id.sessionId
                        if (sessionId != null) {
                            id.startMonitoring(sessionId)
                        }
                    } else {
                        monitor.stopMonitoring()
                    }
                }
            }

            3 -> {
                val holder = action as PlayerHost
                val handle = holder.interpreter
                handle.handleToggle(holder, flag)
            }

            4 -> {
                val holder = action as ToggleObserver
                val instance = holder.state
                val isEnable = flag

                // Mode 0 forwards the value to the controller target only when it differs from the
                // stored state; any other mode just stores it.
                when (holder.mode) {
                    0 -> {
                        if (isEnable != instance.enabled) {
                            val util = instance.controller.target
                            util.setEnabled(isEnable)
                            instance.enabled = isEnable
                        }
                    }
                    else -> {
                        instance.enabled = isEnable
                    }
                }
            }

            5 -> {
                val holder = (action as AdapterHolder).target
                val wrapper = holder as AlertDialogBuilder
                val activity = wrapper.delegate as MultiRoleAdapter
                val session = activity.target as StreamSession

                CommonUtils.checkState(session.handle)

                // The session starts only when the flag is set and no job is running, so repeated
                // calls don't start a second job.
                if (flag && session.activeJob == null) {
                    session.start()
                }
            }

            else -> {
                val logger = action as KeyboardEventTracker
                // A failure while logging is reported as a non-fatal error and not rethrown.
                try {
                    logger.logKeyboardEvent(logger.source.current(), flag)
                } catch (e: Exception) {
                    AppHelpers.reportNonFatalError("couldn't log keyboard event", 0, e)
                }
            }
        }
    }
}
