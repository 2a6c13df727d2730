/*
 * Wraps a video player so the system media session drives playback through the service's player
 * controller instead of calling the wrapped player directly. Each transport call is forwarded with
 * the source "os", and play and pause also pass "manual". getAvailableCommands changes the
 * advertised commands: live content gets one adjusted set, devices on SDK 30 or lower get the
 * wrapped player's set unchanged, and newer devices get a second adjusted set.
 */
package player.session

import android.os.Build
import com.priraro.liskov.player.video.service.VideoSessionService
import kotlin.jvm.internal.x0_2
import playback.DelegatingPlayer
import app.dispatch27.PlayerCommands
import playback.PlayerCommandsBuilder
import app.dispatch27.VideoPlayer
import analytics.VideoPlayerController
import app.player.model.ContentType

class ForwardingVideoPlayer(playerRef: x0_2, val service: VideoSessionService) :
    DelegatingPlayer(playerRef.a as VideoPlayer) {

    override fun getAvailableCommands(): PlayerCommands {
        val wrapped = player
        val commands = wrapped.getAvailableCommands()
        // Live content gets a reduced command set
        if (VideoSessionService.getContentType(wrapped.getCurrentMediaItem()) == ContentType.LIVE) {
            val builder = PlayerCommandsBuilder(commands)
            val flags = builder.flags
            flags.e(6)
            flags.e(8)
            flags.e(7)
            flags.e(9)
            flags.e(11)
            flags.e(12)
            flags.e(4)
            return builder.build()
        }
        // Example: non-live content on SDK 30 returns commands as is; on SDK 31 it goes on to the
        // four calls below.
        if (Build.VERSION.SDK_INT <= 30) {
            return commands
        }
        val builder = PlayerCommandsBuilder(commands)
        val flags = builder.flags
        flags.e(6)
        flags.e(8)
        flags.e(7)
        flags.e(9)
        return builder.build()
    }

    override fun play() {
        if (service.restoreVolumeOnPlay) {
            // Stream 3 is AudioManager.STREAM_MUSIC.
            val streamVolume = service.getPlayerController().audioManager.getStreamVolume(3)
            val volume = service.mediaSession?.getPlayer()?.getVolume()
            // Unmutes only when the session player is at exactly zero volume while the device
            // stream is audible; with no session the volume is null and this is skipped.
            if (volume == 0.0f && streamVolume > 0) {
                service.getPlayerController().setMutedState(false)
            }
        }
        VideoPlayerController.play(service.getPlayerController(), "manual", "os")
    }

    override fun pause() {
        service.getPlayerController().pause2("manual", "os")
    }

    override fun seekForward() {
        service.getPlayerController().fastForward("os")
    }

    override fun seekBack() {
        service.getPlayerController().rewind("os")
    }

    override fun seekTo(positionMs: Long) {
        service.getPlayerController().scrubTo(positionMs, "os", null, true)
    }

    override fun stop() {
        service.getPlayerController().stopPlayback2()
    }
}
