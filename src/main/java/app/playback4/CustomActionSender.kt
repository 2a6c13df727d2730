/*
 * Packs one playback request into a single custom session command and sends it through a
 * MediaController. Every value is sent each time. Callers that do not seek, change speed or set a
 * timer leave the defaults: -1 for position and timer, 1.0 for speed.
 */
package app.playback4

import android.os.Bundle
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import androidx.core.os.bundleOf

object CustomActionSender {
    /**
     * Sends a custom action to the android media session
     *
     * @param mediaController connection to the android media session
     * @param commandId identifier for the command
     * @param interactionSource identifier for where the interaction originated
     * @param positionMs optional position in ms for a seek request
     * @param playbackSpeed optional playback speed for a speed change request
     * @param sleepTimerDurationMs duration the sleep timer should run for in ms
     */
    fun sendCustomAction(
        mediaController: MediaController,
        commandId: Int,
        interactionSource: String,
        positionMs: Long = -1,
        playbackSpeed: Float = 1.0f,
        sleepTimerDurationMs: Long = -1,
    ) {
        // The command name is fixed, so the receiving session must match this exact string. The
        // values travel in the command's own extras under the keys below, and the separate args
        // Bundle stays empty.
        mediaController.sendCustomCommand(
            SessionCommand(
                "custom-action-liskov-controller",
                bundleOf(
                    "command-id" to commandId,
                    "interaction-source" to interactionSource,
                    "position-in-ms" to positionMs,
                    "playback-speed" to playbackSpeed,
                    "sleep-timer-duration-ms" to sleepTimerDurationMs,
                ),
            ),
            Bundle.EMPTY,
        )
    }
}
