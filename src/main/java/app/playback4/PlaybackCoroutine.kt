/*
 * Cases 0 to 3 each connect a media controller and send a custom command with a fixed id (38, 12,
 * 8 or 6, in that order). Any other switchingClass value skips the controller and runs the audio
 * service controller instead. Only case 0 uses an interaction source other than "full".
 */
package app.playback4

// Runs one media-controller action, chosen by switchingClass.
class PlaybackCoroutine(
    private val MyReceiver: MediaSessionManager,
    private val switchingClass: Int,
) {
    suspend fun invokeSuspend() {
        // When connectMediaController returns null, the let block is skipped, so nothing is sent
        // and no error is raised.
        when (switchingClass) {
            // For example, switchingClass 0 with a connected controller sends command id 38, with
            // default position, speed and sleep timer.
            0 ->
                MyReceiver.connectMediaController()?.let {
                    MediaControllerActions.sendCustomAction(
                        mediaController = it,
                        commandId = 38,
                        interactionSource = "",
                    )
                }
            // Cases 1, 2 and 3 differ only in the command id they send.
            1 ->
                MyReceiver.connectMediaController()?.let {
                    MediaControllerActions.sendCustomAction(
                        mediaController = it,
                        commandId = 12,
                        interactionSource = "full",
                    )
                }
            2 ->
                MyReceiver.connectMediaController()?.let {
                    MediaControllerActions.sendCustomAction(
                        mediaController = it,
                        commandId = 8,
                        interactionSource = "full",
                    )
                }
            3 ->
                MyReceiver.connectMediaController()?.let {
                    MediaControllerActions.sendCustomAction(
                        mediaController = it,
                        commandId = 6,
                        interactionSource = "full",
                    )
                }
            else -> MyReceiver.audioServiceController.execute()
        }
    }
}
