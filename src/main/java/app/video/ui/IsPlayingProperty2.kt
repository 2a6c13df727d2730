/*
 * Reads the playing flag from a vertical video UI state, as a plain function.
 */
package app.video.ui

internal class IsPlayingProperty2 : Function1<VerticalVideoPlayerUiState, Boolean> {
    override operator fun invoke(em: VerticalVideoPlayerUiState): Boolean =
        em.isPlaying
}
