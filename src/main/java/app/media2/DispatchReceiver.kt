/*
 * Routes Android broadcasts to many unrelated owners through one BroadcastReceiver class. The kind
 * passed at construction picks a branch in onReceive, and target is cast to the type that branch
 * expects. Each owner creates an instance with itself as target and registers it for the actions
 * its branch checks. The receiver keeps no state beyond these two fields. If kind and the target's
 * type do not match, the first broadcast fails with ClassCastException, and several branches use
 * !!, so a null intent or action throws. Any kind above 20, or any negative kind, falls to the
 * final else branch.
 */
package app.media2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.BatteryManager
import app.background2.ChevronIconButtonPreviews
import app.bridge.DaoHolderE
import app.callbacks3.CallbackDispatcher
import app.callbacks3.CallbackTask
import app.callbacks3.MediaSessionHolder
import app.dispatch11.MultiTypeDispatcher
import constraints2.BatteryChargingTrackerTag
import constraints2.BatteryNotLowTrackerTag
import app.constraints.BatteryStateTracker
import app.constraints.DeviceStorageTrackerTag
import app.core.ActivityCallbackTask
import app.coroutines.ForYouScreens
import datahub.DataHubSegmentListener
import app.dispatch11.AnalyticsEvent
import app.dispatch4.DaoHolderL
import app.dispatch4.PlayerViewModel2
import app.instabug.util.CoreUtils
import app.lifecycle.LifecycleCallback
import app.log.Logger3
import common.BelmetorUtils
import app.misc.AudioRouteResolver
import app.misc.AudioRouteTracker
import app.player3.PlaybackSession
import app.report.ReportFragment
import app.reportmodel.ReportModel
import screenrecording.service.RecordingController
import app.sdk.SdkStateListener
import app.session.ApiConfig
import app.task2.TaskRunnable
import app.worklog.WorkLogger
import com.priraro.liskov.player.video.service.VideoSessionService
import com.google.android.gms.internal.ads.ap_2
import com.google.android.gms.internal.ads.ar_2
import com.google.android.gms.internal.ads.b50_2
import com.google.android.gms.internal.ads.d90_2
import com.google.android.gms.internal.ads.dg_2
import com.google.android.gms.internal.ads.du_2
import com.google.android.gms.internal.ads.i00_2
import com.google.android.gms.internal.ads.vu1
import com.google.android.gms.internal.ads.wh_2
import com.google.android.gms.internal.ads.wj0_2
import com.google.android.gms.internal.ads.xe_2
import com.google.android.gms.internal.ads.xn0_2
import com.google.android.gms.internal.ads.zt0_2
import com.google.android.gms.internal.measurement.v8_2
import com.google.firebase.messaging.r_2
import java.util.WeakHashMap
import java.util.concurrent.Executor

/**
 * kind is read on every broadcast, not at construction, so target must stay castable to its
 * branch's type for as long as the receiver is registered.
 */
