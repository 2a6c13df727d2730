/*
 * Routes broadcast intents to one of many unrelated handlers, picked by the integer type fixed at
 * construction, casting target to whatever class that branch expects. Some branches act inline on
 * screen, power, storage, audio-noisy or media-button actions. Others hand the work to an
 * executor, and type 15 fans the intent out to other receivers. Several branches skip the sticky
 * broadcast replayed on registration by checking isInitialStickyBroadcast. Branches that
 * dereference the intent use !!, so a null intent throws there; only type 20 and the fallback
 * branch test the intent itself for null.
 */
package app.adapters

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.support.v4.media.session.b_2
import android.view.KeyEvent
import adlaunch.AdActivityLauncher
import app.core3.MediaCoordinator
import app.core4.ContextMenuItems
import app.dispatch2.TaskDispatcher2
import app.dispatch27.RouteConfigHolder
import app.dispatch27.VideoPlayer
import app.jobs2.AudioFocusController
import app.logging4.Logger2
import app.logging4.SubscriberRegistry
import app.measurement.service.Constants
import app.measurement.service.MeasurementRuntime
import app.runtime.MediaSession2
import app.runtime.PlayerState
import app.runtime.RuntimeHolder
import app.runtime.RuntimeTask
import app.util3.AudioRouteResolver
import bookmarks.BookmarkPreviews
import com.appsflyer.api.a_2
import com.priraro.liskov.player.video.service.VideoSessionService
import com.google.android.gms.internal.ads.bp_2
import com.google.android.gms.internal.ads.bv1
import com.google.android.gms.internal.ads.ck0_2
import com.google.android.gms.internal.ads.cr_2
import com.google.android.gms.internal.ads.do0_2
import com.google.android.gms.internal.ads.e50_2
import com.google.android.gms.internal.ads.eg_2
import com.google.android.gms.internal.ads.fu0
import com.google.android.gms.internal.ads.g90_2
import com.google.android.gms.internal.ads.gu_2
import com.google.android.gms.internal.ads.ua0_2
import com.google.android.gms.internal.ads.xh_2
import com.google.android.gms.internal.ads.ye
import com.google.android.gms.internal.measurement.u8_2
import constraints.BatteryLevelTags
import constraints.BatteryStateHandler
import constraints.PowerTags
import constraints.StorageTags
import listener.DataHubListener
import executors.ContextTask
import feedback.BaseView
import headers.HeaderSplitter
import items.ItemsSource
import lifecycle.LifecycleEvent
import lifecycle.LifecycleHolder
import presenter.FeedbackPresenter
import receivers.ReceiverRegistry
import sdkstate.SdkStateListener
import tasks.BroadcastTask
import java.util.ArrayList
import java.util.WeakHashMap
import java.util.concurrent.Executor

/**
 * The target is cast in onReceive to the class its type's branch expects, so pairing a type with a
 * target of another class throws ClassCastException on the first broadcast. Types 0 to 20 each
 * have their own branch, and any other value falls through to the AudioFocusController branch.
 */
class ActionReceiver(val target: Any, val type: Int) : BroadcastReceiver() {
    constructor(target: Any, type: Int, flag: Boolean) : this(target, type)

    /**
     * Pairs fu0.d with type 5, so this receiver takes the screen on/off branch below.
     */
    constructor() : this(fu0.d, 5)

    /**
     * Uses the handler as target with type 3, the branch that reacts to AUDIO_BECOMING_NOISY.
     */
    constructor(policy: bp_2, handler: do0_2) : this(handler, 3)

