/*
 * Runs the audio playback session as a service. onCreate builds the player, wraps it with the
 * playback controller and offline locator, and stores the built session in mediaSession. onDestroy
 * takes these down in the reverse order. The overridden callbacks answer controllers that connect,
 * send custom commands, ask to resume or press media keys, and route each request to the shared
 * playback controller. mediaSession is dereferenced with !! in n, e and onCreate, so those calls
 * need onCreate to have assigned it and onDestroy not to have cleared it.
 */
package com.priraro.liskov.player.session

import app.core.l0
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.media3.exoplayer.ExoPlayer
import app.audio.player.MediaSessionPlayer
import b11.b0_2
import b11.i0_2
import com.google.android.gms.internal.measurement.d4_2
import controls.dispatchPlaybackAction
import di.AudioServiceEntryPoint
import app.callbacks3.g3_2
import app.callbacks3.l4_2
import app.callbacks3.p4_2
import app.callbacks3.r1
import app.callbacks3.t1_2
import app.callbacks3.u1_2
import app.callbacks3.w1_2
import app.callbacks3.y1
import java.util.HashSet
import kotlin.coroutines.EmptyCoroutineContext
import app.coroutines.FetchMenuAction
import ol1.d_2
import pi1.d0_2
import servicelistener.AudioServiceListener
import tasks.ControllerTask
import datahub.e0_2

class AudioSessionService : g3_2(), t1_2 {

    var mediaSession: y1? = null
    /**
     * Each lazy field below goes through getAppComponent on first read, which needs
     * applicationContext. After that first read the value is reused.
     */
    private val activityClassName by lazy { getAppComponent().mainActivityClassName() }
    private val serviceController by lazy { getAppComponent().audioPlaybackController() }
    private val commandButtons by lazy { getAppComponent().audioNotificationProvider() }
    private val offlineLocator by lazy { getAppComponent().offlineFileLocator() }

    /**
     * Every controller gets the one shared session. This throws before onCreate assigns it and
     * after onDestroy clears it.
     */
    override fun n(controllerInfo: w1_2): y1 = mediaSession!!

    override fun b(
        session: y1,
        controller: w1_2,
        customCommand: l4_2,
        args: Bundle
    ): b0_2<*> {
        // The action is read before the try so that the catch can name it. Any exception is logged
        // and not rethrown, and p4_2(0) is returned either way. For example, a custom-controller
        // command that lacks interaction-source fails at !!, is logged, and still returns that
        // result.
        val action = customCommand.b
        try {
            val bundle = customCommand.c
            when (action) {
                "RW_10" -> audioController().rewind("os")
                "FF_10" -> audioController().fastForward("os")
                "custom-action-liskov-controller" -> {
                    val commandId = bundle.getInt("command-id", -1)
                    val interactionSource = bundle.getString("interaction-source", null)
                    dispatchPlaybackAction(audioController(), commandId, interactionSource!!, bundle)
                }
                else -> d_2.a.o("Unhandled custom action: $action")
            }
        } catch (e: Exception) {
            d_2.a.f(e, "Failed to execute custom command: $action")
        }
        return d4_2.B(p4_2(0))
    }

    override fun c(
        session: y1,
        controller: w1_2
    ): u1_2 {

        // Starting from the default result keeps its player commands (baseResult.c) unchanged;
        // only the session command set is extended.
        val baseResult = super<t1_2>.c(session, controller)
        val builder = l0(baseResult.b)
        // The builder's set is changed in place, so the adds below appear in what builder.u()
        // returns. A button whose command a is null adds nothing.
        val availableSessionCommands = builder.b as HashSet<l4_2>
        d_2.a.a("MediaSession: connection request " + controller.a() + " | " + Bundle(controller.f))

        val primaryCommand = commandButtons.primaryButton().a
        if (primaryCommand != null) {
            availableSessionCommands.add(primaryCommand)
        }
        val secondaryCommand = commandButtons.secondaryButton().a
        if (secondaryCommand != null) {
            availableSessionCommands.add(secondaryCommand)
        }
        availableSessionCommands.add(l4_2("custom-action-liskov-controller", Bundle.EMPTY))

        return u1_2(true, builder.u(), baseResult.c, null, null, null)
    }

    override fun d(mediaSession: y1, controller: w1_2): b0_2<*> {
        // The future is returned unfinished and ControllerTask completes it later on the
        // controller's scope, so this call does not wait.
        val future = i0_2<Any>()
        val playbackController = audioController()
        // Restores the last playback state on the controller's scope and completes the future
        d0_2.C(playbackController.scope, null, null, ControllerTask(playbackController, future, null, 11), 3)
        return future
    }

