/*
 * Maps a download state to the name of the episode download control to show, chosen by the enum's
 * ordinal.
 */
package app.continueplaying.ui

import app.task2.DownloadState2

class AudioClickLambda : Function1<DownloadState2, String> {
    override fun invoke(param1: DownloadState2): String {
        val state = param1
        // Ordinals 1, 2 and 4 all show the preparing control. Any ordinal past 6 throws
        // NoWhenBranchMatchedException.
        return when(state.ordinal) {
            0 -> "podcast-show-episode-download"
            1, 2, 4 -> "podcast-show-episode-preparing-download"
            3 -> "podcast-show-episode-cancel-download"
            5 -> "podcast-show-episode-delete-download"
            6 -> "podcast-show-episode-retry-download"
            else -> throw NoWhenBranchMatchedException()
        }
    }

    companion object {
        /**
         * One stateless instance shared by all callers, exposed as a static field.
         */
        @JvmField
        val INSTANCE = AudioClickLambda()
    }
}