    override fun onReceive(context: Context?, intent: Intent?) {
        when (type) {
            0 -> {
                // From BaseFeedbackFragment
                b_2.O("BELMETOR-BR", "Refreshing Attachments")
                val fragment = target as BaseFeedbackFragment
                // Attachments are refreshed only when fragment.y() is non-null and the fragment
                // still has a feedback view; otherwise the broadcast is dropped.
                if (fragment.y() != null) {
                    val view = fragment.feedbackView
                    if (view != null) {
                        (view as FeedbackPresenter).refreshAttachments()
                    }
                }
            }
            1 -> {
                (target as eg_2).c()
            }
            2 -> {
                (target as xh_2).d(3)
            }
            3 -> {
                // Every other action is ignored; a null intent throws here because of the !!.
                if ("android.media.AUDIO_BECOMING_NOISY" == intent!!.action) {
                    (target as do0_2).e(ye(1))
                }
            }
            4 -> {
                // The work is wrapped with this receiver and the context and run on the target's c
                // field, cast to Executor, rather than on the thread that delivered the broadcast.
                val task = ua0_2(7, this, context)
                ((target as ck0_2).c as Executor).execute(task)
            }
            5 -> {
                val tracker = target as fu0
                // SCREEN_OFF passes true and sets b, and SCREEN_ON passes false and clears it;
                // both pass the current c. A null action throws on the !!, and any other action
                // leaves the state as it was.
                if (intent!!.action!! == "android.intent.action.SCREEN_OFF") {
                    tracker.a(true, tracker.c)
                    tracker.b = true
                } else if (intent.action!! == "android.intent.action.SCREEN_ON") {
                    tracker.a(false, tracker.c)
                    tracker.b = false
                }
            }
            6 -> {
                // Skips the sticky broadcast replayed at registration, so only changes after
                // registering reach the reporter.
                if (!isInitialStickyBroadcast) {
                    val reporter = target as gu_2
                    reporter.k(bv1.a(context, intent, reporter.k as e50_2, reporter.j as AudioDeviceInfo, reporter.j()))
                }
            }
            7 -> {
                ((target as g90_2).d as g90_2).v(a_2(this, 10))
            }
            8 -> {
                // From VideoSessionService
                val action = intent!!.action
                if (action != null) {
                    var logger: Logger2
                    var videoSessionService: VideoSessionService
                    var mediaSession: MediaSession2?

                    when (action) {
                        "android.intent.action.SCREEN_OFF" -> {
                            logger = SubscriberRegistry.lock
                            logger.info("Screen state receiver = SCREEN_OFF")

                            // Mark as locked and check if we should pause
                            videoSessionService = target as VideoSessionService

                            // isLocked stays true through SCREEN_ON and is cleared only on
                            // USER_PRESENT, so turning the screen on without unlocking still
                            // counts as locked.
                            videoSessionService.isLocked = true

                            // Check if playing and muted/volume is 0, then pause
                            mediaSession = videoSessionService.mediaSession

                            val videoPlayer: VideoPlayer? = mediaSession?.getSession()

                            // A missing session or player counts as not playing, so nothing is
                            // paused.
                            val isPlaying = videoPlayer?.isPlaying() ?: false
                            val audioManager: AudioManager = videoSessionService.playerController().audioManager
                            val streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

                            // Also check if volume is muted
                            val currentSession: VideoPlayer? = videoSessionService.mediaSession?.getSession()
                            val videoVolume: Float? = currentSession?.getVolume()
                            // A null volume, as when there is no session, is unequal to 0f and is
                            // not treated as muted; only an exact 0f is.
                            val isVideoMuted = videoVolume == 0f

                            // If playing and (volume is 0 or muted), pause the video
                            if (isPlaying && (isVideoMuted || streamVolume == 0)) {
                                videoSessionService.playerController().pauseWithReason("auto", "os")
                                logger.info("Playback paused due to screen off/lock when video is muted")
                            }
                        }
                        "android.intent.action.SCREEN_ON" -> {
                            logger = SubscriberRegistry.lock

                            videoSessionService = target as VideoSessionService

                            logger.info(
                                "Screen state receiver = SCREEN_ON :: locked = ${videoSessionService.isLocked}"
                            )
                        }
                        "android.intent.action.USER_PRESENT" -> {
                            (target as VideoSessionService).isLocked = false

                            val logger2 = SubscriberRegistry.lock
                            logger2.info("Screen state receiver = USER_PRESENT")
                        }
                    }
                }
            }
            9 -> {
                // From BatteryStateHandler
                val handler = target as BatteryStateHandler
                // state picks which action pair this handler watches: 0 is power connection, 1 is
                // battery low/okay, and anything else is storage low/ok. In each pair the low or
                // disconnected action maps to update(false) and the other to update(true).
                when (handler.state) {
                    0 -> {
                        val action = intent!!.action
                        if (action != null) {
                            ItemsSource.get().log(PowerTags.tag, "Received ".plus(action))
                            // The power-connection broadcasts and the charging/discharging actions
                            // feed the same update; any other action is only logged.
                            when (action) {
                                "android.intent.action.ACTION_POWER_DISCONNECTED",
                                "android.os.action.DISCHARGING" -> handler.update(false)
                                "android.os.action.CHARGING",
                                "android.intent.action.ACTION_POWER_CONNECTED" -> handler.update(true)
                            }
                        }
                    }
                    1 -> {
                        if (intent!!.action != null) {
                            ItemsSource.get().log(BatteryLevelTags.tag, "Received " + intent.action)
                            val action = intent.action
                            if (action != null) {
                                when (action) {
                                    "android.intent.action.BATTERY_LOW" -> handler.update(false)
                                    "android.intent.action.BATTERY_OKAY" -> handler.update(true)
                                }
                            }
                        }
                    }
                    else -> {
                        if (intent!!.action != null) {
                            ItemsSource.get().log(StorageTags.tag, "Received " + intent.action)
                            val action = intent.action
                            if (action != null) {
                                when (action) {
                                    "android.intent.action.DEVICE_STORAGE_LOW" -> handler.update(false)
                                    "android.intent.action.DEVICE_STORAGE_OK" -> handler.update(true)
                                }
                            }
                        }
                    }
                }
            }
            10 -> {
                // From BookmarkPreviews
                val previews = target as BookmarkPreviews
                // Ignores the sticky replay at registration. Later broadcasts resolve a route from
                // the intent, the config, the device and the current items, and publish the
                // result.
                if (!isInitialStickyBroadcast) {
                    val currentItems = previews.currentItems()
                    previews.publish(
                        AudioRouteResolver.resolve(
                            context,
                            intent,
                            previews.config as RouteConfigHolder,
                            previews.device as AudioDeviceInfo,
                            currentItems
                        )
                    )
                }
            }
            11 -> {
                // From LifecycleHolder
                val holder = target as LifecycleHolder
                // Any Throwable from the clock or the dispatcher is logged instead of escaping
                // onReceive, where an uncaught exception would crash the process.
                try {
                    val timestamp = holder.clock.now()
                    // The posted event carries the receive time and the code 2.
                    holder.dispatcher.post(LifecycleEvent(timestamp, 2))
                } catch (e: Throwable) {
                    HeaderSplitter.logError(holder.tag, "LCQ-Core", "lifecycle", "lifecycle callback threw", e)
                }
            }
            12 -> {
                // From SdkStateListener
                b_2.r("BELMETOR-Core", "SDK invoked broadcast received")
                // Without extras the state is left unchanged; with extras but no such key,
                // getBoolean returns false.
                if (intent!!.extras != null) {
                    val invoking = intent.extras!!.getBoolean("SDK invoking state")
                    (target as SdkStateListener).setState(invoking)
                }
            }
            13 -> {
                // From RuntimeHolder
                val holder = target as RuntimeHolder
                holder.executor.execute(RuntimeTask(holder, 2))
            }
            14 -> {
                // From PlayerState (Media Button)
                if (intent!!.action == "android.intent.action.MEDIA_BUTTON") {
                    // Broadcasts without a key event are dropped; otherwise the event is
                    // dispatched to the media session of the coordinator's primary.
                    val event: KeyEvent? = TaskDispatcher2.getKeyEventFromIntent(intent)
                    if (event != null) {
                        val session = ((target as PlayerState).session.coordinator as MediaCoordinator).primary
                        val mediaSession = (session as ContextMenuItems).mediaSession
                        mediaSession.dispatchMediaButtonEvent(event)
                    }
                }
            }
            15 -> {
                // From ReceiverRegistry
                val registry = target as ReceiverRegistry
                // Matching receivers are copied into a separate list before any is called, so
                // calls that change the map during delivery don't disturb the iteration. The
                // registry lock is held for the whole delivery.
                synchronized<Unit>(registry) {
                    val list = ArrayList<BroadcastReceiver>()
                    // The map is weak-keyed, so receivers no longer referenced elsewhere drop out
                    // without being unregistered.
                    for ((key, value) in registry.receivers as WeakHashMap<BroadcastReceiver, IntentFilter>) {
                        if (value.hasAction(intent!!.action)) {
                            list.add(key)
                        }
                    }
                    val size = list.size
                    for (i in 0 until size) {
                        list[i].onReceive(context, intent)
                    }
                    Unit
                }
            }
            16 -> {
                // From AdActivityLauncher
                val launcher = target as AdActivityLauncher
                // USER_PRESENT sets unlocked and SCREEN_OFF clears it. SCREEN_ON leaves it
                // unchanged, so after a screen-off a lit but still locked screen keeps unlocked
                // false.
                if (intent!!.action == "android.intent.action.USER_PRESENT") {
                    launcher.unlocked = true
                } else if ("android.intent.action.SCREEN_OFF" == intent.action) {
                    launcher.unlocked = false
                }
            }
            17 -> {
                // From BaseView
                (target as BaseView).refresh()
            }
            18 -> {
                // Only broadcasts after registration reach c(); the sticky replay is skipped.
                if (!isInitialStickyBroadcast) {
                    (target as cr_2).c()
                }
            }
            // The work is wrapped in a ContextTask with this receiver and the context, and run on
            // the listener's sink cast to Executor.
            19 -> {
                // From DataHubListener
                ((target as DataHubListener).sink as Executor).execute(ContextTask(5, this, context))
            }
            20 -> {
                // From MeasurementRuntime
                val runtime = target as MeasurementRuntime
                // A null intent or a null action is logged as an error and otherwise ignored.
                if (intent == null) {
                    val logger = runtime.logger
                    MeasurementRuntime.requireInitialized(logger)
                    logger.error.log("App receiver called with null intent")
                } else {
                    val action = intent.action
                    if (action == null) {
                        val logger = runtime.logger
                        MeasurementRuntime.requireInitialized(logger)
                        logger.error.log("App receiver called with null action")
                    } else {
                        // shouldReturn marks a recognised action; when it stays false the action
                        // was unknown and falls through to the error log below.
                        var shouldReturn = false
                        when (action) {
                            "com.google.android.gms.measurement.TRIGGERS_AVAILABLE" -> {
                                u8_2.a()
                                // With the triggers flag off the broadcast is accepted but does
                                // nothing; with it on, a BroadcastTask built from the runtime with
                                // code 23 is submitted.
                                if (!runtime.config.isEnabled(null, Constants.TRIGGERS_AVAILABLE_FLAG)) {
                                    shouldReturn = true
                                } else {
                                    val logger = runtime.logger
                                    MeasurementRuntime.requireInitialized(logger)
                                    logger.info.log("App receiver notified triggers are available")
                                    val executorService = runtime.selection
                                    MeasurementRuntime.requireInitialized(executorService)
                                    executorService.submit(BroadcastTask(runtime, 23))
                                    shouldReturn = true
                                }
                            }
                            "com.google.android.gms.measurement.BATCHES_AVAILABLE" -> {
                                val logger = runtime.logger
                                MeasurementRuntime.requireInitialized(logger)
                                logger.info.log("[sgtm] App Receiver notified batches are available")
                                val executorService = runtime.selection
                                MeasurementRuntime.requireInitialized(executorService)
                                // Unlike the triggers case, this task wraps the receiver itself
                                // with code 22 and is submitted without checking any flag.
                                executorService.submit(BroadcastTask(this, 22))
                                shouldReturn = true
                            }
                        }
                        if (shouldReturn) return

                        val logger = runtime.logger
                        MeasurementRuntime.requireInitialized(logger)
                        logger.error.log("App receiver called with unknown action")
                    }
                }
            }
            else -> {
                // From AudioFocusController
                val controller = target as AudioFocusController
                // Reached for every type outside 0 to 20. The player is paused only when the
                // controller is enabled, the intent is AUDIO_BECOMING_NOISY and a player exists.
                if (controller.enabled && intent != null && intent.action == "android.media.AUDIO_BECOMING_NOISY") {
                    val player = controller.player
                    if (player != null) {
                        player.pause()
                    }
                }
            }
        }
    }
}