    /**
     * Sends the same two buttons that onCreate sets, read fresh from commandButtons, so a newly
     * connected controller sees the current ones.
     */
    override fun e(session: y1, controller: w1_2) {
        mediaSession!!.c(
            listOf(
                commandButtons.primaryButton(),
                commandButtons.secondaryButton()
            )
        )
    }

    override fun f(
        session: y1,
        controllerInfo: w1_2,
        intent: Intent
    ): Boolean {
        // Below API 33, or for other actions, nothing is consumed. Only key-down events act, so
        // one press skips once. For example, SKIP_FORWARD down calls p0 and returns true, while
        // its key-up returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            intent.action == Intent.ACTION_MEDIA_BUTTON) {

            val keyEvent: KeyEvent? = kp.a_2.d(intent, Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)
            if (keyEvent != null && keyEvent.action == KeyEvent.ACTION_DOWN) {
                when (keyEvent.keyCode) {
                    KeyEvent.KEYCODE_MEDIA_NEXT, KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD -> session.a().p0()
                    KeyEvent.KEYCODE_MEDIA_PREVIOUS, KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD -> session.a().Z()
                    else -> return false
                }
                return true
            }
        }
        return false
    }

    override fun onCreate() {
        super.onCreate()

        val startTime = System.currentTimeMillis()

        // The timer spans only this call. The result is cast to ExoPlayer below, and any other
        // type throws there.
        val player = d0_2.F(EmptyCoroutineContext, FetchMenuAction(this, null, 22))

        val endTime = System.currentTimeMillis() - startTime
        d_2.a.i("Player created in ${endTime}ms")

        val playerInstance = player as ExoPlayer
        val forwardingSessionPlayer =
            MediaSessionPlayer(
                playerInstance,
                audioController(),
                offlineLocator,
            )

        // Registers the notification provider on the main thread
        val provider = commandButtons
        e0_2.X(c, fh.g(28, this, provider))

        val builder = r1(this, forwardingSessionPlayer)
        builder.d = this
        buildSessionActivityIntent()?.let { builder.b(it) }
        // This must be assigned before the button call below runs, because that call dereferences
        // mediaSession with !!.
        mediaSession = builder.a()

        // h is set under lock b here and cleared under the same lock in onDestroy.
        synchronized(b) {
            h = AudioServiceListener(this)
        }

        // The controller receives the raw player, not the wrapper that the session uses.
        audioController().setPlayer(playerInstance)

        mediaSession!!.c(
            listOf(
                commandButtons.primaryButton(),
                commandButtons.secondaryButton()
            )
        )
    }

    override fun onDestroy() {
        // The player is stopped before the controller is told the session has ended, and it is
        // released only after that. The field is then nulled, so a second call skips this block.
        mediaSession?.let { session ->
            buildSessionActivityIntent()?.let { session.d(it) }
            session.a().stop()
            audioController().onSessionDestroyed()
            session.a().release()
            session.b()
            mediaSession = null
        }
        synchronized(b) {
            h = null
        }
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        val taskComponentName = rootIntent?.component?.className
        // A null intent or component yields null, which never equals the class name, so only
        // removal of the main activity's task stops playback.
        if (taskComponentName != activityClassName) {
            return
        }
        d_2.a.a("task removed")
        try {
            val controller = audioController()
            // The position is saved before the releasables are released. stopSelf in finally runs
            // even when the catch returns early.
            controller.stopAndSavePosition(true)
            for (item in controller.releasables.items) {
                item.release()
            }
        } catch (e: Exception) {
            d_2.a.f(e, "Failed to stop and save playback position")
            return
        } finally {
            stopSelf()
        }
    }

    /**
     * Request code 0 and FLAG_IMMUTABLE make every call describe the same PendingIntent, which
     * opens the main activity single-top.
     */
    fun buildSessionActivityIntent(): PendingIntent? =
        Intent(Intent.ACTION_MAIN)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .setComponent(ComponentName(packageName, activityClassName))
            ?.let { h ->
                PendingIntent.getActivity(this, 0, h, PendingIntent.FLAG_IMMUTABLE)
            }

    fun audioController() = serviceController

    fun getAppComponent(): AudioServiceEntryPoint =
        jf.a_2.o(applicationContext, AudioServiceEntryPoint::class.java)

}
