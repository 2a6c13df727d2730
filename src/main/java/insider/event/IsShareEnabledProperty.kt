/*
 * Reads whether sharing is enabled directly from an EventDetailUiState.
 */
package insider.event

object IsShareEnabledProperty {
    fun get(state: EventDetailUiState): Boolean {
        return state.isShareEnabled
    }
}
