/*
 * Runs one of several home screen jobs, picked by kind, when invoked as a coroutine body; the
 * receiver scope is not used. Some kinds make a single use-case call. Others collect a flow into
 * HomeStateCollector or ShowListCollector and so suspend until that flow completes or the
 * coroutine is cancelled. Kind 2 builds the show list pipeline from the fragment's item store and
 * the selected filter.
 */
package app.home3

import android.webkit.URLUtil
import app.articles.ArticleFragment
import app.articles.ShowsErrorHandler
import app.collections.CollectionItem
import app.collectors.ShowListCollector
import app.common.StartSignalLambda
import app.flows.ItemsFlow
import app.homefeed.HomeRequest
import app.homestate.LoadedHomeContent
import app.model.content.CollectionType
import app.showlist.ShowListLambda
import app.shows.ShowEntriesFlow
import app.state.StateReducer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

/** Jobs started by [HomeViewModel]; [kind] selects which one runs. */
class HomeCollectionsLambda(
    private val viewModel: HomeViewModel,
    private val kind: Int,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> viewModel.homeUseCases.homeRefresh.start()
            1 -> {
                val vm = viewModel
                vm.homeUseCases.loadHome.execute(HomeRequest(vm.homeRequestKey()))
            }
            2 -> {
                val vm = viewModel
                val controller = vm.showListController
                val filterId = vm.savedStateHandle.get<String>("home_show_list_filter_id")
                val selectedFilter = controller.selectedFilter
                // The saved filter id, which may be null, is written to both the observable filter
                // and the controller field before the pipeline starts, so the combine below begins
                // from the restored selection.
                selectedFilter.value = filterId
                controller.currentFilterId = filterId
                val fragment = controller.repositoryRef.value as ArticleFragment
                val shows = ItemsFlow(fragment.store.items, 16).distinctUntilChanged()
                // transformLatest cancels the work for an older item list as soon as a newer one
                // arrives.
                val latest = shows.transformLatest(ShowListLambda(null, fragment.showsSource, 14))
                val entries = ShowEntriesFlow(latest, 1).distinctUntilChanged()
                // Upstream errors go to ShowsErrorHandler, and flowOn moves everything above it
                // onto the fragment's IO dispatcher while collection stays in the caller's
                // context.
                val loaded = entries.catch(ShowsErrorHandler(3, 0, null)).flowOn(fragment.ioDispatcher)
                // A new show list or a filter change re-runs the combine, and distinctUntilChanged
                // drops results equal to the previous one.
                combine(loaded, selectedFilter, ShowListLambda(controller, null, 7))
                    .distinctUntilChanged()
                    .collect(ShowListCollector(vm, 2))
            }
            3 -> viewModel.homeUseCases.userSettings.observe().collect(HomeStateCollector(viewModel, 0))
            // onStart runs StartSignalLambda before the trigger flow's first value.
            4 -> viewModel.homeUseCases.refreshTrigger.asFlow(Unit)
                .onStart(StartSignalLambda(2, 3, null))
                .collect(HomeStateCollector(viewModel, 1))
            5 -> viewModel.homeUseCases.feedbackState.observe().collect(HomeStateCollector(viewModel, 2))
            6 -> viewModel.homeUseCases.syncManager.sync()
            7 -> viewModel.playbackState.observe().collect(HomeStateCollector(viewModel, 3))
            8 -> {
                val vm = viewModel
                val content = vm.homeState().state.value.content
                // Image ids of all non-TWIB collections that are not already URLs.
                val ids = (content as? LoadedHomeContent)?.collections
                    ?.filter { it.type != CollectionType.TWIB_COLLECTION }
                    ?.flatMap { it.imageIds() }
                    ?.filter { !URLUtil.isValidUrl(it) }
                    ?: emptyList()
                // Content that is not LoadedHomeContent gives an empty list, so the loader is
                // skipped; for a collection holding one plain id and one full URL, only the plain
                // id is loaded.
                if (ids.isNotEmpty()) {
                    vm.collectionImageLoader.load(ids)
                }
            }
            else -> {
                val enabled = viewModel.homeUseCases.subscriptionCheck.isSubscribed()
                viewModel.updateState(StateReducer(enabled, 17))
            }
        }
    }
}
