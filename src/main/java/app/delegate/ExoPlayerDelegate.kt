/*
 * The session service's player on a Media3 ExoPlayer: one player per service life, made on first
 * request and released on destroy. Connections get the default commands; stopping saves the
 * position of the item that was playing so that playback resumption can start there again.
 */
package app.delegate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import app.logging.Logger3
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

class ExoPlayerDelegate(private val context: Context) : Player {
    private var player: ExoPlayer? = null
    private var savedItem: MediaItem? = null
    private var savedPosition = 0L

    override fun createPlayer(): androidx.media3.common.Player =
        player ?: ExoPlayer.Builder(context).build().also { player = it }

    override fun onCreate() {
        Logger3.log.debug("Primary player delegate created")
    }

    override fun onDestroy() {
        player?.release()
        player = null
    }

    override fun stopAndSavePosition() {
        val current = player ?: return
        savedItem = current.currentMediaItem
        savedPosition = current.currentPosition
        current.stop()
    }

    /** Resumes the item that was playing when the service last stopped, where it stopped. */
    override fun onPlaybackResume(
        session: MediaSession,
        controller: MediaSession.ControllerInfo
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> {
        val item = savedItem
            ?: return Futures.immediateFailedFuture(UnsupportedOperationException("Nothing to resume"))
        return Futures.immediateFuture(MediaSession.MediaItemsWithStartPosition(listOf(item), 0, savedPosition))
    }

    override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult =
        MediaSession.ConnectionResult.AcceptedResultBuilder(session).build()

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle
    ): ListenableFuture<SessionResult> {
        Logger3.log.debug("Custom command ${customCommand.customAction} from ${controller.packageName}")
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
    }

    override fun onControllerUpdate(session: MediaSession, controller: MediaSession.ControllerInfo) {
    }

    /** Media buttons are left to the session's own handling. */
    override fun onMediaButtonEvent(session: MediaSession, controller: MediaSession.ControllerInfo, intent: Intent): Boolean =
        false
}
