/*
 * Takes values from several home-screen flows and turns each into view-model state changes or
 * restarted jobs. The kind fixed at construction decides how emit reads each value: as a teaser
 * list, a set of calendar-added ids, a trigger, or a refresh event. Jobs are held on the view
 * model, so each new emission cancels the earlier job before it launches a new one. Refresh
 * handling reads ad flags and then resets or reloads targeting, in the branch order shown.
 */
package app.home3

import androidx.lifecycle.viewModelScope
import app.home.collection.HomeType
import app.collection.teaser.FeaturedInsiderEventCollectionTeaser
import app.feed.list.CollectionsSuccess
import app.home.refresh.HomeRefreshEvent
import app.home.refresh.HomeRefreshWithAccount
import app.videohome.LambdaDispatcher
import app.compose2.DispatchLambda
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class HomeCollector(
    private val kind: Int,
    private val viewModel: HomeViewModel
) : FlowCollector<Any?> {

    // kind selects which upstream flow this collector handles
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0 assumes a list and passes it straight into state.
                val teasers = value as List<*>
                viewModel.setState(DispatchLambda(teasers, 6))
            }
            1 -> {
                // Kind 1 syncs the calendar-added flag of the first featured insider event teaser
                // with the emitted id set. It stops early when there is no event or the flag
                // already matches.
                val ids = value as Set<String>
                val mutableList = viewModel.getCollections().toMutableList()
                val index = mutableList.indexOfFirst { it is FeaturedInsiderEventCollectionTeaser }
                if (index != -1) {
                    val teaser = mutableList[index] as FeaturedInsiderEventCollectionTeaser
                    val insiderEvent = teaser.insiderEvent
                    if (insiderEvent == null) {
                        return
                    }
                    val isAdded = ids.contains(insiderEvent.id)
                    if (insiderEvent.isCalendarAdded == isAdded) {
                        return
                    }
                    val newEvent = insiderEvent.copy(isCalendarAdded = isAdded)
                    val updatedTeaser = teaser.copy(insiderEvent = newEvent)

                    mutableList[index] = updatedTeaser
                    if (mutableList.isNotEmpty()) {
                        val state = viewModel.state.value
                        // The updated list is written only while collections are in the success
                        // state, so a loading or error state is not overwritten.
                        if (state.collectionsState is CollectionsSuccess) {
                            viewModel.setState(LambdaDispatcher(20, viewModel, mutableList))
                        }
                    }
                }
            }
            2 -> {
                // Kind 2 cancels any running fetch before it launches a new one, so at most one
                // for-you fetch started here runs at a time.
                val currentJob = viewModel.homeViewJob
                if (currentJob != null) {
                    currentJob.cancel(null)
                }
                val newJob = viewModel.viewModelScope.launch {
                    viewModel.fetchForYouTopics()
                }
                viewModel.homeViewJob = newJob
            }
            else -> {
                val refreshEvent = value as HomeRefreshEvent
                val requestedTarget = refreshEvent.homeType()
                val state = viewModel.state.value
                val currentTarget = state.homeType
                val isPlayTarget = requestedTarget == HomeType.PLAY_MOBILE
                val homeAds2Enabled = viewModel.isAdsHome2Enabled
                val adsV2Enabled = viewModel.isAdsV2Enabled
                // The ad session is active only when the requested home type is PLAY_MOBILE.
                viewModel.isAdSessionActive = isPlayTarget
                // Targeting is cleared only from the second refresh on, because the flag is set
                // true right after this check.
                if (viewModel.hasPendingRefresh) {
                    viewModel.homeAdsTargeting = null
                }
                viewModel.hasPendingRefresh = true
                val startupJob = viewModel.startupJob
                if (startupJob != null) {
                    startupJob.cancel(null)
                }
                viewModel.startupJob = viewModel.viewModelScope.launch {
                    viewModel.startHomeDataFlow()
                }
                // A changed home type updates state and reloads the home, and all of the ad
                // handling below is skipped.
                if (requestedTarget != currentTarget) {
                    viewModel.setState(TargetStateUpdater(1, requestedTarget))
                    viewModel.reloadHome(false)
                } else {
                    if (viewModel.shouldReloadHome) {
                        return
                    }
                    if (refreshEvent is HomeRefreshWithAccount && adsV2Enabled) {
                        viewModel.viewModelScope.launch {
                            viewModel.refreshAccountAds()
                        }
                    }
                    val oldAdsEnabled = viewModel.isAdsEnabled()
                    val homeAdsConfigEnabled = viewModel.isHomeAdsConfigEnabled
                    // The && binds first, so this means oldAdsEnabled || (config && home2).
                    // Example: with home2 off and ads enabled, it is true, so without V2 the
                    // collections are observed again.
                    val shouldRefreshTargeting = oldAdsEnabled || homeAdsConfigEnabled && homeAds2Enabled
                    if (!homeAds2Enabled && !viewModel.isAdsEnabled()) {
                        viewModel.viewModelScope.launch {
                            viewModel.loadHomeAds()
                        }
                    } else if (shouldRefreshTargeting && !adsV2Enabled) {
                        viewModel.observeCollectionsData(viewModel.getCollections())
                    } else if (shouldRefreshTargeting && adsV2Enabled) {
                        // Ads V2 loads only when an ad config is available; with a null config,
                        // nothing happens.
                        val targetingQuery = viewModel.getAdConfig()
                        if (targetingQuery != null) {
                            viewModel.viewModelScope.launch {
                                viewModel.loadAdsV2(targetingQuery)
                            }
                        }
                    }
                }
            }
        }
    }
}
