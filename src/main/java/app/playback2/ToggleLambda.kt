/*
 * Persists the given position snapshot through the controller, always passing true as the flag.
 */
package app.playback2

class ToggleLambda(
    private val owner: PlaybackController,
    private val request: PlaybackPositionSnapshot,
    private val variant: Int,
) {
    suspend fun invoke() {
        owner.persistPosition(request, true)
    }
}
