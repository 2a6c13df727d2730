/*
 * Holds the job title list and modal state; by default the list is empty and the modal state is
 * ErrorState.
 */
package app.feed.events

data class JobTitleUiState(
    val jobTitles: List<*> = emptyList<Any?>(),
    val modalState: FeedItemBase = ErrorState
) {
    fun withModalState(modalState: FeedItemBase): JobTitleUiState = copy(modalState = modalState)
}
