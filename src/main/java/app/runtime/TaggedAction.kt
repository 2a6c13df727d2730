package app.runtime

import actionmodel.ButtonAction
import actions.ActionHandler
import adapters.ViewActionHandler
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.os.Trace
import android.util.Pair
import android.view.Surface
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.ShouldPauseCallback
import async.ResultTransform
import cache.CacheQuery
import callbacks.ResultStep
import capture.CaptureCallback
import checks.ThreadChecks
import codec.CodecConfig
import com.priraro.lamarr.R
import com.urbanairship.messagecenter.ui.MessageActivity
import com.urbanairship.messagecenter.ui.MessageCenterMessageFragment
import components.ComponentSpec
import components.DependencyContainer
import components.InstanceFactory
import compose.FrameBudget
import compose.FrameScheduler
import dialogs.DialogHandle
import filters.FilterEntry
import futurecore.AsyncTransform
import futurecore.PendingResult
import futures.FutureUtil
import gallery.GalleryFragment
import gallery.GalleryLoader
import media.CommandSet
import media.FormatInfo
import media.MediaEntry
import media.MetadataInfo
import media.PlaybackRate
import app.dispatch27.PlayerListener
import media.TrackGroupInfo
import media.TrackOverride
import media.TrackParameters
import mediacodec.CodecInfo
import mediacodec.CodecLookup
import mediacodec.CodecRenderer
import mediacodec.ScoreFunction
import mediautil.ListenerEvent
import mediautil.MediaUtil
import mediautil.ScheduledTask
import mediautil.ValueConsumer
import messages.InboxMessage
import messageui.DeletedListener
import app.mediasource.OfflineEvent
import app.mediasource.OfflineListener
import app.mediasource.OfflineState
import picker.PickerCallback
import screenshot.ScreenshotUtil
import tasks.CacheTask
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects

/**
 * The class captures two values, first and second. Their types depend on the method called and on
 * kind, and each cast throws ClassCastException when the wrong pair was captured.
 */
