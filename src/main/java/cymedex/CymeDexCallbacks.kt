/*
 * Implements one function object whose behaviour is fixed by kind when it is built. Kind 0 returns
 * a copy of the UI state refreshed from remote config and use cases. Kind 1 starts a background
 * job to hydrate open articles. Any other kind logs a page change and a collection analytics
 * event. Every branch uses the shared CymeDexViewModel, and kind 1 replaces the view model's
 * pendingJob.
 */
package cymedex

import analytics.AnalyticsEvent
import analyticsinfo.ContentInfo
import app.analytics.info.NavigationInfo
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import coroutines.launch
import app.remoteconfig.FlagParam
import app.remoteconfig.StickyFlagParam
import sequenceops.filterItems
import sequenceops.flatMapItems
import sequenceops.toItemList
import text.collapseWhitespace
import text.toPascalCase

class CymeDexCallbacks(
    private val viewModel: CymeDexViewModel,
    private val kind: Int,
) : (Any?) -> Any {

    /**
     * In every branch, param must be an CymeDexUiState, or the cast throws.
     */
    override operator fun invoke(param: Any?): Any = when (kind) {
        0 -> with(viewModel) {
            with(param as CymeDexUiState) {
                // Only these four fields are replaced; every other field of the incoming state is
                // kept as it is.
                copy(
                    helpPageUrl = remoteConfigService.getString(RemoteConfigKey.INSIDER_FAQ_LINK_TO_HELP_PAGE),
                    showSponsorship = useCases.getFeatureFlagUseCase(
                        FlagParam(RemoteConfigKey.INSIDER_SPONSORSHIP_ENABLED),
                    ),
                    featuredEventVariant = useCases.getFeaturedEventVariantUseCase(),
                    isUnifiedPlayerEnabled = useCases.getExperimentBooleanUseCase(
                        StickyFlagParam(
                            flagKey = RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED,
                            default = true,
                        ),
                    ),
                )
            }
        }

        1 -> with(viewModel) {
            val state = param as CymeDexUiState
            (state.sectionsState as? SuccessState)?.let { successState ->
                val sections = successState.sections
                // Flattens all sections' articles, treating a null list as empty, and keeps those
                // with a nodeId and isOpenForAll. Example: one section has three articles, one of
                // them open with a nodeId, and another has null articles; this gives a list of
                // one, so a job is launched. An empty result, or a state that is not SuccessState,
                // leaves pendingJob untouched.
                sections.asSequence()
                    .flatMapItems { section -> section.articles.orEmpty().asSequence() }
                    .filterItems { article -> article.nodeId != null && article.isOpenForAll }
                    .toItemList()
                    .takeIf { it.isNotEmpty() }
                    ?.let { openArticles ->
                        pendingJob?.cancel()
                        // Any earlier job is cancelled first, so pendingJob only ever tracks the
                        // latest hydration.
                        pendingJob = viewModelScope.launch {
                            hydrateOpenArticles(openArticles, sections)
                        }
                    }
            }
            // Returns Unit because the function type must return Any.
            Unit
        }

        else -> with(viewModel) {
            val state = param as CymeDexUiState
            // Runs before currentPageName and previousPageName are read below, so the event takes
            // the logger's state after this call.
            navigationEventLogger.onPageChanged(
                pageName = "video_insider",
                primaryVideoType = "video",
            )
            // If the collection info is null, the event is still logged, with null contentInfo and
            // a null collection position.
            state.insiderContentCollectionInfo?.let {
                // A null type stays null; any type other than masthead is converted to PascalCase.
                ContentInfo(
                    wordCount = "",
                    crosswordLength = "",
                    // The masthead collection type is reported unchanged
                    contentType = if (it.type == "masthead") it.type else it.type?.toPascalCase(),
                    contentSubtype = it.title?.collapseWhitespace(),
                )
            }.let { contentInfo ->
                AnalyticsEvent(
                    contentInfo = contentInfo,
                    navigationInfo = NavigationInfo(
                        navigationEventLogger.currentPageName,
                        navigationEventLogger.previousPageName,
                        state.insiderContentCollectionInfo?.navigationCollectionPosition,
                    ),
                )
            }.let { collectionTap ->
                analyticsRepository.log(collectionTap, null)
            }
            Unit
        }
    }
}
