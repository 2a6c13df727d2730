/*
 * A reducer handed to the view model's updateState. It turns the stored queue state into one that
 * carries the rebuilt items and selection totals.
 */
package app.buildqueue

// Action: replace the UI state's items, the all-selected flag, the selected
// count and the duration label.
internal class BuildQueueUpdate(
    private val selectedCount: Int,
    private val viewModel: BuildQueueViewModel,
    private val items: List<SectionItem>,
    private val totalDuration: String,
) : (BuildQueueState) -> BuildQueueState {

    override fun invoke(uiState: BuildQueueState): BuildQueueState {
        return uiState.copy(
            buildQueueItems = items,
            allSelected = selectedCount == viewModel.addedCount,
            totalSelected = selectedCount,
            totalDuration = totalDuration
        )
    }
}
