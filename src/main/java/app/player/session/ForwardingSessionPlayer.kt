/*
 * Wraps the player held in the given reference and sends seek, play, stop, resume and pause to the
 * service's video controller, tagging each call with the "os" source. onMuteCheck may first
 * restore sound, then starts playback through the analytics-reporting path. The available commands
 * are narrowed by content type and, for items that are not live, by the Android API level.
 */
package app.player.session

import android.media.AudioManager
import android.os.Build
import app.content2.ContentType
import app.player3.ConnectionConfig
import app.player3.ConnectionConfigBuilder
import app.player3.ForwardingPlayer
import app.player3.MediaPlayer2
import com.priraro.liskov.player.video.service.VideoSessionService
import kotlin.jvm.internal.Ref

/*
 * Routes playback commands from the system media session to the video controller.
 */
class ForwardingSessionPlayer(mediaSession: Ref.ObjectRef<MediaPlayer2>, private val service: VideoSessionService) : ForwardingPlayer(mediaSession.element) {

    override fun seekTo(positionMs: Long) {
        val defaultFlags = VideoSessionService.defaultFlags
        service.videoController.seekTo(positionMs, "os", null, true)
    }

    override fun play() {
        val defaultFlags = VideoSessionService.defaultFlags
        service.videoController.fastForward("os")
    }

    override fun stop() {
        val defaultFlags = VideoSessionService.defaultFlags
        service.videoController.stopPlayback()
    }

    override fun resume() {
        val defaultFlags = VideoSessionService.defaultFlags
        service.videoController.rewind("os")
    }

    override fun pause() {
        val defaultFlags = VideoSessionService.defaultFlags
        service.videoController.pause2("manual", "os")
    }

    override fun onMuteCheck() {
        // The volume check runs only when the service reports isReleased. Otherwise playback
        // starts with the player volume left unchanged.
        if (service.isReleased) {
            // Unmute the player when the system volume is up but the player volume is zero.
            if (service.videoController.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0 && service.mediaSession?.player?.volume == 0f) {
                service.videoController.applyMute(false)
            }
        }
        // Runs on both paths after any unmute, so playback starts only once the volume has been
        // adjusted.
        service.videoController.playWithAnalytics("manual", "os")
    }

    override fun getAvailableCommands(): ConnectionConfig {
        // The wrapped player's commands are the base set. Each branch below only removes entries
        // from it and never adds any.
        val commands = super.getAvailableCommands()
        val builder: ConnectionConfigBuilder? = when (VideoSessionService.resolveContentType(currentMediaItem)) {
            ContentType.LIVE -> {
                // Live content: no item skipping, no seeking back/forward and no seeking to the default position.
                ConnectionConfigBuilder(commands).apply {
                    remove(MediaPlayer2.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
                    remove(MediaPlayer2.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
                    remove(MediaPlayer2.COMMAND_SEEK_TO_PREVIOUS)
                    remove(MediaPlayer2.COMMAND_SEEK_TO_NEXT)
                    remove(MediaPlayer2.COMMAND_SEEK_BACK)
                    remove(MediaPlayer2.COMMAND_SEEK_FORWARD)
                    remove(MediaPlayer2.COMMAND_SEEK_TO_DEFAULT_POSITION)
                }
            }
            else -> {
                val sdk = Build.VERSION.SDK_INT
                when {
                    // Above API 30, items that are not live lose skip-to-previous/next and
                    // item-skip commands but keep seek back/forward. For example, on API 31 the
                    // builder strips four commands, while on API 29 it is null.
                    sdk > 30 -> {
                        ConnectionConfigBuilder(commands).apply {
                            remove(MediaPlayer2.COMMAND_SEEK_TO_PREVIOUS_MEDIA_ITEM)
                            remove(MediaPlayer2.COMMAND_SEEK_TO_NEXT_MEDIA_ITEM)
                            remove(MediaPlayer2.COMMAND_SEEK_TO_PREVIOUS)
                            remove(MediaPlayer2.COMMAND_SEEK_TO_NEXT)
                        }
                    }
                    else -> null
                }
            }
        }
        // A null builder means no filtering was needed, so the wrapped player's commands are
        // returned unchanged.
        return builder?.build() ?: commands
    }
}
