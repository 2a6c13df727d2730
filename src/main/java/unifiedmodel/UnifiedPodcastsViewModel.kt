package unifiedmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation.NavigationController
import app.navigation.NavigationRoute
import app.podcast2.PodcastCatalog
import app.podcast2.PodcastListRequest
import com.priraro.lamarr.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import podcast.Podcast
import podcast.PodcastCategory

/** The unified podcasts tab's page: loading, the shows by category, or a failure to retry. */
sealed interface UnifiedPodcastsUiState {
    data object Loading : UnifiedPodcastsUiState
    data class Loaded(val categories: List<PodcastCategory>) : UnifiedPodcastsUiState
    data object Failed : UnifiedPodcastsUiState
}

/** What the unified tab asks of its view model. */
sealed interface UnifiedPodcastsAction {
    /** Load the shows again (pull to refresh, or retry after a failure). */
    data object Refresh : UnifiedPodcastsAction
}

/**
 * The unified podcasts tab, which the remote flags choose over the legacy home. Scoped to the
 * activity: its page holds the podcast catalog's shows by category; a show that the reader opens
 * counts as a metered open and goes to the show's detail.
 */
class UnifiedPodcastsViewModel(
    private val getPodcastListUseCase: PodcastCatalog,
) : ViewModel() {
    private val _uiState = MutableStateFlow<UnifiedPodcastsUiState>(UnifiedPodcastsUiState.Loading)
    val uiState: StateFlow<UnifiedPodcastsUiState> = _uiState.asStateFlow()

    init {
        load(isRefreshEvent = false)
    }

    fun handleAction(action: UnifiedPodcastsAction) {
        when (action) {
            UnifiedPodcastsAction.Refresh -> load(isRefreshEvent = true)
        }
    }

    /** Opens a show that the reader chose, from the place [source] names. */
    fun onMeteringClick(podcast: Podcast, source: String) {
        val slug = podcast.slug?.takeIf { it.isNotBlank() } ?: podcast.id
        NavigationController.navigateTo(
            object : NavigationRoute {
                override val destinationId: Int = R.id.navigationPodcastDetail
                override val arguments: Bundle = Bundle().apply {
                    putString("param_podcast_slug", slug)
                    putString("param_source", source)
                }
            },
        )
    }

    private fun load(isRefreshEvent: Boolean) {
        viewModelScope.launch {
            _uiState.value = UnifiedPodcastsUiState.Loading
            _uiState.value = getPodcastListUseCase(PodcastListRequest(isRefreshEvent = isRefreshEvent)).fold(
                onSuccess = { UnifiedPodcastsUiState.Loaded(it) },
                onFailure = { UnifiedPodcastsUiState.Failed },
            )
        }
    }
}
