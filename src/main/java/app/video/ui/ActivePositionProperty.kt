/*
 * Reads the active position from a vertical video UI state, as a plain function.
 */
package app.video.ui

internal class ActivePositionProperty : Function1<VerticalVideoPlayerUiState, Int> {
    override operator fun invoke(em: VerticalVideoPlayerUiState): Int =
        em.activePosition
}
