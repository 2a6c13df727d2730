/*
 * Maps a PlayPauseConfig to the name of a play or pause circle icon, chosen by the enum's ordinal.
 */
package app.continueplaying.ui

import ui.compose.button.PlayPauseConfig

class ContentFeedState : Function1<PlayPauseConfig, String> {
    override fun invoke(param1: PlayPauseConfig): String {
        val config = param1
        // Ordinals 0 and 2 share the play icon. Any ordinal above 2 throws
        // NoWhenBranchMatchedException.
        return when(config.ordinal) {
            0, 2 -> "play.circle-icon"
            1 -> "pause.circle.fill-icon"
            else -> throw NoWhenBranchMatchedException()
        }
    }

    companion object {
        @JvmField
        val INSTANCE = ContentFeedState()
    }
}
