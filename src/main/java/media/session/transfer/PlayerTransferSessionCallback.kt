/*
 * Serves as a media session callback that routes session requests to whichever player is currently
 * primary, and can move the session onto another player. Both getPlayer and the Dispatcher's
 * transfer hook go through switchPrimaryPlayer. It asks PrimaryPlayerProvider to make a player
 * primary, wraps that player in a PlayerWrapper, restarts the StateNotifier's observation job on
 * it and detaches the previous wrapper. The current wrapper lives in primaryForwarder, which the
 * Dispatcher reads through a lambda. Custom commands from controllers become numeric command ids
 * handed to the Dispatcher, while onConnect and onPostConnect publish the notification provider's
 * buttons and commands to controllers.
 */
package media.session.transfer

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent

import app.core.l0

import b11.b0_2
import b11.i0_2

import com.google.android.gms.internal.measurement.d4_2

import sr.monitoring.g

import app.callbacks3.a2_2
import app.callbacks3.b2
import app.callbacks3.g2
import app.callbacks3.l4_2
import app.callbacks3.p4_2
import app.callbacks3.u1_2
import app.callbacks3.w1_2
import app.callbacks3.y1

import app.playback3.PrimaryPlayerProvider

import app.handlers2.Dispatcher

import app.player.routing.MediaSessionManager

import app.background3.StateNotifier

import media.notification.LazyValueHolder
import media.notification.LazyValueSource

import media.playback.PlayerWrapper

import media.session.SessionCallback

import playback.MediaDataProvider

import ol1.d_2

import pi1.c0_2
import pi1.d0_2
import pi1.v_2
import pi1.x_2

import app.player3.w

import app.jobs.c_2

import w01.j0_2

import kotlin.coroutines.EmptyCoroutineContext

/**
 * Of the constructor arguments, only mediaNotificationProviderFactory is not kept as a field; it
 * is read once during construction to obtain notificationProvider.
 */
