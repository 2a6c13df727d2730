/*
 * Runs one suspend lambda whose behaviour is chosen by caseIndex and feeds flow values back into
 * PodcastsFeedViewModel. Case 0 stores a bookmark state, case 1 pushes an episode into the view
 * state, and case 2 reconciles the list filter and the initialization flag from mapped sections.
 * Any other index collects episode ids from the feed sections. Every case casts data to a fixed
 * type, so each index must be paired with a matching emitted type or the cast throws a
 * ClassCastException.
 */
package app.continuelistening

import app.apm.CommonUtils
import app.callbacks.LambdaDispatcher
import app.dispatch5.ClickHandlerWrapper
import app.playback2.EpisodeMappers
import app.playback2.SeasonUtils
import podcast.PodcastFeedItem
import app.podcast.PodcastFeedSection
import app.brirarix.sync.MixedIdsParam

// Coroutine lambdas

internal class ContinueListeningCoroutine(
    private val viewModel: PodcastsFeedViewModel,
    private val caseIndex: Int,
) : suspend (Any?) -> Unit {

    override suspend fun invoke(data: Any?) {
        when (caseIndex) {
            0 -> {
                val localeSourceHost = viewModel
                localeSourceHost.localeSource = data as EpisodeBookmarkState
            }
            1 -> {
                val stateUpdater1 = viewModel
                stateUpdater1.updateState(LambdaDispatcher(data as EpisodeInfo, 29))
            }
            2 -> {
                val mappedSections = data as MappedSections
                val vm = viewModel

                // When the filter was replaced, the saved id is overwritten only if the UI still
                // shows the requested filter, so a selection made since then is not replaced by
                // this older result.
                if (mappedSections.resolvedFilterId != mappedSections.requestedFilterId) {
                    if (vm.showListFilterState.value == mappedSections.requestedFilterId) {
                        vm.savedStateHandle["show_list_filter_id"] = mappedSections.resolvedFilterId
                    }
                }

                val wasInitialized = vm.isInitialized
                // Reset only when cached rows were present before and are gone now
                val resetRequired = wasInitialized && !mappedSections.hasCachedRows

                // This is assigned after resetRequired is computed, because that check needs the
                // previous value of the flag.
                vm.isInitialized = mappedSections.hasCachedRows

                // Example: with the flag previously true and hasCachedRows false, the state resets
                // and loading clears; any other combination applies the sections through
                // ActionHandler.
                if (resetRequired) {
                    vm.updateState(ClickHandlerWrapper(25))
                    vm.loadingState.value = false
                } else {
                    vm.updateState(ActionHandler(vm, mappedSections))
                }
            }
            else -> {
                val list = data as List<PodcastFeedSection>
                val allIds = ArrayList<String>()
                val audioIds = ArrayList<String>()
                val videoIds = ArrayList<String>()

                // Null or blank ids are skipped, and an item is counted as video only if it also
                // has a usable id.
                fun collectIds(item: PodcastFeedItem) {
                    val id = item.id?.takeIf { it.isNotBlank() }?.let { id ->
                        allIds.add(id)
                        id
                    }
                    com.uber.rxdogtag.p.e(item)?.let { audioIds.add(it) }
                    if (id != null && CommonUtils.isVideo(item)) {
                        videoIds.add(id)
                    }
                }

                list.forEach { section ->
                    when (section.type) {
                        // For a TWIBLET section, the twib's name takes the place of an item id in
                        // allIds.
                        PodcastFeedSectionType.TWIBLET -> section.twib?.let { twib ->
                            twib.name?.takeIf { it.isNotBlank() }?.let { allIds.add(it) }
                            EpisodeMappers.getDescription(twib)?.let { audioIds.add(it) }
                        }
                        PodcastFeedSectionType.COLLECTIONS -> {
                            // Items from every group are flattened into one list, and a null item
                            // list counts as empty.
                            val groups = SeasonUtils.seasonsOrFallback(section)
                            val items = mutableListOf<PodcastFeedItem>()
                            groups.forEach { group -> items.addAll(group.items ?: emptyList()) }
                            items.forEach { item -> collectIds(item) }
                        }
                        // These five types read their items directly; any other type adds no ids.
                        PodcastFeedSectionType.CONTINUE_LISTENING,
                        PodcastFeedSectionType.POPULAR,
                        PodcastFeedSectionType.SUGGESTED_FOR_YOU,
                        PodcastFeedSectionType.BANG_LISTEN_IT_LATER,
                        PodcastFeedSectionType.SEEN_FOR_YOU -> section.items?.forEach { item -> collectIds(item) }
                        else -> {}
                    }
                }

                // distinct keeps the first occurrence in order, so an episode that appears in two
                // sections is listed only once.
                val combined = MixedIdsParam(allIds.distinct(), audioIds.distinct(), videoIds.distinct())
                viewModel.sectionsState.value = combined
                viewModel.expandedSectionIds.value = allIds.distinct().toSet()
            }
        }
    }
}
