/*
 * Handles media session callbacks for the audio service. It routes custom commands to the
 * AudioPlaybackController and hardware media keys to the session player, advertises the allowed
 * commands when a controller connects, and owns one lazily created ExoPlayer with its
 * PlayerForwardingWrapper. getOrCreatePlayer must run before onCreate, because onCreate only
 * attaches an existing player and otherwise just logs. onDestroy stops, detaches and releases the
 * wrapper, then clears both fields so the next request builds a fresh player.
 */
package app.playback6

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.media3.exoplayer.ExoPlayer
import app.builders.SessionCommandsBuilder
import app.commands.handleControllerCommand
import app.compat.IntentExtras
import app.concurrency.FutureFactory
import app.coroutines.launch
import app.coroutines.runBlocking
import app.dispatch27.PlayerDelegate
import app.download6.UriResolver
import app.futures.ObservedFuture
import app.futures.SettableFuture
import app.jobs2.LazyContextHolder
import app.jobs2.MediaNotificationProvider
import app.logging.CompatLogPrinter
import player.UnifiedPlayerServiceDelegate
import app.registration.Registration
import app.runtime.HeartIconContent
import app.runtime.HomeIconContent
import app.runtime.MediaSession2
import app.runtime.SessionCommand
import app.runtime.SessionResult
import kotlin.coroutines.EmptyCoroutineContext
import java.util.HashSet

