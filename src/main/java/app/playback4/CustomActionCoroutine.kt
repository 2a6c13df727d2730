/*
 * A suspend function object whose index picks one media action when invoked; the scope argument is
 * unused. Indexes 0 to 3 each connect a media controller and, if one is returned, send a fixed
 * command id through CustomActionSender. Seek, speed and timer stay at their defaults. Any other
 * index refreshes the default playlist instead.
 */
package app.playback4

import app.playback4.CustomActionSender.sendCustomAction
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the media controller action selected by [index].
 */
class CustomActionCoroutine(
    private val controller: MediaControllerManager,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> {
                // When connectMediaController returns null, the send is skipped without any error.
                controller.connectMediaController()?.let {
                    CustomActionSender.sendCustomAction(
                        mediaController = it,
                        commandId = 38,
                        interactionSource = "",
                    )
                }
            }
            1 -> {
                controller.connectMediaController()?.let {
                    sendCustomAction(
                        mediaController = it,
                        commandId = 12,
                        interactionSource = "full",
                    )
                }
            }
            2 -> {
                controller.connectMediaController()?.let {
                    sendCustomAction(
                        mediaController = it,
                        commandId = 8,
                        interactionSource = "full",
                    )
                }
            }
            3 -> {
                controller.connectMediaController()?.let {
                    sendCustomAction(
                        mediaController = it,
                        commandId = 6,
                        interactionSource = "full",
                    )
                }
            }
            else -> {
                // Negative indexes also land here, not only values above 3.
                controller.audioServiceController.refreshPlaylistDefault()
            }
        }
    }
}
