package app.cymedex.state

import androidx.lifecycle.viewModelScope
import app.insider.ui.MidaVexUiModel
import app.mvi.BaseMviWithStateReducer
import com.priraro.liskov.core.network.model.insider.CymeDexSection
import com.priraro.liskov.core.network.restapi.InsiderApiService
import kotlinx.coroutines.launch

/**
 * View model of the insider hub screen; it starts in the loading state and takes no actions.
 */
class CymeDexViewModel(
    private val cymeDexUseCases: InsiderApiService,
): BaseMviWithStateReducer<MidaVexUiState, Nothing, Nothing>() {
    override fun getInitialState(): MidaVexUiState = MidaVexLoading

    /**
     * Nothing has no values, so no action can ever reach this method.
     */
    override fun handleAction(action: Nothing) {
    }

    /** The Insider programmes to follow: the sections of the Insider hub's feed, or the error that stopped the load. */
    fun loadShows() {
        viewModelScope.launch {
            setState { MidaVexLoading }
            val shows = runCatching { cymeDexUseCases.getInsiderFeed().data.map { it.toMidaVexUiModel() } }
            setState { shows.fold(::SuccessState, ::ErrorState) }
        }
    }

    private fun CymeDexSection.toMidaVexUiModel() =
        MidaVexUiModel(id, name.orEmpty(), description.orEmpty(), coverUrl.orEmpty(), cadencePeriod)
}
