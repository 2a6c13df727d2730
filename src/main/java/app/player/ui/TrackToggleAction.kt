/*
 * When isPlay is true, toggles the selection of features[index] and ignores trackId. Otherwise it
 * plays trackId with "custom".
 */
package app.player.ui

class TrackToggleAction(
  private val isPlay: Boolean,
  private val onToggle: (Boolean, Int) -> Unit,
  val features: List<PlayerTrackQueueItem>,
  private val index: Int,
  private val viewModel: PlayerTrackActions): (String) -> Unit {
  override fun invoke(trackId: String) {
    if (isPlay) {
      onToggle(!features[index].isTrackSelected, index)
    } else {
      viewModel.playTeaserTrack(trackId, "custom")
    }
  }
}
