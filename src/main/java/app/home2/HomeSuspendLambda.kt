/*
 * Extension functions on HomeViewModel that each run one home-screen job, either a one-shot call
 * or a flow collected until the caller's coroutine is cancelled. Most flows are collected by a
 * HomeFlowCollector built from the view model and a different integer per source, so each source's
 * values stay apart. observeListFilter first seeds the selected filter from settings, then
 * combines the repository's sections with that filter. prefetchCollectionContent reads the current
 * UI state once and does not observe later changes.
 */
package app.home2

import android.webkit.URLUtil
import app.home.Success
import audio.TtsAudioRequest
import collectors.StateCollector
import common.FlowStarter
import content.CollectionType
import errors.FlowErrorHandler
import listing.HomeListRepository
import mapping.MappedFlow
import merging.CombinedFlow
import providers.ListProvider
import reducers.StateReducer
import resources.LocalResourceProvider
import sections.SectionFlow
import transforms.FlowTransform
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

suspend fun HomeViewModel.awaitConsentConfig() { useCases.checkConsentOverride.awaitLoadedConfig() }

suspend fun HomeViewModel.checkTtsAudioUpdates() { useCases.checkTtsAudioUpdates.execute(TtsAudioRequest(ttsRequest())) }

suspend fun HomeViewModel.observeListFilter() {
        val mixedHelper = mixedHelper
        // The stored setting must be a String; a missing or differently typed value makes this
        // cast throw.
        val listFilterId = settingsStore.get("home_show_list_filter_id") as String
        val selectedFilter = mixedHelper.selectedFilter
        // The observable and the id are both set before collecting, so the combine below starts
        // from the saved filter.
        selectedFilter.value = listFilterId
        mixedHelper.selectedFilterId = listFilterId
        val repository = (mixedHelper.listProvider as ListProvider).repository as HomeListRepository
        // Repeated equal filters are dropped, so transformLatest does not restart the section load
        // for a value it already has.
        val filters = MappedFlow(repository.settings.filters, 8).distinctUntilChanged()
        // transformLatest cancels an unfinished load when a newer filter arrives, and flowOn runs
        // all the upstream work on the repository's dispatcher.
        val sections = SectionFlow(filters.transformLatest(FlowTransform(null, repository.dataSource, 12)), 1)
            .distinctUntilChanged()
            .onCompletion(FlowErrorHandler(3, 2, null))
            .flowOn(repository.dispatcher)
        // The combined value is passed on only when it differs from the previous one, and
        // collection runs in the caller's context.
        CombinedFlow(8, sections, selectedFilter, FlowTransform(mixedHelper, null, 3))
            .distinctUntilChanged()
            .collect(StateCollector(this, 3))
}

suspend fun HomeViewModel.observeLocalResourceEvents() {
        (localResourceProviderHolder as LocalResourceProvider).events.collect(HomeFlowCollector(this, 0))
}

suspend fun HomeViewModel.observeBookmarks() {
        useCases.observeBookmarks.flow().collect(HomeFlowCollector(this, 1))
}

suspend fun HomeViewModel.observeCalendarStatus() {
        useCases.calendarStatus.observe(Unit)
            .onStart(FlowStarter(2, 4, null))
            .collect(HomeFlowCollector(this, 2))
}

suspend fun HomeViewModel.observeConfig() {
        useCases.configSource.fetchConfig()
            .collect(HomeFlowCollector(this, 3))
}

suspend fun HomeViewModel.initializeAds() {
        useCases.adsInitializer.i()
}

suspend fun HomeViewModel.observeEvents() {
        eventHandler.events()
            .collect(HomeFlowCollector(this, 4))
}

/**
 * Only a Success result adds ids, and TWIB_COLLECTION entries are skipped. For example, ids "a1"
 * and a full http address give just "a1".
 */
suspend fun HomeViewModel.prefetchCollectionContent() {
        // Content entries that are not plain URLs are queued for prefetching.
        val prefetchUrls = when (val result = uiStore.state.value.result) {
            is Success -> result.contents
                ?.filter { content -> content.type != CollectionType.TWIB_COLLECTION }
                ?.flatMap { content -> content.contentIds() }
                ?.filter { url -> !URLUtil.isValidUrl(url) }
                ?: emptyList()
            else -> emptyList()
        }
        // With no ids, for example on a non-Success state, the coordinator is never called.
        if (prefetchUrls.isNotEmpty()) {
            prefetchCoordinator.queueUrls(prefetchUrls)
        }
}

suspend fun HomeViewModel.loadFeatureStatus() {
        val enabled = useCases.multiPurposeAdapter.check()
        // The checked flag is applied to the view model's state through a reducer.
        updateState(StateReducer(enabled, 18))
}
