/*
 * Connects a media session to the app's playback controller. On first request it builds an
 * ExoPlayer and wraps it in a MediaSessionPlayer. It accepts every controller, adding session
 * commands for the replay and forward buttons and for the controller command. Custom commands and
 * hardware media keys become track skips or dispatched actions, and resumption items are fetched
 * on the controller's scope. The player and legacyPlayer fields are shared state: playerInstance
 * fills them, onCreate needs player to be set already, and onDestroy stops the wrapper and clears
 * both so the next request builds them again.
 */
package app.audio.player

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.content.IntentCompat
import androidx.media3.exoplayer.ExoPlayer
import app.callbacks3.ConnectionAccept
import app.callbacks3.MediaSession
import app.callbacks3.MediaSessionController
import app.callbacks3.SessionCommand
import app.callbacks3.SessionResult
import app.media2.MediaHelper
import app.media5.OfflineFileLocator
import app.player3.PlayerInstance
import app.service.Player
import app.util.AppUtils
import com.google.android.gms.internal.measurement.d4_2
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class PrimaryPlayerSessionCallback(
    private val audioPlayerFactory: AudioPlayerFactory,
    private val audioServiceController: AudioPlaybackController,
    private val mediaNotificationProviderFactory: MediaHelper,
    private val offlineFileLocator: OfflineFileLocator,
) : Player {

    /**
     * Raw player, created at most once until onDestroy clears it, and wrapped by legacyPlayer.
     */
    private var player: ExoPlayer? = null
    var legacyPlayer: MediaSessionPlayer? = null

    override val playerInstance: PlayerInstance
        get() {
            // An existing wrapper is returned as is, so every caller gets the same
            // MediaSessionPlayer until onDestroy.
            return legacyPlayer ?: run {
                Timber.d("PrimaryPlayerServiceController: legacy onRequestPlayerInstance [${player}]")
                if (player == null) {
                    // createPlayer suspends while it reads the remote player config, so
                    // runBlocking holds the calling thread until the player is built.
                    val playerVal = runBlocking(EmptyCoroutineContext) {
                        audioPlayerFactory.createPlayer()
                    }
                    player = playerVal
                }
                // player is non-null here because it either existed already or was just assigned
                // above.
                MediaSessionPlayer(player!!, audioServiceController, offlineFileLocator).also {
                    legacyPlayer = it
                }
            }
        }

    override fun release() {
        // Stops and destroys the player through the controller, then releases every
        // playerStateNotifier listener; player and legacyPlayer keep their references.
        audioServiceController.onPlayerStopRequested(destroyPlayer = true)
        audioServiceController.playerStateNotifier.listeners.forEach {
            it.release()
        }
    }

    override fun onDestroy() {
        // Order matters: the wrapper is stopped before the controller releases the player, and the
        // wrapper itself is released last.
        legacyPlayer?.let {
            it.stop()
            audioServiceController.releasePlayer()
            it.release()
        }
        legacyPlayer = null
        player = null
    }

    override fun onCreate() {
        // If onCreate runs before anything has asked for playerInstance, there is no player to
        // attach, so it only logs a warning.
        if (player == null) {
            Timber.w("LegacyAudioPlayerServiceDelegate.onCreate: ExoPlayer missing")
            return
        }
        audioServiceController.attachPlayer(player!!)
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSessionController,
        customCommand: SessionCommand,
        args: Bundle,
    ): ListenableFuture<SessionResult> {
        val customAction = customCommand.customAction
        try {
            val extras = customCommand.customExtras
            // The action strings must match the session commands offered in onConnect and the
            // notification buttons; any other string is only logged.
            when (customAction) {
                "RW_10" -> {
                    audioServiceController.skipToPreviousTrack(trigger = "os")
                }

                "FF_10" -> {
                    audioServiceController.skipToNextTrack(trigger = "os")
                }

                "custom-action-liskov-controller" -> {
                    // A missing command-id becomes -1. A missing interaction-source drops the
                    // command without any log.
                    val internalCommandId = extras.getInt("command-id", -1)
                    val interactionSource =
                        extras.getString("interaction-source", null)

                    if (interactionSource != null) {
                        AppUtils.dispatchPlaybackAction(
                            controller = audioServiceController,
                            commandId = internalCommandId,
                            interactionSource = interactionSource,
                            data = extras
                        )
                    }
                }

                else -> {
                    Timber.w("Unhandled custom action: $customAction")
                }
            }

        } catch (e: Exception) {
            // Exceptions are logged and swallowed so a bad command cannot fail the session call.
            Timber.e(e, "Failed to execute custom command: $customAction")
        }
        // A success result is returned for handled, unknown and failed commands alike.
        return d4_2.B(SessionResult(SessionResult.RESULT_SUCCESS))
    }

    override fun onConnect(
        session: MediaSession,
        controller: MediaSessionController
    ): ConnectionAccept {
        // Built only to read the default session and player command sets, which the returned
        // result extends.
        val connectionResult = ConnectionAccept(
            true,
            ConnectionAccept.DEFAULT_SESSION_COMMANDS,
            ConnectionAccept.DEFAULT_PLAYER_COMMANDS,
            null,
            null,
            null
        )
        // Every controller is accepted. Session commands are the defaults plus each button's
        // command, when the button has one, plus the controller command; player commands stay at
        // their defaults.
        return ConnectionAccept(
            true,
            connectionResult.availableSessionCommands.buildUpon().also { builder ->
                Timber.d("MediaSession: connection request ${controller.packageName} | ${Bundle(controller.extras)}")

                mediaNotificationProviderFactory.notificationProvider.getReplayButton().sessionCommand?.let {
                    builder.add(it)
                }
                mediaNotificationProviderFactory.notificationProvider.getForwardButton().sessionCommand?.let {
                    builder.add(it)
                }
                // This string must match the case in onCustomCommand, or commands sent under it
                // will only be logged as unhandled.
                builder.add(
                    SessionCommand(
                        "custom-action-liskov-controller",
                        Bundle.EMPTY
                    )
                )

            }.build(), connectionResult.availableSomeCommands,
            null,
            null,
            null
        )
    }

    override fun onPostConnect(session: MediaSession, controller: MediaSessionController) {
        val mediaNotificationProvider = mediaNotificationProviderFactory.notificationProvider
        val customButtonList = listOf(
            mediaNotificationProvider.getReplayButton(),
            mediaNotificationProvider.getForwardButton()
        )
        // Custom layout order is replay first, then forward.
        session.setCustomLayout(customButtonList)
    }

    override fun onMediaButtonEvent(
        session: MediaSession,
        controllerInfo: MediaSessionController,
        intent: Intent
    ): Boolean {
        val action =
            IntentCompat.getParcelableExtra(
                intent,
                Intent.EXTRA_KEY_EVENT,
                KeyEvent::class.java
            )
        // Intents without a KeyEvent, and key-up events, return false so they are not consumed
        // here.
        if (action == null || action.action != KeyEvent.ACTION_DOWN) return false
        // Skip-backward and previous both map to skipToPrevious, and next and skip-forward both
        // map to skipToNext, all on the session's player rather than the controller.
        when (action.keyCode) {
            KeyEvent.KEYCODE_MEDIA_SKIP_BACKWARD -> {
                session.player.skipToPrevious()
                return true
            }

            KeyEvent.KEYCODE_MEDIA_NEXT -> {
                session.player.skipToNext()
                return true
            }

            KeyEvent.KEYCODE_MEDIA_SKIP_FORWARD -> {
                session.player.skipToNext()
                return true
            }

            KeyEvent.KEYCODE_MEDIA_PREVIOUS -> {
                session.player.skipToPrevious()
                return true
            }
        }
        return false
    }

    override fun onPlaybackResumption(
        mediaSession: MediaSession,
        controller: MediaSessionController
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        // The future is returned at once and completed later from the controller's coroutine scope
        // once the resumption item is loaded.
        val future = SettableFuture.create<MediaSession.MediaItemsWithStartPosition>()
        audioServiceController.scope.launch {
            try {
                val resumeItems = audioServiceController.getResumptionItem()
                future.set(resumeItems)
            } catch (e: Exception) {
                Timber.e(e, "Failed to load resumption item")
                future.setException(e)
            }
        }
        return future
    }

}
