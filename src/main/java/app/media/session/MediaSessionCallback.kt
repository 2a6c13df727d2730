/*
 * Connects a Media3 MediaSession to the app's primary player. It accepts controllers with extra
 * session commands, sends custom actions and hardware media keys to player operations, and changes
 * which player backs the session. Custom commands pass through a PlayerCommandDispatcher, which
 * reads the current forwarder on each call and can call back into transferPrimaryPlayer. A switch
 * wraps the new player's internal player in a PrimaryPlayerForwarder, starts state observation,
 * stores the forwarder as current and then releases the old one.
 */
package app.media.session

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.content.IntentCompat
import androidx.media3.common.Player
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import app.core3.PlayerCommandDispatcher
import player.PlaybackSessionCallback
import app.logging4.d_2
import app.playback2.PrimaryPlayerProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.guava.future
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.playback3.PrimaryPlaybackStateNotifier
import pu0.MediaNotificationProviderFactory
import app.playback.session.MediaSessionManager
import app.player4.PrimaryPlayerForwarder
import app.dispatch27.w
import app.playback5.MediaDataSource

internal class MediaSessionCallback(
    private val primaryPlayerProvider: PrimaryPlayerProvider,
    private val mainDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val primaryPlaybackStateNotifier: PrimaryPlaybackStateNotifier,
    mediaNotificationProviderFactory: MediaNotificationProviderFactory,
    private val mediaSessionManager: MediaSessionManager,
    private val mediaDataSource: MediaDataSource,
) : PlaybackSessionCallback {

    /**
     * Null until providePlayer or a switch succeeds. While null, stopPlayer does nothing, and a
     * failed switch in switchPrimaryPlayerOrFallback throws.
     */
    private var currentForwarder: PrimaryPlayerForwarder? = null
    /**
     * Runs on mainDispatcher with a SupervisorJob, so a failing launched command does not cancel
     * other commands in the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + mainDispatcher)

    /**
     * The first lambda is read on every dispatch, so commands always reach the forwarder from the
     * latest switch. The second lambda lets a dispatched command ask for a transfer to another
     * player.
     */
    private val primaryPlayerFlow = PlayerCommandDispatcher(
        { currentForwarder },
        { newPlayerId, fromFeature, playWhenReady ->
            transferPrimaryPlayer(newPlayerId, fromFeature, playWhenReady)
        },
    )

    /**
     * Supplies the rewind and fast-forward buttons and the button preferences used when a
     * controller connects and after it connects.
     */
    private val mediaNotificationProvider = mediaNotificationProviderFactory.notificationProvider

    override fun onCreate() {
        // no op
    }

    override fun onDestroy() {
        // no op
    }

    override fun onConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
    ): MediaSession.ConnectionResult {
        // Builds a default accepted result only to read its standard session commands and reopen
        // them as a builder, so the extra commands are added on top of the defaults.
        val availableSessionCommands = MediaSession.ConnectionResult.AcceptedResultBuilder(session)
            .build()
            .availableSessionCommands
            .buildUpon()
        d_2.a.a("MediaSession: connection request ${controller.packageName} | ${controller.connectionHints}")
        // A button adds its command only when it has one. A button without a command adds nothing.
        mediaNotificationProvider.rewindButton.sessionCommand?.let { availableSessionCommands.add(it) }
        mediaNotificationProvider.fastForwardButton.sessionCommand?.let { availableSessionCommands.add(it) }
        // This action string must match the one checked in onCustomCommand, or controllers could
        // not send dispatcher commands.
        availableSessionCommands.add(SessionCommand("custom-action-liskov-controller", Bundle.EMPTY))
        val mediaButtonPreferences = mediaNotificationProvider.getMediaButtonPreferences()
        return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
            .setAvailableSessionCommands(availableSessionCommands.build())
            .setMediaButtonPreferences(mediaButtonPreferences)
            .build()
    }

    override fun onPlaybackResumption(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        // The returned future is not completed by this method.
        return SettableFuture.create()
    }

    override fun onPostConnect(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
    ) {
        with(mediaNotificationProvider) {
            // Both lists come from the same call. The first becomes the media button preferences
            // and the second becomes the custom layout.
            val notCommands = getMediaButtonPreferences()
            val mediaCommands = getMediaButtonPreferences()

            session.setMediaButtonPreferences(notCommands)
            session.setCustomLayout(mediaCommands)

            // Besides the session-wide values, each controller that is already connected also gets
            // the same preferences and layout directly.
            for (connectedController in session.connectedControllers) {
                session.setMediaButtonPreferences(connectedController, notCommands)
                session.setCustomLayout(connectedController, mediaCommands)
            }
        }
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle,
    ): ListenableFuture<SessionResult> {
        val action = customCommand.customAction
        try {
            val extras = customCommand.customExtras

            when (action) {
                "custom-action-liskov-controller" -> {
                    // A missing id reads as -1. That value is not 41, so it goes to the launch
                    // branch and is dispatched as -1.
                    val commandId = extras.getInt("command-id", -1)
                    val sourceFeature = extras.getString("interaction-source", null)

                    // Only command 41 is awaited. Its future completes after dispatch returns, and
                    // it completes with the exception if dispatch throws. Every other id is
                    // launched without waiting, and success is returned at once.
                    if (commandId == 41) {
                        // A missing interaction source becomes an empty string before dispatch.
                        val source = sourceFeature.orEmpty()
                        return scope.future {
                            primaryPlayerFlow.dispatch(41, source, extras)
                            SessionResult(SessionResult.RESULT_SUCCESS)
                        }
                    } else {
                        scope.launch {
                            primaryPlayerFlow.dispatch(
                                commandId,
                                sourceFeature.orEmpty(),
                                customCommand.customExtras,
                            )
                        }
                    }
                }

                "RW_10" -> {
                    // The rewind and fast-forward buttons map to Player seek commands used as
                    // dispatcher ids, with "os" as the source and no extras.
                    scope.launch {
                        primaryPlayerFlow.dispatch(
                            Player.COMMAND_SEEK_BACK,
                            "os",
                            Bundle.EMPTY,
                        )
                    }
                }

                "FF_10" -> {
                    scope.launch {
                        primaryPlayerFlow.dispatch(
                            Player.COMMAND_SEEK_FORWARD,
                            "os",
                            Bundle.EMPTY,
                        )
                    }
                }

                else -> {
                    d_2.a.o("Unhandled custom action: $action")
                }
            }
        } catch (e: Exception) {
            // This catches only synchronous failures. Exceptions thrown inside launched coroutines
            // happen later and are not caught here.
            d_2.a.f(e, "Failed to execute custom command: $action")
        }

        // Success is also reported for unknown actions and after a caught exception.
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
    }

    override fun onMediaButtonEvent(
        session: MediaSession,
        controllerInfo: MediaSession.ControllerInfo,
        intent: Intent,
    ): Boolean {
        val keyEvent = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_KEY_EVENT, KeyEvent::class.java)
        // Key-up events and intents without a key event return false, which leaves them to the
        // session's default handling.
        if (keyEvent == null || keyEvent.action != KeyEvent.ACTION_DOWN) {
            return false
        }

        return when (keyEvent.keyCode) {
            KeyEvent.KEYCODE_MEDIA_NEXT,
            KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD,
            -> {
                // Next and skip-forward both call the session player directly and bypass the
                // command dispatcher.
                session.player.seekToNext()

                true
            }

            KeyEvent.KEYCODE_MEDIA_PREVIOUS,
            KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD,
            -> {
                session.player.seekToPrevious()

                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * Returns Unit when no forwarder exists yet.
     */
    override fun stopPlayer() = currentForwarder?.stop() ?: Unit

    /**
     * Blocks the calling thread until the switch finishes. Each call builds a new forwarder for
     * the default player and releases the previous one, even when the player id is unchanged.
     */
    override fun providePlayer(): w = runBlocking {
        switchPrimaryPlayerOrFallback(primaryPlayerProvider.getDefaultPlayer().playerId)
    }

    private suspend fun transferPrimaryPlayer(
        newPlayerId: String,
        fromFeature: String,
        playWhenReady: Boolean,
    ): Boolean {
        // The id is checked before switchPrimaryPlayer calls getPlayer, so an unknown id aborts
        // with false.
        if (!primaryPlayerProvider.hasPlayer(newPlayerId)) {
            d_2.a.i("Transfer primary player: source player id doesn't exist. operation aborted.")
            return false
        }

        // If the new player has no internal player, this returns false and currentForwarder keeps
        // the old forwarder.
        val forwarder = switchPrimaryPlayer(newPlayerId) ?: return false
        val newPlayer = forwarder.wrappedPlayer
        val newController = forwarder.controller

        mediaSessionManager.setPlayer(forwarder)

        d_2.a.a("Transfer primary player: assign new player into MediaSession")

        newController.trackEvent("media_expand_preview", mapOf("econ.toPlayer" to "inline"))

        // Playback starts only when it was requested and the new player is not already playing,
        // and fromFeature is passed as the source.
        if (playWhenReady && !newPlayer.isPlaying) {
            newController.play(fromFeature)
        }

        return true
    }

    private suspend fun switchPrimaryPlayerOrFallback(
        newPlayerId: String,
    ): PrimaryPlayerForwarder {
        val switchedPrimaryPlayer = switchPrimaryPlayer(newPlayerId)

        // After a failed switch, the previous forwarder is returned. If there is none,
        // checkNotNull throws IllegalStateException with the player id.
        return when {
            switchedPrimaryPlayer != null -> switchedPrimaryPlayer
            else -> checkNotNull(currentForwarder) {
                "Primary player forwarder unavailable after failed transfer for $newPlayerId"
            }
        }
    }

    private suspend fun switchPrimaryPlayer(
        newPlayerId: String,
    ): PrimaryPlayerForwarder? {
        val newPlayerController = primaryPlayerProvider.getPlayer(newPlayerId)
        val newPlayer = newPlayerController.internalPlayer

        if (newPlayer == null) {
            d_2.a.d("Transfer primary player: new primary player doesn't have internal player")
            return null
        }

        val newForwarder = PrimaryPlayerForwarder(
            newPlayerController,
            newPlayer,
            mainDispatcher,
            ioDispatcher,
            mediaDataSource,
        )
        // Observation of the new player begins before the forwarder is published as current.
        primaryPlaybackStateNotifier.observe(newPlayer)
        val oldForwarder = currentForwarder
        // The reference is replaced before the old forwarder is released, so currentForwarder
        // never holds a released forwarder.
        currentForwarder = newForwarder
        oldForwarder?.release()

        return newForwarder
    }
}
