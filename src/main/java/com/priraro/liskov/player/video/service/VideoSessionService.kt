/*
 * Runs the video playback session as a service whose buttons depend on the current media item's
 * mediaContentType. The layout is refreshed when a controller finishes connecting, when items are
 * added or set, and once in onCreate. onCreate stores the player in a shared Ref that both the
 * forwarding player and the video controller see, builds the session, publishes the layout and
 * registers a screen-state receiver; onDestroy undoes each of these. updateCustomLayout and n
 * dereference mediaSession with !!, so they need onCreate to have run.
 */
package com.priraro.liskov.player.video.service

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import b11.b0_2
import b11.i0_2
import com.google.android.gms.internal.measurement.d4_2
import content.MediaContentType
import di.VideoServiceEntryPoint
import app.dispatch2.DispatchingSuspendLambda
import app.callbacks3.b2
import app.callbacks3.g3_2
import app.callbacks3.l4_2
import app.callbacks3.m4_2
import app.callbacks3.p4_2
import app.callbacks3.r1
import app.callbacks3.t1_2
import app.callbacks3.u1_2
import app.callbacks3.w1_2
import app.callbacks3.y1
import java.util.HashSet
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref
import notification.ScreenStateListener
import ol1.d_2
import pi1.d0_2
import app.player3.b1_2
import app.player3.l0
import app.player3.x0_2
import app.player2.VideoPlayerController
import videocontrols.dispatchPlaybackAction
import videolistener.VideoServiceListener
import app.player.session.ForwardingSessionPlayer
import w01.j0_2
import datahub.e0_2

class VideoSessionService : g3_2(), t1_2 {

    private val activityClassName by lazy {
        jf.a_2.o(applicationContext, VideoServiceEntryPoint::class.java).mainActivityClassName()
    }
    var mediaSession: y1? = null
    private val videoController by lazy {
        jf.a_2.o(applicationContext, VideoServiceEntryPoint::class.java).videoPlayerController()
    }
    private val layoutProvider by lazy {
        jf.a_2.o(applicationContext, VideoServiceEntryPoint::class.java).customLayoutProvider()
    }

    @Volatile
    var released = false

    companion object {
        /**
         * Reads mediaContentType from the item's d.K bundle. A null item, a missing bundle or a
         * missing key all pass null to fromValue.
         */
        fun resolveContentType(mediaItem: l0?): MediaContentType {
            val typeStr = mediaItem?.d?.K?.getString("mediaContentType")
            return MediaContentType.fromValue(typeStr)
        }
    }

    /**
     * This receiver is registered in onCreate at most once, tracked by screenReceiverRegistered,
     * so onDestroy unregisters it only if it was registered.
     */
    val screenStateReceiver = ScreenStateListener(this, 14)
    var screenReceiverRegistered = false

    /**
     * Every controller gets the one shared session, and this throws if mediaSession is null.
     */
    override fun n(controllerInfo: w1_2): y1 = mediaSession!!

    override fun k(
        mediaSession: y1,
        controller: w1_2,
        mediaItems: MutableList<l0>,
        startIndex: Int,
        startPositionMs: Long
    ): i0_2<*> {
        // The refresh runs before the default handling, so the layout is built from the item
        // current before the new list is applied.
        updateCustomLayout()
        return super<t1_2>.k(mediaSession, controller, mediaItems, startIndex, startPositionMs)
    }

    override fun g(mediaSession: y1, controller: w1_2, mediaItems: MutableList<l0>): b0_2<*> {
        // Same order as in k: the layout is refreshed from the current item before the default
        // handling.
        updateCustomLayout()
        return super<t1_2>.g(mediaSession, controller, mediaItems)
    }

    override fun e(
        session: y1,
        controller: w1_2
    ) {
        updateCustomLayout()
    }

    override fun b(
        session: y1,
        controller: w1_2,
        customCommand: l4_2,
        args: Bundle
    ): b0_2<*> {
        // command-id defaults to -1. A missing play-type or interaction-source becomes an empty
        // string instead of failing. Any exception is logged, and p4_2(0) is returned regardless.
        val bundle = customCommand.c
        val command = customCommand.b
        try {
            when (command) {
                "RW_10" -> videoControllerInstance().rewind("os")
                "FF_10" -> videoControllerInstance().fastForward("os")

                "custom-action-liskov-controller" -> {
                    val commandId = bundle.getInt("command-id", -1)
                    val playType = bundle.getString("play-type", null).orEmpty()
                    val interactionSource = bundle.getString("interaction-source", null).orEmpty()
                    dispatchPlaybackAction(
                        videoControllerInstance(),
                        commandId,
                        playType,
                        interactionSource,
                        bundle
                    )
                }

                else -> {
                    d_2.a.o("Unhandled custom action: $command")
                }
            }
        } catch (e: Exception) {
            d_2.a.f(e, "Failed to execute custom command: $command")
        }
        return d4_2.B(p4_2(0))
    }

