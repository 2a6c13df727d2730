/*
 * Reducer that opens the player queue sheet and stores the pending queue to play. It returns a
 * copied PlayerUiState.
 */
package app.player.ui

import audio.model.AudioTrack

public class ShowPlayerQueueUpdate(
    private val interactionSource: String,
    private val show: Boolean,
    private val item: AudioTrack,
    private val queue: List<AudioTrack>,
    private val label: String,
    private val description: String,
    private val url: String,
    private val isResume: Boolean): (PlayerUiState) -> PlayerUiState {
    override fun invoke(state: PlayerUiState): PlayerUiState {
      // Both fields are replaced in one copy, so all other state is kept.
      return state.copy(
          showPlayerQueueBottomSheet = PlayerQueueSheetState(interactionSource, true, show),
          pending = PendingQueue(item, queue, label, description, url, isResume)
      )
    }
}
