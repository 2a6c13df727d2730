package homedata

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * The app-wide signals that make the home reload: [requestRefresh] (the screen's retry, a
 * breaking edition) and [breakingEditionUpdated], the id of a breaking edition that was updated.
 */
object HomeRefreshSignals {
    private val refreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val breakingEditions = MutableSharedFlow<String>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val refreshRequests: SharedFlow<Unit> = refreshes.asSharedFlow()

    val breakingEditionUpdated: SharedFlow<String> = breakingEditions.asSharedFlow()

    fun requestRefresh() {
        refreshes.tryEmit(Unit)
    }

    fun publishBreakingEdition(editionId: String) {
        breakingEditions.tryEmit(editionId)
    }
}