    override fun c(session: y1, controller: w1_2): u1_2 {
        val baseCommands: m4_2
        val basePlayer: x0_2
        // The default result is built here without calling the superclass. controller.d selects
        // the g and i defaults, otherwise the h and j pair.
        if (controller.d) {
            baseCommands = u1_2.g
            basePlayer = u1_2.i
        } else {
            baseCommands = u1_2.h
            basePlayer = u1_2.j
        }
        val defaultResult = u1_2(true, baseCommands, basePlayer, null, null, null)

        val builder = aa.l0(defaultResult.b)
        // The set is changed in place, so the adds appear in builder.u() below. A null button
        // command is skipped, and the custom-controller command is always granted.
        val sessionCommands = builder.b as HashSet<l4_2>
        d_2.a.a("MediaSession: connection request " + controller.a() + " | " + Bundle(controller.f))

        val primaryCommand = layoutProvider.primaryButton().a
        if (primaryCommand != null) {
            sessionCommands.add(primaryCommand)
        }
        val secondaryCommand = layoutProvider.secondaryButton().a
        if (secondaryCommand != null) {
            sessionCommands.add(secondaryCommand)
        }
        sessionCommands.add(l4_2("custom-action-liskov-controller", Bundle.EMPTY))

        val availableSessionCommands = builder.u()
        // The buttons follow the current item's content type. When the provider returns null for
        // that type, customLayout is null.
        val buttons = layoutProvider.commandButtonsFor(resolveContentType(session.a().f()))
        val customLayout = if (buttons == null) null else j0_2.v(buttons)

        return u1_2(true, availableSessionCommands, defaultResult.c, null, customLayout, null)
    }

    override fun onCreate() {
        super.onCreate()

        // The holder is passed to ForwardingSessionPlayer, and its element is the one later given
        // to setPlayer.
        val playerRef = Ref.ObjectRef<Any?>()
        val startTime = System.currentTimeMillis()

        playerRef.element = d0_2.F(EmptyCoroutineContext, DispatchingSuspendLambda(this, null, 14))

        // The logged time covers only the call above.
        val endTime = System.currentTimeMillis() - startTime
        d_2.a.a("Player created in ${endTime}ms")

        val forwardingSessionPlayer =
            ForwardingSessionPlayer(
                playerRef,
                this,
            )

        // Registers the notification provider on the main thread
        val provider = layoutProvider
        e0_2.X(c, fh.g(28, this, provider))

        val builder = r1(this, forwardingSessionPlayer)
        // builder.c gets a fixed string and builder.d gets this service before a() builds the
        // session.
        builder.c = "video-media-session"
        builder.d = this
        buildSessionActivityIntent()?.let { builder.b(it) }
        mediaSession = builder.a()

        // h is set under lock b and cleared under the same lock in onDestroy.
        synchronized(b) {
            h = VideoServiceListener(this, 17)
        }

        // The element is cast to b1_2, and any other type throws. updateCustomLayout must come
        // after mediaSession is assigned because it dereferences it.
        videoControllerInstance().setPlayer(playerRef.element as b1_2)
        updateCustomLayout()
        // The flag stops a second registration. The filter covers screen off, screen on and user
        // present.
        if (!screenReceiverRegistered) {
            val screenFilter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_USER_PRESENT)
            }
            registerReceiver(screenStateReceiver, screenFilter)
            screenReceiverRegistered = true
        }
    }

    override fun onDestroy() {
        // The flag is cleared even when unregistering throws, so a later onDestroy does not try
        // again.
        if (screenReceiverRegistered) {
            try {
                unregisterReceiver(screenStateReceiver)
                screenReceiverRegistered = false
            } catch (e: Exception) {
                d_2.a.a("unregisterScreenReceiver failed $e")
                screenReceiverRegistered = false
            }
        }
        released = false

        // The player is stopped, the controller is told the session has ended, the player is
        // released, then the session's b runs and the field is nulled.
        mediaSession?.let { session ->
            buildSessionActivityIntent()?.let {
                session.d(it)
            }
            session.a().stop()
            videoControllerInstance().onSessionDestroyed()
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
        val taskComponentName = rootIntent
            ?.component
            ?.className
        // A null intent or component never matches, so only removal of the main activity's task
        // stops the player.
        if (taskComponentName != activityClassName) {
            return
        }

        d_2.a.a("Task removed")
        try {
            val controller = videoControllerInstance()
            val player = controller.player
            // A video_pause event with source auto is logged only when a player exists, is playing
            // and analytics are enabled. stopSelf in finally runs even after the catch returns.
            if (player != null && player.isPlaying && controller.analyticsEnabled) {
                controller.logPlaybackEvent("video_pause", controller.playType, "auto")
            }
            controller.stopPlayer()
        } catch (e: Exception) {
            d_2.a.f(e, "Failed to stop video player")
            return
        } finally {
            stopSelf()
        }
    }

    /**
     * Request code 0 and FLAG_IMMUTABLE make every call describe the same PendingIntent to the
     * main activity, opened single-top.
     */
    fun buildSessionActivityIntent(): PendingIntent? =
        Intent(Intent.ACTION_MAIN)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .setComponent(ComponentName(packageName, activityClassName))
            ?.let { h ->
                PendingIntent.getActivity(this, 0, h, PendingIntent.FLAG_IMMUTABLE)
            }

    fun videoControllerInstance(): VideoPlayerController = videoController

    /**
     * Called from onCreate, e, g and k. The current item's type is read on every call, so a type
     * change shows up at the next of those calls. The same commands go to the session's a, wrapped
     * by j0_2.v, and to mediaSession.c.
     */
    fun updateCustomLayout() {
        val type = resolveContentType(mediaSession!!.a().f())
        val commands = layoutProvider.commandButtonsFor(type)
        val session = mediaSession!!
        // Publishes the buttons as the session's media button preferences
        ed.a_2.w(commands, "media button preferences must not be null")
        val impl = session.a
        impl.v(b2(impl, j0_2.v(commands), 0))
        mediaSession!!.c(commands)
        d_2.a.a("Updated custom layout for content type: $type")
    }
}
