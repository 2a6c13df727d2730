/*
 * Supplies the command buttons for the media notification. Below API 33 it returns rewind,
 * play/pause and forward in that order, with compact view indices 0, 1 and 2. From API 33 it adds
 * no buttons. The two seek buttons are built lazily once and reused on every call. The play/pause
 * button is rebuilt on each call because its icon and label depend on playing. Each seek button
 * carries a custom session command ("RW_10" or "FF_10") rather than a player command, so the
 * session must handle those names.
 */
package app.jobs2

import android.content.Context
import android.os.Build
import android.os.Bundle
import app.dispatch27.PlayerCommands
import app.runtime.CommandButtonBuilder
import app.runtime.MediaNotificationProviderBase
import app.runtime.MediaSession2
import com.priraro.lamarr.R
import com.google.android.gms.internal.measurement.h5_2
import app.runtime.d_2
import app.runtime.i4_2
import r01.g0
import r01.j0_2
import r01.r1

open class MediaNotificationProvider(private val context: Context) : MediaNotificationProviderBase(context) {

    private val rewindButton: d_2 by lazy {
        val rewindFormat = context.getString(R.string.icon_replay_10_rounded)
        // Rewind goes first in the compact view (index 0), lists 2 as its available command and
        // uses the formatted string resource as its label.
        return@lazy buildSeekButton(0, R.drawable.ic_replay_10_rounded, 2, rewindFormat, "RW_10")
    }
    private val forwardButton: d_2 by lazy {
        val forwardFormat = context.getString(R.string.icon_forward_10_rounded)
        // Forward goes last in the compact view (index 2) and lists 3 as its available command.
        return@lazy buildSeekButton(2, R.drawable.ic_forward_10_rounded, 3, forwardFormat, "FF_10")
    }

    override fun b(
        session: MediaSession2,
        playerCommands: PlayerCommands,
        customLayout: j0_2,
        playing: Boolean
    ): r1<d_2> {
        val commandButtons = g0<d_2>(4)

        // Below API 33 the notification gets rewind, play/pause and forward buttons
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            commandButtons.c(rewindButton)
            commandButtons.c(buildPlayPauseButton(context, playing))
            commandButtons.c(forwardButton)
        }

        return commandButtons.g()
    }

    companion object {
        fun buildPlayPauseButton(context: Context, playing: Boolean): d_2 {
            return CommandButtonBuilder(0).apply {
                setPlayerCommand(1)
                setIconResId(
                    if (playing) {
                        R.drawable.media_notification_pause
                    } else {
                        R.drawable.media_notification_play
                    }
                )
                // Index 1 places play/pause between rewind (0) and forward (2) in the compact
                // view.
                setExtras(h5_2.c("androidx.media3.session.command.COMPACT_VIEW_INDEX" to 1))
                // The label is taken from the same resource pair as the icon, so both switch
                // together with playing.
                setDisplayName(if (playing) context.getString(R.string.icon_pause_filled) else context.getString(R.string.icon_play_filled))
            }.build()
        }

        /**
         * Going by their use, player becomes the single available command, checkPlayCommand
         * becomes the display name and sessionCommand becomes the custom command name with empty
         * extras.
         */
        private fun buildSeekButton(
            compactViewIndex: Int,
            iconRes: Int,
            player: Int,
            checkPlayCommand: String,
            sessionCommand: String
        ): d_2 {

            return CommandButtonBuilder(0).apply {
                setDisplayName(checkPlayCommand)
                setExtras(h5_2.c("androidx.media3.session.command.COMPACT_VIEW_INDEX" to compactViewIndex))
                setEnabled(true)
                setSessionCommand(
                    i4_2(
                        sessionCommand,
                        Bundle.EMPTY
                    )
                )
                setIconResId(iconRes)
                setAvailableCommands(*intArrayOf(player))
            }
                .build()
        }

    }
}
