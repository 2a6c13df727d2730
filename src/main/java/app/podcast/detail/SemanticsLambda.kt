/*
 * Sets the episode title as the semantics description on the receiver through SemanticsHelper.
 * Both variant branches make the same call, so the result does not depend on variant.
 */
package app.podcast.detail

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import app.podcast.ui.EpisodeUiModel

import semantics.SemanticsHelper

class SemanticsLambda(val episode: EpisodeUiModel, val variant: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        when (variant) {
            0 -> SemanticsHelper.setDescription(receiver, episode.title)
            else -> SemanticsHelper.setDescription(receiver, episode.title)
        }
    }
}
