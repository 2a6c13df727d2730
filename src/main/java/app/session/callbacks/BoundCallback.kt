/*
 * Packs many small two-value callbacks into one class. kind chooses the behaviour, and first and
 * second carry captured values that each branch casts to the types it needs. Instances are handed
 * to media-session, analytics, preference, slot-table, handler and task-completion APIs, and each
 * API calls only its own interface method. That method forwards the captured pair, together with
 * the call's own arguments, to the real target. The fields never change after construction. A
 * mismatched kind or captured type surfaces only at call time, as a cast failure.
 */
package app.session.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Surface
import androidx.compose.runtime.composer.RememberManager
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditor
import androidx.compose.runtime.composer.linkbuffer.SlotTableEditorKt
import app.analytics.AnalyticsCollector
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsListener
import app.analytics.EventTime
import app.checks.Assertions
import app.collections.ArrayMap
import app.continuations.TaskContinuation
import app.drm.DrmKeyInfo
import app.futures.AsyncTransform
import app.futures.PendingResult
import app.listeners.IterationFinishedEvent
import app.listeners.ListenerEvent
import app.media.AudioAttributes
import app.media.DeviceInfo
import app.media.FlagSet
import media.MediaItem
import app.media.MediaMetadata
import app.player3.MediaPlayer2
import app.media.Metadata
import app.media.PlaybackParameters
import app.media.PlayerCommands
import app.player3.PlayerListener
import app.media.TrackSelectionParameters
import app.media.Tracks
import app.media.VideoSize
import app.mediasession.ControllerCallback
import app.mediasession.ControllerImpl
import app.mediasession.ControllerInfo
import app.mediasession.ControllerTask
import app.mediasession.ItemsAndPosition
import app.mediasession.PlayerState
import app.mediasession.SessionBinder
import app.mediasession.SessionCommands
import app.mediasession.SessionHost
import app.mediasession.SessionTask
import app.mediasession.StateExclusions
import app.prefs.PreferenceEditor
import app.prefs.PreferenceStore
import app.registration.Registrant
import app.registration.Registrar
import app.reporting.Observer
import app.scheduling.Cancellable
import app.text.CueGroup
import app.timers.HandlerScheduler
import com.amplitude.android.engagement.utils.PlayStoreHandler
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.Objects

/**
 * first and second are untyped so that one class can serve every branch; the casts inside each
 * method are the only check that the pair matches the kind.
 */
class BoundCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Registrant, SlotTableEditor.VisitSlotsInRememberOrderCallback, Observer, OnCompleteListener<Any?>, Cancellable,
    ListenerEvent, IterationFinishedEvent, TaskContinuation, ControllerTask, SessionTask, AsyncTransform {

    /**
     * Sends one controller request through the binder, always with the controller's stub and the
     * caller's sequence. Kind 21 sends track selection parameters, 22 sends speed and pitch, 23
     * sends playlist metadata, and any other kind sends a surface, which may be null.
     */
    override fun runOnSession(binder: SessionBinder, sequence: Int) {
        when (kind) {
            21 -> {
                val first = first as ControllerImpl
                val second = second as TrackSelectionParameters
                binder.setTrackSelectionParameters(first.stub, sequence, second.toBundle())
            }
            22 -> {
                val first = first as ControllerImpl
                val second = second as PlaybackParameters
                val stub = first.stub
                // Speed and pitch are packed by hand into a fresh Bundle under the
                // PlaybackParameters keys.
                val bundle = Bundle().apply {
                    putFloat(PlaybackParameters.SPEED_KEY, second.speed)
                    putFloat(PlaybackParameters.PITCH_KEY, second.pitch)
                }
                binder.setPlaybackParameters(stub, sequence, bundle)
            }
            23 -> {
                val first = first as ControllerImpl
                val second = second as MediaMetadata
                // The controller's interface version is passed to toBundle, so the metadata bundle
                // is built for that version.
                binder.setPlaylistMetadata(first.stub, sequence, second.toBundle(first.interfaceVersion()))
            }
            else ->{
                val first = first as ControllerImpl
                val second = second as Surface?
                binder.setVideoSurface(first.stub, sequence, second)
            }
        }
    }

    /**
     * Stores the items on the host for the given controller, then hands the same items to B and
     * returns its result; null items are passed through to both.
     */
    override fun apply(items: Any?): PendingResult {
        val first = first as SessionHost
        val second = second as ControllerInfo?
        val itemsAndPosition = items as ItemsAndPosition?
        first.setItems(second, itemsAndPosition)
        return com.google.android.gms.internal.measurement.d4_2.B(itemsAndPosition)
    }

    /**
     * Registers both captured registrants with the same registrar, first before second; a null
     * registrar is passed to both unchanged.
     */
    override fun register(registrar: Registrar?) {
        val first = first as Registrant
        val second = second as Registrant
        first.register(registrar)
        second.register(registrar)
    }

    override fun runOnController(controllerImpl: ControllerImpl) {
        // Kind 27 applies a new player state with its exclusions; every other kind handles a
        // change in session and player commands.
        if (kind == 27){
            val playerState = first as PlayerState?
            val exclusions = second as StateExclusions?
            controllerImpl.updatePlayerState(playerState, exclusions)
        }
        else{
            val sessionCommands = first as SessionCommands?
            val playerCommands = second as PlayerCommands?
            val controller = controllerImpl.controller
            // Nothing happens unless the controller is connected and at least one of the two
            // command sets differs. Objects.equals treats two nulls as equal, so a null-to-null
            // update counts as no change.
            if (controllerImpl.isConnected()) {
                val sameCommands = Objects.equals(controllerImpl.playerCommandsFromSession, playerCommands)
                val sameSessionCommands = Objects.equals(controllerImpl.sessionCommands, sessionCommands)
                if (!sameCommands || !sameSessionCommands) {
                    controllerImpl.sessionCommands = sessionCommands
                    val commandsChanged: Boolean
                    // Only a change in player commands recomputes their intersection with the
                    // player's own commands. commandsChanged is true only if that intersection
                    // differs from before, so new player commands that intersect to the same set
                    // report no change.
                    if (!sameCommands) {
                        controllerImpl.playerCommandsFromSession = playerCommands
                        val previousCommands = controllerImpl.intersectedCommands
                        controllerImpl.intersectedCommands =
                            controllerImpl.intersectCommands(playerCommands, controllerImpl.playerCommandsFromPlayer)
                        commandsChanged = !controllerImpl.intersectedCommands.equals(previousCommands)
                    } else {
                        commandsChanged = false
                    }
                    val layoutChanged: Boolean
                    val preferencesChanged: Boolean
                    // Layout and button preferences are rebuilt only when session commands or the
                    // intersection changed. Preferences are built from the new customLayout, so
                    // the layout must be assigned first.
                    if (sameSessionCommands && !commandsChanged) {
                        layoutChanged = false
                        preferencesChanged = false
                    } else {
                        val previousLayout = controllerImpl.customLayout
                        val previousPreferences = controllerImpl.buttonPreferences
                        controllerImpl.customLayout = ControllerImpl.buildCustomLayout(
                            controllerImpl.pendingButtons, controllerImpl.sessionButtons, sessionCommands,
                            controllerImpl.intersectedCommands, controllerImpl.buttonOptions
                        )
                        controllerImpl.buttonPreferences = ControllerImpl.buildButtonPreferences(
                            controllerImpl.customLayout, controllerImpl.sessionButtons, controllerImpl.buttonOptions,
                            sessionCommands, controllerImpl.intersectedCommands, controllerImpl.interfaceVersion()
                        )
                        // Each flag compares a rebuilt value with the copy saved just before it
                        // was reassigned.
                        layoutChanged = !controllerImpl.customLayout.equals(previousLayout)
                        preferencesChanged = !controllerImpl.buttonPreferences.equals(previousPreferences)
                    }
                    if (commandsChanged) {
                        // Event 13 goes to every registered listener, carrying a
                        // ControllerCallback built with 1.
                        controllerImpl.listeners.sendEvent(13, ControllerCallback(controllerImpl, 1))
                    }
                    // Listener callbacks must run on the controller's application thread.
                    if (!sameSessionCommands) {
                        // checkState throws when called off the application looper, before the
                        // listener is reached.
                        Assertions.checkState(Looper.myLooper() == controller.applicationHandler.looper)
                        controller.listener.onSessionCommandsChanged()
                    }
                    if (preferencesChanged) {
                        Assertions.checkState(Looper.myLooper() == controller.applicationHandler.looper)
                        Objects.requireNonNull(controller.listener)
                    }
                    if (layoutChanged) {
                        Assertions.checkState(Looper.myLooper() == controller.applicationHandler.looper)
                        controller.listener.onCustomLayoutChanged()
                    }
                }
            }
        }
    }

    /**
     * Forwards one captured event to a listener. Kinds 8 to 19 cast it to an analytics listener
     * and pass the event time from first with the payload from second. Kind 24 passes a media item
     * and the Int in second to a player listener. Other kinds read the current media item from the
     * PlayerState in first's b.
     */
    override fun invoke(listener: Any?) {
        when(kind){
            8 -> {
                val first = first as EventTime?
                val second = second as PlaybackParameters?
                (listener as AnalyticsListener).onPlaybackParametersChanged(first, second)

            }
            10 -> {
                val first = first as EventTime?
                val second = second as AudioAttributes?
                (listener as AnalyticsListener).onAudioAttributesChanged(first, second)

            }
            11 -> {
                val first = first as EventTime?
                val second = second as Metadata?
                (listener as AnalyticsListener).onMetadata(first, second)
            }
            12 -> {
                val first = first as EventTime?
                val second = second as Tracks?
                (listener as AnalyticsListener).onTracksChanged(first, second)
            }
            // Kind 13 passes a plain list and kind 14 a CueGroup, reaching the two onCues
            // overloads.
            13 -> {
                val first = first as EventTime?
                @Suppress("UNCHECKED_CAST")
                val second = second as List<Nothing>?
                (listener as AnalyticsListener).onCues(first, second)
            }
            14 -> {
                val first = first as EventTime?
                val second = second as CueGroup?
                (listener as AnalyticsListener).onCues(first, second)
            }
            15 -> {
                val first = first as EventTime?
                val second = second as DeviceInfo?
                (listener as AnalyticsListener).onDeviceInfoChanged(first, second)
            }
            16 -> {
                val first = first as EventTime?
                val second = second as TrackSelectionParameters?
                (listener as AnalyticsListener).onTrackSelectionParametersChanged(first, second)
            }
            17 -> {
                val first = first as EventTime?
                val second = second as DrmKeyInfo?
                val analyticsListener = listener as AnalyticsListener
                // Both overloads are called, the first with the event time only, so a listener
                // overriding either one receives the event.
                analyticsListener.onDrmKeysLoaded(first)
                analyticsListener.onDrmKeysLoaded(first, second)
            }
            18 -> {
                val first = first as EventTime?
                val second = second as VideoSize
                val analyticsListener = listener as AnalyticsListener
                analyticsListener.onVideoSizeChanged(first, second)
                // The second call spreads the size into width, height, a fixed 0 and the pixel
                // ratio. second must be non-null here, unlike the other kinds, or the cast throws.
                analyticsListener.onVideoSizeChanged(first, second.width, second.height, 0, second.pixelWidthHeightRatio)
            }
            19 -> {
                val first = first as EventTime?
                val second = second as PlayerCommands?
                (listener as AnalyticsListener).onAvailableCommandsChanged(first, second)
            }
            24 ->{
                val first = first as MediaItem?
                (listener as PlayerListener).onMediaItemTransition(first, second as Int?)
            }
            else ->{
                val first = first as com.google.crypto.tink.internal.r_2
                (listener as PlayerListener).onMediaItemTransition((first.b as PlayerState).currentMediaItem(), second as Int?)
            }
        }
    }

    /**
     * Performs one preference operation. Kind 2 opens the named preferences with mode 0 and wraps
     * them. Kind 6 removes a key through the editor and returns that same editor so calls can
     * chain. Other kinds report whether the store contains the key.
     */
    override fun run(): Any? {
        when(kind){
            2 -> {
                val preferences = (first as Context).getSharedPreferences(second as String, 0)
                // When no preferences come back, null is returned instead of a wrapper.
                return if (preferences != null) PreferenceStore(preferences) else null
            }
            6 -> {
                val first = first as PreferenceEditor
                first.editor.remove(second as String?)
                return first
            }
            else ->{
                val first = first as PreferenceStore
                return first.preferences.contains(second as String?)
            }
        }
    }

    override fun visit(slotIndex: Int, groupIndex: Int, value: Any?): Boolean {
        // Delegates each visited slot to a, together with the editor and remember manager captured
        // at creation, and returns its Boolean unchanged.
        return SlotTableEditorKt.a(first as SlotTableEditor, second as RememberManager, slotIndex, groupIndex, value)
    }

    override fun onIterationFinished(listener: Any?, flags: FlagSet) {
        // Builds AnalyticsEvents from the finished flags and the collector's event times, then
        // hands it with the player to onEvents; the player may be null.
        val first = first as AnalyticsCollector
        val second = second as MediaPlayer2?
        (listener as AnalyticsListener).onEvents(second, AnalyticsEvents(flags, first.eventTimes))
    }

    override fun cancel() {
        // Removes only the captured runnable from the scheduler's handler; removing one that
        // already ran or was never posted has no effect.
        val first = first as HandlerScheduler
        val second = second as Runnable
        (first.handler as Handler).removeCallbacks(second)
    }

    override fun then(task: Task<*>?): Any? {
        // Removes the entry for second while holding first's lock, then returns the task
        // unchanged, so the entry is dropped whatever the task's outcome.
        val first = first as com.google.firebase.messaging.h_2
        val second = second as String?
        synchronized(first){
            (first.b as ArrayMap).remove(second)
            return task
        }

    }

    override fun onComplete(task: Task<Any?>) {
        // Kind 3 forwards the string, activity and completed task to PlayStoreHandler.b; other
        // kinds pass the intent in second to first's a and ignore the task.
        when(kind) {
            3 -> PlayStoreHandler.b(this.first as String?, this.second as Activity?, task)
            else -> (this.first as com.google.firebase.messaging.f_2).a(this.second as Intent?)
        }
    }
}