class DispatchReceiver(
  val target: Any?,
  val kind: Int
) : BroadcastReceiver() {

  // the flag is not used
  constructor(target: Any?, kind: Int, flag: Boolean) : this(target, kind)

  /**
   * The no-argument form binds to the shared zt0_2.d with kind 7, the screen on/off branch.
   */
  constructor() : this(zt0_2.d, 7)

  /**
   * source is dropped, and sink becomes the target of kind 5, so only the noisy-audio branch uses
   * it.
   */
  constructor(source: ap_2, sink: xn0_2) : this(sink, 5)

  /**
   * Runs on the thread the receiver was registered with, the main thread by default, so the
   * branches that do real work queue it or hand it to an executor instead of running it here.
   */
  override fun onReceive(context: Context, intent: Intent?) {
    when (kind) {

      // 0 — AudioFocusController: pause on ACTION_AUDIO_BECOMING_NOISY (field: noisyReceiver)
      0 -> {
        val host = target as AudioFocusController
        // A null intent gives a null action, so nothing is paused. enabled lets the owner turn
        // this off without unregistering.
        if (host.enabled && intent?.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
          host.player?.pause()
        }
      }

      // 1 — PlayerViewModel2: handle custom app broadcasts (GMP measurement intents)
      1 -> {
        val host = target as PlayerViewModel2
        // A null intent and a null action are each logged and end the call, so nothing is queued
        // for either.
        if (intent == null) {
          PlayerViewModel2.requireNonNull(host.logs)
          host.logs.error.log("App receiver called with null intent")
          return
        }
        val action = intent.action
        if (action == null) {
          PlayerViewModel2.requireNonNull(host.logs)
          host.logs.error.log("App receiver called with null action")
          return
        }
        when (action) {
          "com.google.android.gms.measurement.BATCHES_AVAILABLE" -> {
            PlayerViewModel2.requireNonNull(host.logs)
            host.logs.info.log("[sgtm] App Receiver notified batches are available")
            PlayerViewModel2.requireNonNull(host.actionQueue)
            // The work is queued rather than done inline, which keeps onReceive short.
            host.actionQueue
              .enqueue(ActivityCallbackTask(this, 15))
          }
          "com.google.android.gms.measurement.TRIGGERS_AVAILABLE" -> {
            v8_2.a()
            // TRIGGERS_AVAILABLE is acted on only while the TRIGGERS_ENABLED flag is on. Otherwise
            // it is dropped silently, without the unknown-action log.
            if (host.config.isFlagEnabled(null, DaoHolderL.TRIGGERS_ENABLED)) {
              PlayerViewModel2.requireNonNull(host.logs)
              host.logs.info.log("App receiver notified triggers are available")
              PlayerViewModel2.requireNonNull(host.actionQueue)
              host.actionQueue
                .enqueue(ActivityCallbackTask(host, 16))
            }
          }
          else -> {
            // Any other action is logged as an error and otherwise ignored.
            PlayerViewModel2.requireNonNull(host.logs)
            host.logs.error.log("App receiver called with unknown action")
          }
        }
      }

      // 2 — ReportFragment: refresh report model
      2 -> {
        BelmetorUtils.logVerbose("BELMETOR-BR", "Refreshing Attachments")
        val host = target as ReportFragment
        // Refreshes only while the fragment has a view and a model, so a broadcast that arrives
        // after the view is gone does nothing.
        if (host.currentView() != null) {
          val model = host.reportModel
          if (model != null) {
            (model as ReportModel).refresh()
          }
        }
      }

      3 -> {
        (target as dg_2).c()
      }

      4 -> {
        (target as wh_2).d(3)
      }

      // 5 — emit an event when AUDIO_BECOMING_NOISY fires
      5 -> {
        // intent!! throws on a null intent, and any action other than AUDIO_BECOMING_NOISY is
        // ignored.
        if (intent!!.action == AudioManager.ACTION_AUDIO_BECOMING_NOISY) {
          (target as xn0_2).e(xe_2(1))
        }
      }

      // 6 — hand off to the executor
      6 -> {
        ((target as wj0_2).c as Executor).execute(
          i00_2(14, this@DispatchReceiver, context)
        )
      }

      // 7 — ACTION_SCREEN_ON / ACTION_SCREEN_OFF
      7 -> {
        val host = target as zt0_2
        // Both !! throw if the intent or its action is null. Any action other than the two screen
        // actions matches no branch and has no effect.
        when (intent!!.action!!) {
          Intent.ACTION_SCREEN_OFF -> {
            // Screen off passes true and sets b to true, and screen on mirrors this with false, so
            // b always holds the last screen state received.
            host.a(true, host.c)
            host.b = true
          }
          Intent.ACTION_SCREEN_ON -> {
            host.a(false, host.c)
            host.b = false
          }
        }
      }

      // 8 — update the audio route unless this is the initial sticky broadcast
      8 -> {
        // The initial sticky broadcast replays the last one sent before registration rather than a
        // new change, so it is skipped and only later broadcasts update the route.
        if (!isInitialStickyBroadcast) {
          val host = target as du_2
          host.k(
            vu1.a(
              context,
              intent,
              host.k as b50_2?,
              host.j as AudioDeviceInfo?,
              host.j()
            )
          )
        }
      }

      9 -> {
        val host = target as d90_2
        val job = host.d as d90_2
        job.v(r_2(this@DispatchReceiver, 8))
      }

      // 10 — BatteryStateTracker: power/charging/storage state changes
      10 -> {
        val host = target as BatteryStateTracker
        // mode picks one of three trackers: 0 for charging, 1 for battery-not-low, and any other
        // value for device storage. Each publishes true for its good state; for example, mode 1
        // publishes false on ACTION_BATTERY_LOW and true on ACTION_BATTERY_OKAY.
        when (host.mode) {
          0 -> {
            // A null intent or action returns before anything is logged. Unrelated actions are
            // logged but publish nothing.
            val action = intent?.action ?: return
            WorkLogger
              .getInstance()
              .debug(BatteryChargingTrackerTag.TAG, "Received $action")
            when (action) {
              Intent.ACTION_POWER_CONNECTED,
              BatteryManager.ACTION_CHARGING -> host.publish(true)
              Intent.ACTION_POWER_DISCONNECTED,
              BatteryManager.ACTION_DISCHARGING -> host.publish(false)
            }
          }
          1 -> {
            val action = intent?.action ?: return
            WorkLogger
              .getInstance()
              .debug(BatteryNotLowTrackerTag.TAG, "Received $action")
            when (action) {
              Intent.ACTION_BATTERY_LOW -> host.publish(false)
              Intent.ACTION_BATTERY_OKAY -> host.publish(true)
            }
          }
          else -> {
            val action = intent?.action ?: return
            WorkLogger
              .getInstance()
              .debug(DeviceStorageTrackerTag.TAG, "Received $action")
            when (action) {
              Intent.ACTION_DEVICE_STORAGE_LOW -> host.publish(false)
              Intent.ACTION_DEVICE_STORAGE_OK -> host.publish(true)
            }
          }
        }
      }

      // 11 — AudioRouteTracker: update the audio route unless this is the initial sticky broadcast
      11 -> {
        val host = target as AudioRouteTracker
        if (!isInitialStickyBroadcast) {
          // The current routes are fetched first and passed to the resolver together with the
          // session and device, and the resolver's result is published.
          val activeRoutes = host.currentRoutes()
          host.publish(
            AudioRouteResolver.resolve(
              context,
              intent,
              host.playbackSession as PlaybackSession?,
              host.audioDevice as AudioDeviceInfo?,
              activeRoutes
            )
          )
        }
      }

      // 12 — LifecycleCallback: post the current time
      12 -> {
        val host = target as LifecycleCallback
        // Any Throwable from the time source or from post is caught and logged, so it cannot
        // escape onReceive and bring down the process.
        try {
          val ts = host.timeSource.now()
          host.dispatcher.post(ForYouScreens(ts, 5))
        } catch (e: Throwable) {
          CoreUtils.logError(host.logger, "LCQ-Core", "lifecycle", "lifecycle callback threw", e)
        }
      }

      // 13 — SdkStateListener: dispatch SDK state change
      13 -> {
        BelmetorUtils.logDebug("BELMETOR-Core", "SDK invoked broadcast received")
        // intent!! throws on a null intent. With no extras nothing is dispatched, and a missing
        // key reads as false from Bundle.getBoolean.
        val extras = intent!!.extras
        if (extras != null) {
          val isInvoking = extras.getBoolean("SDK invoking state")
          (target as SdkStateListener).onStateChanged(isInvoking)
        }
      }

      // 14 — VideoSessionService: track screen on/off and USER_PRESENT
      14 -> {
        val host = target as VideoSessionService
        // A null intent or any other action matches no branch, and SCREEN_ON only logs.
        when (intent?.action) {
          Intent.ACTION_SCREEN_ON -> {
            Logger3.logger.info(
              "Screen state receiver = SCREEN_ON :: locked = ${host.released}"
            )
          }
          Intent.ACTION_SCREEN_OFF -> {
            Logger3.logger.info(
              "Screen state receiver = SCREEN_OFF"
            )
            // released stays true from screen off until USER_PRESENT clears it, so the SCREEN_ON
            // log shows whether the device is still locked.
            host.released = true
            val playing = host.mediaSession?.getPlayer()?.isPlaying() ?: false
            val sysVolume = host.getVideoController().audioManager
              .getStreamVolume(AudioManager.STREAM_MUSIC)
            val playerVolume = host.mediaSession?.getPlayer()?.getVolume()
            // If there is no session, player or volume, this comparison is against null and counts
            // as not muted.
            val mutedPlayer = (playerVolume == 0.0f)
            // Pauses only playback that is effectively silent. For example, playing with player
            // volume 0.5 and stream volume 0 pauses, while player volume 0.5 with stream volume 7
            // keeps playing.
            if (playing && (mutedPlayer || sysVolume == 0)) {
              host.getVideoController().pauseVideo(
                "auto",
                "os"
              )
              Logger3.logger.info(
                "Playback paused due to screen off/lock when video is muted"
              )
            }
          }
          Intent.ACTION_USER_PRESENT -> {
            host.released = false
            Logger3.logger.info(
              "Screen state receiver = USER_PRESENT"
            )
          }
        }
      }

      // 15 — CallbackDispatcher: run a task on its executor
      15 -> {
        val host = target as CallbackDispatcher
        // Only hands a task to the dispatcher's executor; the intent is never read.
        host.executor.execute(CallbackTask(host, 2))
      }

      // 16 — MediaSessionHolder: forward media button events
      16 -> {
        // intent!! throws on a null intent. Actions other than media button, and intents without a
        // key event, are ignored.
        if (intent!!.action == Intent.ACTION_MEDIA_BUTTON) {
          val keyEvent = MultiTypeDispatcher.getKeyEvent(intent)
          if (keyEvent != null) {
            val holder = target as MediaSessionHolder
            // The controller is reached through two casts, and each throws ClassCastException if
            // the delegate or impl is of another type.
            val apiConfig = holder.connector.delegate as ApiConfig
            val daoHolderE = apiConfig.impl as DaoHolderE
            daoHolderE.controller.dispatchMediaButtonEvent(keyEvent)
          }
        }
      }

      17 -> {
        (target as AnalyticsEvent).dispatch()
      }

      18 -> {
        // Skips the initial sticky broadcast for the same reason as kind 8.
        if (!isInitialStickyBroadcast) {
          (target as ar_2).a()
        }
      }

      // 19 — RecordingController: dispatch to the registered receivers whose filter matches
      19 -> {
        val host = target as RecordingController
        // Holding the host lock keeps the map steady while it is scanned. The lock is reentrant,
        // so a receiver called below that synchronizes on host from this thread is not blocked.
        synchronized(host) {
          // Matching receivers are collected first and invoked only after the scan, so a receiver
          // that changes the map inside its onReceive does not disturb the iteration.
          val matched = java.util.ArrayList<BroadcastReceiver>()
          @Suppress("UNCHECKED_CAST")
          for (entry in (host.session as WeakHashMap<BroadcastReceiver, IntentFilter>).entries) {
            // intent!! throws on a null intent. A receiver gets the broadcast only if its own
            // filter lists the action; for example, with two receivers registered for SCREEN_ON
            // and one for SCREEN_OFF, a SCREEN_ON broadcast reaches only the two.
            if (entry.value.hasAction(intent!!.action)) {
              matched.add(entry.key)
            }
          }
          for (i in 0 until matched.size) {
            matched[i].onReceive(context, intent)
          }
        }
      }

      // 20 — ChevronIconButtonPreviews: track device unlock state from screen events
      20 -> {
        val host = target as ChevronIconButtonPreviews
        // intent!! throws on a null intent. SCREEN_ON leaves unlocked as it was, since only
        // USER_PRESENT marks the device unlocked.
        when (intent!!.action) {
          Intent.ACTION_USER_PRESENT -> host.unlocked = true
          Intent.ACTION_SCREEN_OFF -> host.unlocked = false
        }
      }

      // DataHubSegmentListener: hand off to the executor
      else -> {
        ((target as DataHubSegmentListener).sink as Executor).execute(
          TaskRunnable(3, this@DispatchReceiver, context)
        )
      }
    }
  }
}