class TaggedAction(val kind: Int, val first: Any?, val second: Any?) :
    ColumnScope2, ListenerEvent, RemoteCall, AsyncTransform, ValueConsumer, SessionTask,
    io.talbelia.functions.a_2, ShouldPauseCallback, PickerCallback, ScheduledTask, ScoreFunction,
    io.reactivex.functions.o_2<Any?, Any?>, ResultTransform, io.talbelia.functions.b_2<Any?, Any?>,
    io.talbelia.m<Any?>, InstanceFactory, ViewActionHandler, DeletedListener {

    /**
     * The Boolean is ignored. Kind is fixed at 10, so start runs the custom command with this icon
     * and bundle.
     */
    constructor(z: Boolean, first: IconSourceInfo, second: Bundle) : this(10, first, second)

    /**
     * The message is handed to the fragment first, then the toast is shown, and the activity
     * finishes last.
     */
    override fun onDeleted(message: InboxMessage) {
        val fragment = first as MessageCenterMessageFragment
        val activity = second as MessageActivity
        val i = MessageActivity.B

        fragment.x0(message)

        // show a toast once the message is deleted
        val alert = activity.resources.getQuantityString(R.plurals.ua_mc_description_deleted, 1, 1)
        Toast.makeText(activity, alert, Toast.LENGTH_SHORT).show()
        activity.finish()
    }

    /**
     * This returns 1 or 0. A codec for another MIME type gets 0 without its support being checked.
     * A matching codec gets 1 only when it supports the format and can adapt to it.
     */
    override fun score(o: Any?): Int {
        val context = first as Context
        val format = second as FormatInfo
        val codecInfo = o as CodecInfo

        val mimeType = codecInfo.mimeType

        // Only codecs for the format's MIME type or its alternative one can score
        if (!mimeType.equals(format.sampleMimeType) && !mimeType.equals(CodecLookup.alternativeMimeType(format))) {
            return 0
        }

        if (codecInfo.isFormatSupported(context, format, false) && codecInfo.supportsAdaptation(format)) {
            return 1
        }

        return 0
    }

    /**
     * Kind 0 sends speed and pitch as a bundle, and kind 1 sends metadata bundled for the remote's
     * interface version. Any other kind sends the surface, which may be null.
     */
    @Throws(RemoteException::class)
    override fun call(binder: SessionBinder, i: Int) {
        when (kind) {
            0 -> {
                val remote = first as RemoteController
                val rate = second as PlaybackRate

                binder.setPlaybackParameters(remote.stub, i, Bundle().apply {
                    putFloat(PlaybackRate.SPEED_KEY, rate.speed)
                    putFloat(PlaybackRate.PITCH_KEY, rate.pitch)
                })
            }

            1 -> {
                val remote = first as RemoteController
                val metadata = second as MetadataInfo

                binder.setMediaMetadata(remote.stub, i, metadata.toBundle(remote.interfaceVersion()))
            }

            else -> {
                val remote = first as RemoteController
                val surface = second as Surface?

                binder.setVideoSurface(remote.stub, i, surface)
            }
        }
    }

    override fun onViewAction(view: View): Boolean {
        val handler = first as ActionHandler
        val action = second as ButtonAction

        handler.invoke(action)
        return true
    }

    /**
     * The finally block ends the trace section even when the factory throws, so begin and end stay
     * paired on this thread.
     */
    override fun create(container: DependencyContainer): Any? {
        val name = first as String
        val spec = second as ComponentSpec

        try {
            Trace.beginSection(name)
            return spec.factory.create(container)
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Kind 5 forwards player info. Every other kind applies new command sets, and only while the
     * remote is connected.
     */
    override fun perform(remote: RemoteController) {
        when (kind) {
            5 -> {
                remote.onPlayerInfoChanged(first as PlayerSnapshot, second as BundlingInfo)
            }
            else -> {
                val sessionCommands = first as SessionCommandSet
                val playerCommands = second as CommandSet
                val host = remote.owner
                if (remote.isConnected()) {
                    val playerCommandsSame = Objects.equals(remote.playerCommandsFromSession, playerCommands)
                    val sessionCommandsSame = Objects.equals(remote.sessionCommands, sessionCommands)
                    // When neither set changed, there is nothing to recompute and no listener is
                    // told.
                    if (playerCommandsSame && sessionCommandsSame) {
                        return
                    }
                    remote.sessionCommands = sessionCommands
                    val commandsChanged: Boolean
                    // The intersection is recomputed only when the player commands changed. It
                    // counts as changed only if the result differs from the previous one.
                    if (!playerCommandsSame) {
                        remote.playerCommandsFromSession = playerCommands
                        val previousCommands = remote.intersectedCommands
                        remote.intersectedCommands = remote.intersect(playerCommands, remote.playerCommandsFromPlayer)
                        commandsChanged = !remote.intersectedCommands.equals(previousCommands)
                    } else {
                        commandsChanged = false
                    }
                    var layoutChanged = false
                    var resolvedChanged = false
                    // The custom layout is built first because the resolved layout is derived from
                    // it. Both are compared with their previous values afterwards.
                    if (!sessionCommandsSame || commandsChanged) {
                        val previousLayout = remote.customLayout
                        val previousResolved = remote.resolvedLayout
                        remote.customLayout = RemoteController.buildLayout(
                            remote.layoutPreferences, remote.extraButtons, sessionCommands,
                            remote.intersectedCommands, remote.extraConfig
                        )
                        remote.resolvedLayout = RemoteController.resolveLayout(
                            remote.customLayout, remote.extraButtons, remote.extraConfig, sessionCommands,
                            remote.intersectedCommands, remote.interfaceVersion()
                        )
                        layoutChanged = !remote.customLayout.equals(previousLayout)
                        resolvedChanged = !remote.resolvedLayout.equals(previousResolved)
                    }
                    // Listeners are told in a fixed order: available commands, then session
                    // commands, then resolved layout, then custom layout.
                    if (commandsChanged) {
                        remote.listeners.sendEvent(13, ControllerEvent(remote, 1))
                    }
                    if (!sessionCommandsSame) {
                        // Host listener calls must run on the host handler's looper. The check
                        // fails on any other thread.
                        ThreadChecks.checkState(Looper.myLooper() == host.handler.getLooper())
                        host.listener.onCommandsChanged()
                    }
                    if (resolvedChanged) {
                        ThreadChecks.checkState(Looper.myLooper() == host.handler.getLooper())
                        host.listener!!
                    }
                    if (layoutChanged) {
                        ThreadChecks.checkState(Looper.myLooper() == host.handler.getLooper())
                        host.listener.onLayoutChanged()
                    }
                }
            }
        }
    }

    /**
     * Kinds 13 and others chain two steps: the result of the first task feeds the next step, 14 or
     * 15. A released session gets an immediate -100 result, and the first task never starts.
     */
    override fun start(session: DownloadPreviewContent, controller: HomeIconContent, i: Int): Any? {
        return when (kind) {
            10 -> {
                session.handleCustomCommand(controller, first as IconSourceInfo, second as Bundle)
            }

            13 -> {
                val task = first as SessionTask
                val next = second as IndexedHandler
                if (!session.isReleased()) {
                    MediaUtil.transformAsync(
                        task.start(session, controller, i) as PendingResult,
                        ResultStep(14, session, controller, next)
                    )
                } else {
                    FutureUtil.immediate(SessionResult(-100))
                }
            }

            else -> {
                val task = first as SessionTask
                val next = second as PlayerItemsTask
                if (!session.isReleased()) {
                    MediaUtil.transformAsync(
                        task.start(session, controller, i) as PendingResult,
                        ResultStep(15, session, controller, next)
                    )
                } else {
                    FutureUtil.immediate(SessionResult(-100))
                }
            }
        }
    }

    /**
     * Kind 2 reports the captured media entry. Other kinds read the current item from the snapshot
     * at call time.
     */
    override fun invoke(o: Any?) {
        when (kind) {
            2 -> {
                (o as PlayerListener).onMediaItemTransition(
                    first as MediaEntry?,
                    second as Int
                )
            }
            else -> {
                (o as PlayerListener).onMediaItemTransition(
                    ((first as com.google.crypto.tink.internal.s_2).a_3 as PlayerSnapshot).currentMediaItem(),
                    second as Int,
                )
            }
        }
    }

    /**
     * With no overrides, kind 9 passes the parameters on unchanged.
     */
    override fun accept(o: Any?) {
        when (kind) {
            9 -> {
                val binder = first as PlayerBinder
                var parameters = second as TrackParameters
                val player = o as ContinuationStateMachine
                val overrides = parameters.overrides
                if (!overrides.isEmpty()) {
                    // re-point every override at the group the session knows under the same id
                    val builder = parameters.buildUpon().clearOverrides()
                    val iterator = overrides.frozenValues().unmodifiableIterator()
                    while (iterator.hasNext()) {
                        val trackOverride = iterator.next() as TrackOverride
                        val group = trackOverride.group
                        val mapped = binder.tracks.groupsById.get(group.id) as TrackGroupInfo?
                        if (mapped != null && trackOverride.group.length == mapped.length) {
                            builder.addOverride(TrackOverride(mapped, trackOverride.trackIndices))
                            continue
                        }
                        builder.addOverride(trackOverride)
                    }
                    parameters = builder.build()
                }
                player.setTrackParameters(parameters)
            }

            // The session may already be gone or released. In that case there is nothing to
            // disconnect.
            11 -> {
                val binder = first as PlayerBinder
                val controller = second as HomeIconContent
                val session = binder.sessionRef.get()
                if (session != null && !session.isReleased()) {
                    session.disconnect(controller, false)
                }
            }

            12 -> {
                val binder = first as PlayerBinder
                val surface = second as Surface?
                val player = o as ContinuationStateMachine
                // This throws when the session is gone, before the video output is touched.
                binder.sessionRef.get()!!
                if (surface == null) {
                    player.setVideoOutput(null)
                    binder.surfaceOutput = null
                } else {
                    // The new output is stored on the binder before the player receives it. A null
                    // surface clears both.
                    val output = SurfaceOutput(surface)
                    binder.surfaceOutput = output
                    player.setVideoOutput(output)
                }
            }

            15 -> {
                val loader = first as GalleryLoader
                val fragment = second as GalleryFragment
                val list = o as ArrayList<*>
                // Items are stored and shown whether or not the activity is finishing. Only the
                // dialog dismissal depends on the activity being alive.
                loader.items = list
                if (fragment.hostActivity() != null && !fragment.hostActivity()!!.isFinishing) {
                    val dialog = fragment.progressDialog
                    if (dialog != null && dialog.isShowing()) {
                        fragment.progressDialog!!.dismiss()
                    }
                }
                fragment.showItems(list)
            }

            else -> {
                val handle = first as DialogHandle
                val state = second as OfflineState
                (o as OfflineListener).onEvent(handle.source, handle.event as OfflineEvent, state)
            }
        }
    }

    override fun a(emitter: io.talbelia.internal.operators.single.a_2) {
        val pair = first as Pair<Bitmap, HashMap<*, *>>
        val activity = second as Activity

        val finalBitmap = pair.first
        val colorSet = pair.second

        // OutOfMemoryError is an Error, not an Exception, so it gets its own catch. Both kinds of
        // failure go to the emitter instead of being thrown.
        try {
            ScreenshotUtil.capture(
                activity,
                activity.window,
                finalBitmap,
                CaptureCallback(activity, finalBitmap, emitter, colorSet)
            )
        } catch (outOfMemory: OutOfMemoryError) {
            emitter.a(outOfMemory)
        } catch (e: Exception) {
            emitter.a(e)
        }
    }

    /**
     * The result is recorded first, then returned as an already-completed future.
     */
    override fun apply(o: Any?): PendingResult {
        val activity = first as DownloadPreviewContent
        val intent = second as HomeIconContent
        val result = o as HeartIconContent
        activity.recordResult(intent, result)
        return FutureUtil.immediate(result)
    }

    override fun run_2() {
        when (kind) {
            18 -> {
                val renderer = first as CodecRenderer
                val config = second as CodecConfig

                // The renderer is configured with offset 0, and the result is kept for later
                // pickup.
                renderer.pendingConfig.set(renderer.configure(config, renderer.outputSurface, 0))
            }

            else -> {
                val key = first as String
                val source = second as io.talbelia.internal.functions.a_2
                val query = CacheQuery(key, 1)
                io.talbelia.internal.functions.a_2.a(query, CacheTask(source, query, 0))
            }
        }
    }

    override fun apply_2(o: Any?): Any {

        when (kind) {
            20 -> {
                val l = first as String
                val pair = second as FilterEntry
                // Kind 20 returns a kotlin.Pair, while the other kinds return an
                // android.util.Pair.
                return kotlin.Pair(l, pair.value)
            }

            else -> {
                val activity = first as Activity
                val map = second as IntArray
                val bitmap = o as Bitmap
                // If collecting the ignored views fails, the bitmap is paired with an empty map,
                // so the capture can still go ahead. The log text is non-empty only when the error
                // has a message.
                return try {
                    val hashMap = ScreenshotUtil.collectIgnoredViews(activity, map)
                    Pair(bitmap, hashMap)
                } catch (e: OutOfMemoryError) {
                    com.bumptech.glide.c_2.g(
                        if (e.message != null) "Something went wrong while hide Ignored Views " else "",
                        0,
                        e
                    )
                    Pair(bitmap, HashMap<Any, Any>())
                } catch (e: Exception) {
                    com.bumptech.glide.c_2.g(
                        if (e.message != null) "Something went wrong while hide Ignored Views " else "",
                        0,
                        e
                    )
                    Pair(bitmap, HashMap<Any, Any>())
                }
            }
        }
    }

    override fun shouldPause(): Boolean {
        val scheduler = first as FrameScheduler
        val budget = second as FrameBudget

        // Once paused, the scheduler stays paused, and the budget is not measured again.
        if (!scheduler.paused) {
            scheduler.refresh()

            val elapsed = FrameBudget.measure(scheduler.clock, budget.elapsed)
            budget.elapsed = elapsed
            // The scheduler pauses when the time left in this frame can't cover the elapsed time
            // plus the budget.
            scheduler.paused = !scheduler.hasTimeLeft(scheduler.frameStart, elapsed + budget.budget)
        }
        return scheduler.paused
    }
}
