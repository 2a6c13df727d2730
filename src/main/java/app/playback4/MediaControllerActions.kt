/*
 * Sends one custom command to a player controller with a fixed action name. All of the command's
 * data, including its id, interaction source, position, speed and sleep-timer length, travels in
 * the extras bundle.
 */
package app.playback4

import android.os.Bundle
import app.runtime.ControllerCommand
import app.runtime.PlayerController
import com.google.android.gms.internal.measurement.BundleFactory

internal object MediaControllerActions {
    /**
     * Position and sleep-timer length default to -1 and speed defaults to 1.0, so a caller passes
     * only the values its command uses.
     */
    fun sendCustomAction(
        mediaController: PlayerController,
        commandId: Int,
        interactionSource: String,
        positionInMs: Long = -1L,
        playbackSpeed: Float = 1.0f,
        sleepTimerDurationMs: Long = -1L,
    ) {
        // args is left empty, and the receiver has to read every value from the command's extras.
        mediaController.sendCustomCommand(
            command =
                ControllerCommand(
                    customAction = "custom-action-liskov-controller",
                    extras =
                        BundleFactory.create(
                            "command-id" to commandId,
                            "interaction-source" to interactionSource,
                            "position-in-ms" to positionInMs,
                            "playback-speed" to playbackSpeed,
                            "sleep-timer-duration-ms" to sleepTimerDurationMs,
                        ),
                ),
            args = Bundle.EMPTY,
        )
    }
}
