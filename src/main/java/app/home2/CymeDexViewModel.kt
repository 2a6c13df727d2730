/*
 * Holds a fixed initial state and rejects every action. Its only work is restart, which launches a
 * featured-event fetch in viewModelScope.
 */
package app.home2

import androidx.lifecycle.viewModelScope
import app.coroutines11.StringResourceProvider
import app.featured.CymeDexUseCases
import app.mvi.BaseMviViewModel
import app.mvi.UiState
import app.mvi.ViewAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class CymeDexViewModel(
    private val cymeDexUseCases: CymeDexUseCases,
    private val stringResourceProvider: StringResourceProvider,
) : BaseMviViewModel() {

    private var job: Job? = null

    override val state: UiState
        get() = CymeDexInitialState

    // This screen declares no actions, so any action delivered here is of the wrong type.
    override fun handleAction(action: ViewAction): Unit = throw ClassCastException()

    fun restart() {
        // Only the latest fetch is kept in job, and an earlier one still active is cancelled
        // before the next starts.
        job?.takeIf { it.isActive }?.cancel()
        job = viewModelScope.launch { cymeDexUseCases.fetchFeaturedEvent() }
    }
}
