/*
 * Pairs audio-button visibility and an integer state with its click callback.
 */
package app.teaser

data class TeaserAudioState(
    val showAudioButton: Boolean,
    val audioState: Int,
    val onAudioClick: () -> Unit
)