class LegacyPlaybackSessionCallback(
    val audioPlayerFactory: AudioPlayerFactory,
    val audioServiceController: AudioPlaybackController,
    val mediaNotificationProviderFactory: LazyContextHolder,
    val offlineFileLocator: UriResolver,
) : UnifiedPlayerServiceDelegate {

    /**
     * Reused by getOrCreatePlayer when already set, so a new player is created only when this is
     * null.
     */
    var player: ExoPlayer? = null
    /**
     * Cached wrapper; while it is non-null, getOrCreatePlayer returns it unchanged.
     */
    var playerDelegate: PlayerForwardingWrapper? = null

    override fun onCustomCommand(
        session: MediaSession2,
        controller: HomeIconContent,
        customCommand: SessionCommand,
        args: Bundle,
    ): ObservedFuture<SessionResult> {
        val commandName = customCommand.customAction
        // Any Exception from a handler is logged and swallowed, so the caller still receives a
        // result.
        try {
            when (commandName) {
                CUSTOM_COMMAND_LISKOV_CONTROLLER -> {
                    handleLiskovCustomCommand(customCommand.customExtras)
                }

                "RW_10" -> {
                    audioServiceController.rewind("os")
                }

                "FF_10" -> {
                    audioServiceController.fastForward("os")
                }

                else -> {
                    CompatLogPrinter.lock.warn("Unhandled custom action: $commandName")
                }
            }
        } catch (error: Exception) {
            CompatLogPrinter.lock.error(error, "Failed to execute custom command: $commandName")
        }
        // The same SessionResult(0) is returned whether the action was handled, unknown or failed.
        return FutureFactory.immediateFuture(SessionResult(0))
    }

    private fun handleLiskovCustomCommand(extras: Bundle) {
        // A missing command-id becomes -1, while a missing interaction-source drops the command
        // entirely.
        val commandId = extras.getInt("command-id", CONNECTOR_CUSTOM_COMMAND)
        val interactionSource = extras.getString("interaction-source", null)
        if (interactionSource != null) {
            audioServiceController.handleControllerCommand(commandId, interactionSource, extras)
        }
    }

    override fun onConnect(session: MediaSession2, controller: HomeIconContent): HeartIconContent {
        val defaultSessionCommands = HeartIconContent.DEFAULT_SESSION_COMMANDS
        val defaultPlayerCommands = HeartIconContent.DEFAULT_PLAYER_COMMANDS
        HeartIconContent(true, defaultSessionCommands, defaultPlayerCommands, null, null, null)
        val commandsBuilder = SessionCommandsBuilder(defaultSessionCommands)
        // Adding a command that is already present has no effect, since this is a HashSet.
        val availableCommands = commandsBuilder.commands as HashSet<SessionCommand>
        CompatLogPrinter.lock.debug("MediaSession: connection request ${controller.packageName} | ${Bundle(controller.connectionHints)}")

        // Allow the commands behind the notification's rewind/forward buttons plus the controller action.
        val rewindCommand = (mediaNotificationProviderFactory.provider.value as MediaNotificationProvider)
            .getRewindButton().sessionCommand
        if (rewindCommand != null) {
            availableCommands.add(rewindCommand)
        }
        val forwardCommand = (mediaNotificationProviderFactory.provider.value as MediaNotificationProvider)
            .getForwardButton().sessionCommand
        if (forwardCommand != null) {
            availableCommands.add(forwardCommand)
        }
        // Registered with empty extras under the same name that onCustomCommand dispatches on.
        availableCommands.add(SessionCommand(CUSTOM_COMMAND_LISKOV_CONTROLLER, Bundle.EMPTY))

        val sessionCommands = commandsBuilder.build()
        return HeartIconContent(true, sessionCommands, defaultPlayerCommands, null, null, null)
    }

    override fun onPostConnectSetup(session: MediaSession2, controller: HomeIconContent) {
        val notificationProvider = mediaNotificationProviderFactory.provider.value as MediaNotificationProvider
        // The custom layout lists the rewind button before the forward button.
        session.setCustomLayout(
            listOf(
                notificationProvider.getRewindButton(),
                notificationProvider.getForwardButton(),
            )
        )
    }

    override fun onMediaButtonEvent(
        session: MediaSession2,
        controllerInfo: HomeIconContent,
        intent: Intent,
    ): Boolean {
        // A missing KEY_EVENT extra makes the event count as unhandled.
        val event = IntentExtras.getParcelableExtra(
            intent,
            "android.intent.extra.KEY_EVENT",
            KeyEvent::class.java,
        ) as KeyEvent? ?: return false

        // Only action 0 is acted on, so a press that delivers two events triggers one skip, not
        // two.
        if (event.action != 0) return false
        // Key codes 87 and 272 skip forward and 88 and 273 skip back; any other key is reported as
        // unhandled.
        return when (event.keyCode) {
            87, 272 -> {
                session.player.skipToNext()
                true
            }

            88, 273 -> {
                session.player.skipToPrevious()
                true
            }

            else -> false
        }
    }

    override fun onPlaybackResumptionRequest(
        mediaSession: MediaSession2,
        controller: HomeIconContent,
    ): SettableFuture<Any?> {
        // The future is returned at once and handed to provideResumptionItems in a coroutine on
        // the controller's uiScope, so the caller waits on the future rather than on this call.
        val future = SettableFuture<Any?>()
        audioServiceController.uiScope.launch {
            audioServiceController.provideResumptionItems(future)
        }
        return future
    }

    override fun getOrCreatePlayer(): PlayerDelegate {
        // Repeated calls share one wrapper and therefore one player.
        playerDelegate?.let { return it }

        CompatLogPrinter.lock.debug("PrimaryPlayerServiceController: legacy onRequestPlayerInstance [$player]")
        // An existing player is reused; otherwise the factory's result is awaited inside
        // runBlocking, so this call waits for it.
        val resolvedPlayer = player ?: runBlocking(EmptyCoroutineContext) {
            audioPlayerFactory.createPlayer() as ExoPlayer
        }
        // Stored before wrapping so that onCreate can attach it.
        player = resolvedPlayer

        return PlayerForwardingWrapper(
            resolvedPlayer,
            audioServiceController,
            offlineFileLocator,
        ).also { playerDelegate = it }
    }

    override fun onCreate() {
        val currentPlayer = player
        // With no earlier getOrCreatePlayer there is nothing to attach, so this only warns.
        if (currentPlayer == null) {
            CompatLogPrinter.lock.warn("LegacyAudioPlayerServiceDelegate.onCreate: ExoPlayer missing")
            return
        }

        audioServiceController.attachPlayer(currentPlayer)
    }

    override fun onDestroy() {
        // The wrapper is stopped before the controller detaches and released only afterwards;
        // without a wrapper this step is skipped.
        playerDelegate?.let {
            it.stop()
            audioServiceController.detachPlayer()
            it.release()
        }
        // Both fields are cleared even when no wrapper existed, so a later getOrCreatePlayer
        // creates a new player.
        playerDelegate = null
        player = null
    }

    override fun releaseAll() {
        audioServiceController.prepareForPlayback(true)
        // Every registration held by the analytics switcher is released once the controller has
        // been prepared with true.
        for (registration in audioServiceController.playerAnalyticEventSwitcher.registrations as List<Registration>) {
            registration.release()
        }
    }

    private companion object {
        /**
         * Action name shared by the allowed commands in onConnect and the dispatch in
         * onCustomCommand.
         */
        const val CUSTOM_COMMAND_LISKOV_CONTROLLER = "custom-action-liskov-controller"
        /**
         * Command id used when the extras lack command-id.
         */
        const val CONNECTOR_CUSTOM_COMMAND = -1
    }
}
