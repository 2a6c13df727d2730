/*
 * Drives the For You topic management screen: it loads topic collections, tracks the topics the
 * user taps, and bulk-follows that selection on confirm. UI input arrives as actions in
 * handleAction; results go out as state updates (tab content, selected tab, refresh and snackbar
 * flags) and one-off modal or close events. selectedTopics is the pending selection, filled and
 * emptied by SelectTopic and cleared by dismiss. lastTab is set by Confirm and read once by
 * dismiss. The alert dialog's buttons feed back in as DismissScreen and Confirm actions, so they
 * follow the same path as any other input.
 */
package app.collections

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics4.AnalyticsRepository
import app.analytics.event.PageViewEvent
import app.dialog.AlertDialogManager
import app.di4.AllTopicsAlertDialogFactory
import app.foryou.tabs.TopicsTab
import app.diagnostics.AllTopicsAlertDialog
import app.mvi.BaseMviViewModel
import app.navigation.state.ScreenManager
import app.navigation.state.TabsScreenTracker
import app.remoteconfig.FlagParam
import app.remoteconfig.GetFlagUseCase
import app.ads4.TaggedDispatcher
import app.common.BulkFollowAllTopicsUseCase
import analytics.info.NavigationInfo
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AllTopicsViewModel(
    private val loadAllTopicsDataUseCase: TaggedDispatcher,
    private val bulkFollowAllTopicsUseCase: BulkFollowAllTopicsUseCase,
    allTopicsAlertDialogFactory: AllTopicsAlertDialogFactory,
    private val screenManager: ScreenManager,
    private val alertDialogManager: AlertDialogManager,
    private val analyticsRepository: AnalyticsRepository,
    private val getFeatureFlagUseCase: GetFlagUseCase,
    savedStateHandle: SavedStateHandle,
) : BaseMviViewModel<AllTopicsState, AllTopicsAction, AllTopicsEvent>() {

    /**
     * Read once from saved state. A missing key gives 0, the following tab. It is used only when
     * the feature flag is on.
     */
    private val defaultTabIndex = savedStateHandle.get<Int>("default_tab_index") ?: 0
    private var backgroundJob: Job? = null
    private var topicsJob: Job? = null
    /**
     * Set only by Confirm and cleared by dismiss, where it decides whether the dismissal is
     * tracked.
     */
    private var lastTab: TopicsTab? = null
    /**
     * The dialog callbacks go through sendAction rather than calling methods directly, so every
     * dialog result passes through handleAction.
     */
    val topicsAlertDialog: AllTopicsAlertDialog =
        allTopicsAlertDialogFactory.createTopicsAlertDialog(
            onDismiss = { dispatchAction(AllTopicsAction.DismissScreen) },
            onConfirm = { dispatchAction(AllTopicsAction.Confirm) },
        )

    /**
     * Each slug appears here at most once, because SelectTopic only adds a slug that is not
     * already present. AllTopicsCallback also reads this list.
     */
    val selectedTopics = mutableListOf<TagAllTopicsInfo>()

    /**
     * Runs after the property initializers above, so selectedTopics and lastTab already exist when
     * the first load and screen report happen.
     */
    init {
        loadCollections()
        reportScreenView()
    }

    override fun createInitialState(): AllTopicsState {
        val forYouTopicsEnabled = getFeatureFlagUseCase.isEnabled(
            FlagParam(RemoteConfigKey.FOR_YOU_MANAGE_TOPICS_ENABLED),
        )
        // Without the tabs, the all topics tab is the one shown
        val selectedTab = if (forYouTopicsEnabled) defaultTabIndex else 1
        // With the flag off there are no tab items, and selectedTab stays fixed at 1.
        val topicsTabItem = if (forYouTopicsEnabled) {
            listOf(FollowingTabItem(), AllTopicsTabItem())
        } else {
            emptyList()
        }
        return AllTopicsState(
            tabContent = TabContent.IsLoading,
            snackbarTopics = null,
            forYouTopicsEnabled = forYouTopicsEnabled,
            topicsTabItem = topicsTabItem,
            selectedTab = selectedTab,
        )
    }

    override fun handleAction(action: AllTopicsAction) {
        when (action) {
            is SelectTab -> {
                // Switching tabs drops a pending selection through dismiss(isTab = true), which
                // skips tracking. The `!= true` check also covers a null topicsJob, so the
                // selection is kept only while a bulk follow is running.
                if (selectedTopics.isNotEmpty() && topicsJob?.isActive != true) {
                    dismiss(isTab = true)
                }

                // The state is updated only when the tab actually changes, but the screen view
                // below is reported on every SelectTab.
                if (state.value.selectedTab != action.tabPosition) {
                    updateState { it.copy(selectedTab = action.tabPosition) }
                }

                reportScreenView()
            }

            is AllTopicsAction.DismissScreen -> {
                dismiss(false)
            }
            is AllTopicsAction.Retry -> {
                loadCollections()
            }
            is AllTopicsAction.Unfollow, is AllTopicsAction.Confirm -> {
                dispatchEvent(AllTopicsEvent.Modal(ModalState.Loading))

                // Unfollow and Confirm share this path, but only Confirm records lastTab. A
                // selectedTab of 1 gives ALL_TOPICS, and any other value, such as 0, gives
                // FOLLOWING.
                if (action is AllTopicsAction.Confirm) {
                    lastTab = if (state.value.selectedTab == 1) {
                        TopicsTab.ALL_TOPICS
                    } else {
                        TopicsTab.FOLLOWING
                    }
                }

                // The earlier request is cancelled so that only the latest bulk follow can update
                // state or close the modal.
                topicsJob?.cancel()
                topicsJob = viewModelScope.launch {
                    bulkFollowAllTopicsUseCase(
                        BulkFollowAllTopicsUseCase.Params(
                            followedTags = extractValues(selectedTopics),
                        ),
                    )
                        .onSuccess {
                            // The Following tab is asked to refresh only on success. The modal
                            // closes on either outcome.
                            updateState { it.copy(shouldRefreshFollowingTab = true) }
                            dispatchEvent(AllTopicsEvent.Modal(ModalState.Close))
                        }
                        .onFailure {
                            dispatchEvent(AllTopicsEvent.Modal(ModalState.Close))
                        }
                }
            }

            is AllTopicsAction.SelectTopic -> {
                // This flag is set on every topic tap, before the selection is toggled.
                updateState { it.copy(shouldRefreshAllTopicsTab = true) }

                // Membership is by slug. Tapping the same topic twice adds it on the first tap and
                // removes it on the second.
                val isTopicSelected = action.topicItem.slug in extractValues(selectedTopics)
                if (isTopicSelected) {
                    val topicToRemove =
                        selectedTopics.firstOrNull { topic -> topic.slug == action.topicItem.slug }
                    // TagAllTopicsInfo equality compares only slugs, so this removes the stored
                    // entry even if its other fields differ from the tapped item.
                    selectedTopics.remove(topicToRemove)

                    if (selectedTopics.isEmpty()) {
                        dispatchEvent(AllTopicsEvent.Modal(ModalState.Close))
                    }
                } else {
                    val tabContent = state.value.tabContent
                    // The topic's current isFollowed value is looked up in the loaded data. It
                    // searches both plain collections' tags and the tags inside each section
                    // group, and takes the first slug match.
                    val followedNewStatus = if (tabContent is TabContent.CollectionsSuccess) {
                        tabContent.collections.flatMap { collectionContent ->
                            when (collectionContent) {
                                is TopicCollection -> {
                                    collectionContent.tags
                                }

                                is TopicSection -> {
                                    collectionContent.groups.flatMap { it.tags }
                                }
                            }
                        }.firstOrNull { it.slug == action.topicItem.slug }?.isFollowed
                    } else {
                        null
                    }

                    // The value is null when content is not loaded or the slug is not found, and
                    // in that case the tap adds nothing.
                    if (followedNewStatus != null) {
                        selectedTopics.add(
                            TagAllTopicsInfo(
                                slug = action.topicItem.slug,
                                title = action.topicItem.title,
                                collectionTitle = action.topicItem.collectionTitle,
                                collectionPosition = action.topicItem.collectionPosition,
                                isFollowed = followedNewStatus,
                            ),
                        )
                        // The modal opens when the selection goes from empty to its first entry.
                        if (selectedTopics.size == 1) {
                            dispatchEvent(AllTopicsEvent.Modal(ModalState.Open))
                        }
                    }
                }
            }

            is AllTopicsAction.RestoreState -> {
                updateState { it.copy(shouldRefreshAllTopicsTab = true) }
                dispatchEvent(AllTopicsEvent.CloseScreen)
            }
        }
    }

    private fun loadCollections() {
        // Loading is shown before the request starts, so a Retry replaces the error state with
        // loading.
        updateState { it.copy(tabContent = TabContent.IsLoading) }
        viewModelScope.launch {
            loadAllTopicsDataUseCase(Unit)
                .onSuccess { collections ->
                    updateState {
                        it.copy(
                            tabContent = TabContent.CollectionsSuccess(
                                collections = collections,
                            ),
                        )
                    }
                }
                .onFailure {
                    updateState {
                        it.copy(
                            tabContent = TabContent.HasError,
                        )
                    }
                }
        }
    }

    /**
     * The snackbar is built from selectedTopics before the list is cleared below. Reversing that
     * order would give an empty snackbar.
     */
    private fun dismiss(isTab: Boolean) {
        updateState {
            it.copy(
                snackbarTopics = TabContent.UpdateSnackbarTopics(
                    tags = extractValues(selectedTopics),
                ),
            )
        }
        dispatchEvent(AllTopicsEvent.Modal(ModalState.Close))

        // True when no tab was stored or the stored tab is the all topics tab
        val isLastTabAllTopics = lastTab?.takeIf { it != TopicsTab.ALL_TOPICS } == null

        // Tracking happens only for non-tab dismissals. For example, after a Confirm on tab 0,
        // lastTab is FOLLOWING, takeIf keeps it, the value is non-null, and no event is sent.
        if (!isTab && isLastTabAllTopics) {
            analyticsRepository.track(
                PageViewEvent(
                    navigationInfo = buildNavigationInfo(),
                ),
                null,
            )
        }

        selectedTopics.clear()

        // Resetting lastTab stops an older Confirm from affecting the next dismissal.
        lastTab = null
    }

    private fun reportScreenView() {
        with(state.value) {
            // Tab 1 maps to the all topics feed. Every other index, including 0, maps to
            // following.
            val feedType = when (this.selectedTab) {
                1 -> "for_you_all_topics"
                else -> "for_you_following"
            }

            screenManager.trackScreen(feedType, "for_you")
        }

        // Navigation info is built after updateScreen, so it reads the screen manager after that
        // update.
        analyticsRepository.track(
            PageViewEvent(
                navigationInfo = buildNavigationInfo(),
            ),
            null,
        )
    }

    companion object {
        /**
         * Declared as an extension inside the companion so it can reach the private screenManager.
         * It combines the current tab from tabProvider with the current and previous domain data.
         */
        private fun AllTopicsViewModel.buildNavigationInfo() = (screenManager as? TabsScreenTracker).run {
            val currentTab = this?.tabsScreenManager
            NavigationInfo(
                contentSource = this?.lastDomain.orEmpty(),
                previousPage = this?.previousPage.orEmpty(),
                navigationTabName = currentTab?.tabName,
                navigationTabPosition = currentTab?.tabIndex,
            )
        }
    }
}