class PlayerTransferSessionCallback(
    private val primaryPlayerProvider: PrimaryPlayerProvider,
    private val mainDispatcher: x_2,
    private val ioDispatcher: x_2,
    private val primaryPlaybackStateNotifier: StateNotifier,
    mediaNotificationProviderFactory: LazyValueSource,
    private val mediaSessionManager: MediaSessionManager,
    private val mediaDataSource: MediaDataProvider
) : SessionCallback {

    /**
     * Built on mainDispatcher; every command that onCustomCommand hands to playerStateFlow runs in
     * this scope.
     */
    private val coroutineScope = d0_2.c(d0_2.e() + mainDispatcher)

    /**
     * Null until the first successful switchPrimaryPlayer. Each switch replaces it rather than
     * mutating it, and release stops whichever wrapper it holds at that time.
     */
    private var primaryForwarder: PlayerWrapper? = null
    private val playerStateFlow: Dispatcher

    init {
        // The Dispatcher gets a lambda rather than the wrapper itself, so each read sees the
        // forwarder set by the latest switch; its transfer requests come back into
        // transferPrimaryPlayer.
        playerStateFlow = Dispatcher(
            { primaryForwarder },
            onTransferPlayer = { sourcePlayerId, mediaId, playWhenReady ->
                transferPrimaryPlayer(sourcePlayerId, mediaId, playWhenReady)
            }
        )
    }

    /**
     * The provider's value is read once here, so later changes to the factory's provider are not
     * seen by this callback.
     */
    private val notificationProvider: LazyValueHolder =
        mediaNotificationProviderFactory.provider.value

    override fun onCreate() {
        /* no-op */
    }

    override fun onDestroy() {
        /* no-op */
    }

    /**
     * Each call looks up the current primary player and switches to it again, so a fresh
     * PlayerWrapper replaces primaryForwarder even when the id has not changed; if that switch
     * fails, the previous forwarder is returned.
     */
    override fun getPlayer(): w {
        return d0_2.F(EmptyCoroutineContext) {
            val primaryPlayer = primaryPlayerProvider.primaryPlayer()
            resolvePrimaryForwarder(primaryPlayer.id)
        }
    }

    override fun onCustomCommand(
        session: y1,
        controller: w1_2,
        customCommand: l4_2,
        args: Bundle
    ): b0_2 {
        // Exceptions from parsing or dispatching are logged, and the same result code 0 is
        // returned, so a controller gets the same result whether the action was handled, unknown
        // or failed.
        return try {
            val action = customCommand.b
            val customExtras = customCommand.c
            when (action) {
                // Rewind and fast-forward carry no extras; they map to command ids 11 and 12 and
                // always use the source "os".
                CUSTOM_ACTION_REWIND -> {
                    d0_2.C(coroutineScope, null, null, {
                        playerStateFlow.handlePlayerCommand(
                            command = CMD_REWIND_10_SECONDS,
                            source = "os",
                            args = Bundle.EMPTY
                        )
                    }, 3)

                    d4_2.B(p4_2(0))
                }
                CUSTOM_ACTION_FAST_FORWARD -> {
                    d0_2.C(coroutineScope, null, null, {
                        playerStateFlow.handlePlayerCommand(
                            command = CMD_FAST_FORWARD_10_SECONDS,
                            source = "os",
                            args = Bundle.EMPTY
                        )
                    }, 3)

                    d4_2.B(p4_2(0))
                }
                CUSTOM_ACTION_DELEGATED_COMMAND -> {
                    // A missing command id reads as -1, which falls into the else branch below and
                    // is dispatched like any other id.
                    val commandId = customExtras.getInt(KEY_COMMAND_ID, -1)
                    val sourceId = customExtras.getString(KEY_INTERACTION_SOURCE, null)

                    when (commandId) {
                        // Only id 41 ties the returned result to the handler finishing; for every
                        // other id the result is built separately from the handler's outcome.
                        CMD_WITH_FUTURE_RESULT -> {
                            // A missing interaction source becomes the empty string here and in
                            // the else branch.
                            val interactionSource = sourceId ?: ""
                            // The session result is delivered through a future completed by the coroutine.
                            val context = v_2.b(coroutineScope, EmptyCoroutineContext)
                            val coroutine = c_2(context)
                            coroutine.h0(c0_2.DEFAULT, coroutine, {
                                playerStateFlow.handlePlayerCommand(
                                    command = CMD_WITH_FUTURE_RESULT,
                                    source = interactionSource,
                                    args = customExtras
                                )
                                p4_2(0)
                            })
                            // The coroutine's future is the returned result, so it completes with
                            // code 0 only after handlePlayerCommand has returned.
                            coroutine.e
                        }
                        else -> {
                            d0_2.C(coroutineScope, null, null, {
                                playerStateFlow.handlePlayerCommand(
                                    command = commandId,
                                    source = sourceId ?: "",
                                    args = customCommand.c
                                )
                            }, 3)

                            d4_2.B(p4_2(0))
                        }
                    }
                }
                else -> {
                    // Unknown actions are logged rather than rejected, and the controller still
                    // receives code 0.
                    d_2.a.o("Unhandled custom action: $action")
                    d4_2.B(p4_2(0))
                }
            }
        } catch (e: Exception) {
            d_2.a.f(e, "Failed to execute custom command: ${customCommand.b}")
            d4_2.B(p4_2(0))
        }
    }

    /**
     * Grants the default session and player commands, plus the notification provider's primary and
     * secondary custom button commands when they exist, and the delegated-command action that
     * onCustomCommand expects.
     */
    override fun onConnect(
        session: y1,
        controller: w1_2
    ): u1_2 {
        val defaultSessionCommands = u1_2.g
        val defaultPlayerCommands = u1_2.i
        u1_2(true, defaultSessionCommands, defaultPlayerCommands, null, null, null)
        val sessionCommandsBuilder = l0(defaultSessionCommands)
        val availableSessionCommands = sessionCommandsBuilder.b
        d_2.a.a("MediaSession: connection request ${controller.a()} | ${Bundle(controller.f)}")

        // A button whose command field is null adds nothing to the granted commands.
        notificationProvider.primaryCustomButton.value.a?.let { availableSessionCommands.add(it) }
        notificationProvider.secondaryCustomButton.value.a?.let { availableSessionCommands.add(it) }

        availableSessionCommands.add(l4_2(CUSTOM_ACTION_DELEGATED_COMMAND, Bundle.EMPTY))

        // Null preferences leave that argument null instead of turning into an empty list.
        val mediaButtonPreferences = notificationProvider.commandButtons()
        return u1_2(
            true,
            sessionCommandsBuilder.u(),
            defaultPlayerCommands,
            null,
            mediaButtonPreferences?.let { j0_2.v(it) },
            null
        )
    }

    override fun createSessionCallbackResult(
        mediaSession: y1,
        controller: w1_2
    ): i0_2 {
        return i0_2()
    }

    /**
     * After a controller connects, this publishes the notification provider's buttons to the
     * session. It then sends each collected controller entry the button list tagged 2 and the
     * command list tagged 3.
     */
    override fun onPostConnect(session: y1, controller: w1_2) {
        var mediaButtonPreferences = notificationProvider.commandButtons()
        var commandButtonsForMediaItems = notificationProvider.commandButtons()

        ed.a_2.w(mediaButtonPreferences, "media button preferences must not be null")

        // Everything below works on session.a: the first preference push, the entry lists and the
        // per-entry updates.
        val mediaController = session.a
        mediaController.v(b2(
            mediaController,
            j0_2.v(mediaButtonPreferences),
            0
        ))

        session.c(commandButtonsForMediaItems)
        mediaController.B()

        val sessionCommandsForController = mediaController.g.b.B()
        val currentPlayerCommands = mediaController.h.e.B()

        val builder = j0_2.u(
            sessionCommandsForController.size + currentPlayerCommands.size
        )

        // When A is false, both lists are appended whole. Otherwise, entries for which g2.o
        // returns true are dropped from each list before they are appended.
        val allUniqueCommands = if (!mediaController.A) {
            builder.d(sessionCommandsForController)
            builder.d(currentPlayerCommands)
            builder.g()
        } else {
            var i = 0
            while (i < sessionCommandsForController.size) {
                val command = sessionCommandsForController.get(i)
                if (!g2.o(command)) {
                    builder.c(command)
                }
                i++
            }
            i = 0
            while (i < currentPlayerCommands.size) {
                val command = currentPlayerCommands.get(i)
                if (!g2.o(command)) {
                    builder.c(command)
                }
                i++
            }
            builder.g()
        }

        var index = 0
        while (index < allUniqueCommands.size) {
            val info = allUniqueCommands.get(index)
            ed.a_2.w(info, "controller must not be null")

            val buttonsForMediaItems = j0_2.v(mediaButtonPreferences)
            // The m check gates only the v call; e is called for every entry either way, first
            // with tag 2 and then with tag 3.
            if (mediaController.m(info)) {
                mediaController.v(b2(
                    mediaController,
                    buttonsForMediaItems,
                    2
                ))
            }

            mediaController.e(info, a2_2(buttonsForMediaItems, 2))

            val commandsForMediaItems = j0_2.v(commandButtonsForMediaItems)
            if (mediaController.m(info)) {
                mediaController.v(b2(
                    mediaController,
                    commandsForMediaItems,
                    3
                ))
            }

            mediaController.e(info, a2_2(commandsForMediaItems, 3))

            index++
        }
    }

    override fun onMediaButtonEvent(
        session: y1,
        controllerInfo: w1_2,
        intent: Intent
    ): Boolean {
        val extraKeyEvent: KeyEvent? = kp.a_2.d(
            intent,
            "android.intent.extra.KEY_EVENT",
            KeyEvent::class.java
        )

        // Only key-down events are consumed; a missing key extra or any other action returns
        // false, leaving the event to other handling.
        if (extraKeyEvent == null || extraKeyEvent.action != KeyEvent.ACTION_DOWN) {
            return false
        }

        // Previous and skip-backward share one action, and next and skip-forward share another;
        // every other key code returns false.
        return when (extraKeyEvent.keyCode) {
            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                session.a().j0()
                true
            }
            KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD -> {
                session.a().j0()
                true
            }
            KeyEvent.KEYCODE_MEDIA_NEXT,
            KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD -> {
                session.a().B0()
                true
            }
            else -> false
        }
    }

    /**
     * Does nothing when no switch has succeeded yet.
     */
    override fun release() {
        primaryForwarder?.stop()
    }

    /**
     * Makes the given player primary and wraps it as the session's forwarding player.
     * Returns null when the new primary player has no internal player.
     */
    private suspend fun switchPrimaryPlayer(sourcePlayerId: String): PlayerWrapper? {
        // makePrimary runs before the internal player is checked, so the provider's primary player
        // has already changed even when this method then returns null.
        val opened = primaryPlayerProvider.makePrimary(sourcePlayerId)
        val internalPlayer = opened.internalPlayer
        if (internalPlayer == null) {
            d_2.a.d(
                "Transfer primary player: new primary player doesn't have internal player"
            )
            return null
        }

        val wrapper = PlayerWrapper(
            openedPlayer = opened,
            player = internalPlayer,
            mainDispatcher = mainDispatcher,
            ioDispatcher = ioDispatcher,
            mediaDataSource = mediaDataSource
        )

        // Any running observation job is cancelled before a new one starts on the new internal
        // player, so the notifier follows the new primary player instead of the old one.
        val notifier = primaryPlaybackStateNotifier
        val currentJob = notifier.job
        if (currentJob != null && currentJob.a()) {
            currentJob.cancel(null)
        }
        notifier.job = d0_2.C(notifier.scope, null, null, {
            notifier.observe(internalPlayer)
        }, 3)

        // The new wrapper is stored before the old one is detached, so reads through the
        // Dispatcher's lambda move to the new wrapper first. The old wrapper then loses its
        // delegate listener, its listeners and its scope.
        val previous = primaryForwarder
        primaryForwarder = wrapper

        if (previous != null) {
            previous.delegate.listener = null
            previous.listeners.clear()
            d0_2.j(previous.scope, null)
        }
        return wrapper
    }

    /**
     * Falls back to the existing forwarder when the switch returns null. checkNotNull throws
     * IllegalStateException when there is none yet, for example on a first getPlayer call whose
     * primary player has no internal player.
     */
    private suspend fun resolvePrimaryForwarder(playerId: String): PlayerWrapper {
        val refreshed = switchPrimaryPlayer(playerId)
        if (refreshed == null) {
            val preserved = checkNotNull(primaryForwarder) {
                "Primary player forwarder unavailable after failed transfer for $playerId"
            }
            return preserved
        }
        return refreshed
    }

    /**
     * Moves the media session onto the player with the given id and, if requested,
     * starts playing the given media on it.
     */
    private suspend fun transferPrimaryPlayer(
        sourcePlayerId: String,
        mediaId: String,
        playWhenReady: Boolean
    ): Boolean {
        // An unknown id returns false before anything changes. A known id whose player lacks an
        // internal player also returns false, but only after makePrimary has already run.
        val isValid = primaryPlayerProvider.hasPlayer(sourcePlayerId)
        if (!isValid) {
            d_2.a.i(
                "Transfer primary player: source player id doesn't exist. operation aborted."
            )
            return false
        }

        val updatedPlayer = switchPrimaryPlayer(sourcePlayerId) ?: return false
        val playerInterface = updatedPlayer.wrappedPlayer
        val openedPlayer = updatedPlayer.openedPlayer

        // The session is pointed at the new wrapper only when mediaSessionManager currently has
        // one. The checks first compare the player's k() with the session's and with the current
        // thread's Looper.
        val sessionManager = mediaSessionManager.session
        if (sessionManager != null) {
            ed.a_2.s(playerInterface.g())
            ed.a_2.s(playerInterface.k() == sessionManager.a().k())
            ed.a_2.A(playerInterface.k() == Looper.myLooper())
            sessionManager.a.v(g(23, sessionManager.a, updatedPlayer))
        }

        d_2.a.a("Transfer primary player: assign new player into MediaSession")

        // The tracking event is sent only when the opened player has an internal player; a missing
        // one skips tracking without affecting the result.
        val attributes = mapOf("econ.toPlayer" to "inline")
        val internalPlayer = openedPlayer.internalPlayer
        if (internalPlayer != null) {
            internalPlayer.tracker.trackEvent("media_expand_preview", attributes)
        }

        // Playback starts only when it is requested and the wrapper reports that it is not
        // playing, with a null playhead. In every other case the method still returns true.
        if (playWhenReady && !playerInterface.isPlaying()) {
            openedPlayer.internalPlayer?.play(mediaId = mediaId, playheadMs = null)
        }

        return true
    }

    /**
     * Controllers must send these exact action strings and extra keys; 41 is the only command id
     * given a future-backed result.
     */
    companion object {
        const val CUSTOM_ACTION_DELEGATED_COMMAND = "custom-action-liskov-controller"
        const val CUSTOM_ACTION_REWIND = "RW_10"
        const val CUSTOM_ACTION_FAST_FORWARD = "FF_10"

        const val KEY_COMMAND_ID = "command-id"
        const val KEY_INTERACTION_SOURCE = "interaction-source"

        private const val CMD_REWIND_10_SECONDS = 11
        private const val CMD_FAST_FORWARD_10_SECONDS = 12
        private const val CMD_WITH_FUTURE_RESULT = 41
    }
}
