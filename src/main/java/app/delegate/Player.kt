/*
 * A player behind the primary media session service: it makes the session's player and answers
 * the session's callbacks while it is the router's choice.
 */
package app.delegate

import android.content.Intent
import android.os.Bundle
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.ListenableFuture

interface Player {
    fun createPlayer(): androidx.media3.common.Player

    fun onCreate()

    fun onDestroy()

    fun stopAndSavePosition()

    fun onPlaybackResume(
        session: MediaSession,
        controller: MediaSession.ControllerInfo
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition>

    fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult

    fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle
    ): ListenableFuture<SessionResult>

    fun onControllerUpdate(session: MediaSession, controller: MediaSession.ControllerInfo)

    fun onMediaButtonEvent(session: MediaSession, controller: MediaSession.ControllerInfo, intent: Intent): Boolean
}
