/*
 * Runs one of twenty unrelated coroutine bodies as a single suspend function object, choosing the
 * body by the case index given at construction. Each branch casts the stored receiver to the type
 * it expects and reads its flag from the constructor. Case 2 alone reads its flag from the
 * invocation argument. Several branches move work onto another dispatcher by handing a task object
 * to withContext, and case 13 does this with a nested instance of this same class. Every branch
 * except case 5 ends with Unit as its result.
 */
package app.coroutine

import access.Cancelled
import access.Denied
import access.DenialReason
import access.FollowTopicAccessRequest
import accesscheck.AccessChecker
import accessresolver.DefaultAccessResolver
import account.AccountRepository
import alerts.AlertsPreferencesManager
import alerts.SaveAlertsTask
import alertsfetch.FetchAlertsTask
import alertsmapping.toAlertPreferences
import app.ads.errors.ErrorEvent
import analyticstracking.AnalyticsTracker
import androidx.compose.runtime.State
import apperrors.toAppError
import article.ArticleViewModel
import articlestate.ArticleReducer
import availability.AvailabilityViewModel
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.home.tabs.HomeTabItem
import com.priraro.liskov.core.model.menu.MenuItemType
import com.priraro.liskov.core.network.model.foryou.AlertsConfigurationResponse
import errorreducer.ErrorReducer
import errorsources.ErrorSource
import errortypes.toErrorType
import experience.HomeExperience
import featureflags.FeatureFlag
import featureflags.FeatureToggle
import feed.ErrorContent
import feed.FeedListReducer
import feed.FeedReducer
import feed.FeedUiState
import app.feed.events.FeedViewModel
import feedreducer.FeedContentReducer
import feedrepository.FeedRepository
import flagreducer.FlagStateReducer
import followtopics.FollowTopicsViewModel
import followtopics.OpenTab
import followtopics.ShowUpgrade
import home.HomeViewModel
import homereducer.HomeStateReducer
import hometabs.HomeTabsRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import notificationsettings.NotificationSettingsViewModel
import ol1.d_2
import outcome.Failure
import outcome.Outcome
import outcome.Success
import app.playback3.PlaybackController
import player.PlaylistPlayerTask
import player.PlaylistPlayerViewModel
import playerreducer.PlayerResetReducer
import playlistsync.PlaylistSyncManager
import playlisttracking.PlaylistTrackingInfo
import playlistui.PlaylistSection
import podcastdata.PodcastRepository
import podcasts.PodcastsViewModel
import preferences.PreferencesRepository
import repositorytasks.RepositoryTask
import settings.DefaultSettingsRepository
import settingsscreen.SettingsViewModel
import snackbarreducer.ErrorSnackbarReducer
import statemappers.VideosStateMapper
import strings.AndroidStringProvider
import tabitems.HomeTab
import tabitems.TopicTab
import tabrequests.HomeTabsRequest
import tabs.FollowTab
import tabsreducer.TabsReducer
import toggle.ToggleViewModel
import topics.TopicsController
import uimessages.OfflineError
import uimessages.SnackbarAction
import uimessages.SnackbarMessage
import usecaseparams.RefreshFeedParams
import valueflows.ValueFlow
import videofeed.PlaylistRequest
import videofeed.VideoFeedRequest
import videohome.VideoHomeAction
import videohome.VideoHomeViewModel
import videomapping.toVideoItems
import videostate.VideoPage
import videostate.VideosPhase
import videostate.VideosState
import videostate.shareVideosState

/**
 * Runs one of several suspend bodies against [receiver], chosen by [caseIndex].
 * Case 2 takes its flag from the invocation argument, all others use [enabled].
 */
class SwitchingSuspendTask(
    private val receiver: Any,
    private val enabled: Boolean,
    private val caseIndex: Int,
) : suspend (Any?) -> Any? {

    /**
     * Leaves enabled false, for cases that ignore the flag or want its false path; for example,
     * case 4 then does nothing.
     */
    constructor(receiver: Any, caseIndex: Int) : this(receiver, false, caseIndex)

    /**
     * Sets the same fields as the primary constructor with the first two parameters in the other
     * order, so receiver and enabled are told apart by type rather than position.
     */
    constructor(enabled: Boolean, receiver: Any, caseIndex: Int) : this(receiver, enabled, caseIndex)

    /**
     * No step checks the receiver before a branch casts it, so pairing a case index with a
     * receiver of another type throws a ClassCastException at that branch's first cast.
     */
    override suspend fun invoke(argument: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val selectionManager = receiver as cm.h2_2
                val cancelSelection = enabled
                // Text is taken only when the zn.p0.d check on t().b is false and f is not an
                // fo.t; in every other case the branch returns Unit without changing anything.
                val selectedText = if (!zn.p0.d(selectionManager.t().b) && selectionManager.f !is fo.t) {
                    val text = q4.c_2.D(selectionManager.t())
                    // With enabled set, a new value is built from t().a and a range whose start
                    // and end are both the zn.p0.f offset. It is handed to c, and x then receives
                    // None, all before the text is passed on.
                    if (cancelSelection) {
                        val newCursorOffset = zn.p0.f(selectionManager.t().b)
                        val newValue = cm.h2_2.j(
                            selectionManager.t().a,
                            jk1.b_2.a(newCursorOffset, newCursorOffset)
                        )
                        selectionManager.c.invoke(newValue)
                        selectionManager.x(ol.o1_2.None)
                    }
                    text
                } else {
                    null
                }
                // Nothing reaches h when no text was taken, and the safe call skips setClipEntry
                // when h is null.
                if (selectedText == null) {
                    return Unit
                }
                selectionManager.h?.setClipEntry(fl.c_2.a(selectedText))
            }
            1 -> {
                val repository = (receiver as ToggleViewModel).repository
                // Runs the repository task on the repository's own dispatcher and discards its
                // result.
                withContext(repository.dispatcher, RepositoryTask(repository, enabled, 23))
            }
            2 -> {
                // A null or non-Boolean argument makes this cast throw before sync is reached.
                val value = argument as Boolean
                d_2.a.a("start sync playlist")
                (receiver as PlaylistSyncManager).sync(null, false, value)
            }
            3 -> {
                val viewModel = receiver as VideoHomeViewModel
                val stringProvider = viewModel.strings
                val feedUseCase = viewModel.feedUseCase
                val playGlobalLaunchEnabled = feedUseCase.remoteConfig.featureFlags.isEnabled(
                    FeatureFlag(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true)
                )
                // The insider toggle counts only while play global launch is off; with both on,
                // insiderEnabled is false.
                val insiderEnabled = feedUseCase.remoteConfig.featureToggles.isEnabled(
                    FeatureToggle(RemoteConfigKey.INSIDER_ENABLED, false, 6)
                ) && !playGlobalLaunchEnabled
                // The flags are written to state before the feed request, so they are set even
                // when loading fails.
                viewModel.update(FlagStateReducer(1, insiderEnabled, playGlobalLaunchEnabled))
                val result = feedUseCase.videoFeedRepository.loadFeed(VideoFeedRequest(enabled))
                result.onSuccess { homeFeed ->
                    val logger = d_2.a
                    logger.a("loadVideoHomeFeed success ${homeFeed.playlists.size}")
                    val partialError = homeFeed.error
                    // A feed can load and still carry an error. In that case a retry snackbar is
                    // built with offline wording for OfflineError and generic wording otherwise,
                    // and the retry string serves as both label and description.
                    val snackbar = if (partialError != null) {
                        val errorType = toErrorType(partialError)
                        logger.a("loadVideoHomeFeed success with partial error $errorType")
                        val title = if (errorType == OfflineError) {
                            (stringProvider as AndroidStringProvider).getString(R.string.snackbar_network_offline)
                        } else {
                            (stringProvider as AndroidStringProvider).getString(R.string.snackbar_generic_error)
                        }
                        val actionLabel = (stringProvider as AndroidStringProvider).getString(R.string.str_retry)
                        val actionDescription = (stringProvider as AndroidStringProvider).getString(R.string.str_retry)
                        SnackbarMessage(
                            title,
                            null,
                            true,
                            SnackbarAction(actionLabel, actionDescription, VideoHomeAction(viewModel, 2)),
                            VideoHomeAction(viewModel, 3),
                            6
                        )
                    } else {
                        null
                    }
                    // Each section's tracking info records its position, so three playlists are
                    // tracked as indices 0, 1 and 2 in feed order.
                    val sections = homeFeed.playlists.mapIndexed { index, playlist ->
                        val tracking = PlaylistTrackingInfo(index, playlist.playlistId, playlist.type, playlist.name)
                        val videos = toVideoItems(playlist.videos, tracking, viewModel.accessibilityPrefix)
                        // Only vertical carousels observe their playlist from the repository.
                        // Every other type gets a fixed flow holding one default state with an
                        // empty page.
                        val videosFlow = if (playlist.type == "vertical-carousel") {
                            feedUseCase.playlistRepository.observePlaylist(PlaylistRequest(playlist.playlistId, false))
                        } else {
                            ValueFlow(
                                VideosState(
                                    ValueFlow(VideoPage(emptyList(), null, null), 13),
                                    VideosState.defaultStatus,
                                    VideosState.defaultConfig,
                                    VideosPhase.DEFAULT
                                ),
                                13
                            )
                        }
                        // The mapped state is shared within the view model's scope, so it stays
                        // active as long as that scope does.
                        val videosState = shareVideosState(
                            VideosStateMapper(2, videosFlow, tracking, viewModel),
                            viewModel.scope
                        )
                        PlaylistSection(playlist.name, playlist.type, playlist.playlistId, videos, videosState)
                    }
                    // Sections and the optional snackbar reach state together in one update.
                    viewModel.update(FeedContentReducer(24, sections, snackbar))
                }
                // Runs only on failure: the error goes to state, then it is converted to an app
                // error and tracked with VIDEO_HOME_FEED as the source.
                result.exceptionOrNull()?.let { error ->
                    d_2.a.a("loadVideoHomeFeed failed $error")
                    viewModel.update(ErrorReducer(2, error))
                    val appError = toAppError(error)
                    (viewModel.analytics as AnalyticsTracker).track(
                        ErrorEvent(appError.toAnalyticsError(ErrorSource.VIDEO_HOME_FEED))
                    )
                }
            }
            4 -> {
                // With enabled false nothing runs; otherwise a() is called after 50 ms, and
                // cancelling the coroutine during that wait skips the call.
                if (enabled) {
                    delay(50L)
                    (receiver as wm.a0_2).a()
                }
            }
            5 -> {
                // The only branch whose result is not Unit: whatever refresh returns is passed
                // back to the caller.
                return (receiver as AccountRepository).refresh(enabled)
            }
            6 -> {
                val viewModel = receiver as NotificationSettingsViewModel
                val torlaLiaEnabled = viewModel.featureToggles.isEnabled(
                    FeatureToggle(RemoteConfigKey.PREFERENCE_CENTRE_V1_ENABLED, false, 6)
                )
                val configured: Boolean = viewModel.alertsRepository.isConfigured()
                // Both values reach state in one update, after the configured check has finished.
                viewModel.update(FlagStateReducer(3, torlaLiaEnabled, configured))
            }
            7 -> {
                // The 300 ms wait starts only when enabled, and cancelling the coroutine during it
                // prevents the call.
                if (!enabled) {
                    return Unit
                }
                delay(300L)
                (receiver as ll.a_2).a()
            }
            8 -> {
                val viewModel = receiver as AvailabilityViewModel
                // Exactly one of the two outcomes is shown, decided by checkAvailability for the
                // given flag.
                if (viewModel.checkAvailability(enabled)) {
                    viewModel.showAvailable()
                } else {
                    viewModel.showUnavailable()
                }
            }
            9 -> {
                val viewModel = receiver as HomeViewModel
                val tabsUseCase = viewModel.tabsUseCase
                val homeExperience = (tabsUseCase.preferences as PreferencesRepository).getHomeExperience()
                val homePlayEnabled = (viewModel.settingsRepository as DefaultSettingsRepository)
                    .getBoolean(RemoteConfigKey.HOME_PLAY_ENABLED, false)
                // The PLAY experience with the home play setting on skips tab loading and ends in
                // the same state update as the empty-tabs fallback.
                if (homeExperience == HomeExperience.PLAY && homePlayEnabled) {
                    viewModel.update(HomeStateReducer(23))
                    return Unit
                }
                val result = (tabsUseCase.tabsRepository as HomeTabsRepository)
                    .getTabs(HomeTabsRequest(enabled, homeExperience))
                // A failed request is treated like an empty list, so both cases end in
                // HomeStateReducer(23).
                val homeTabs: List<HomeTabItem> = result.getOrNull() ?: emptyList()
                if (homeTabs.isNotEmpty()) {
                    // Checked on the raw list before unsupported types are dropped.
                    val hasHomeTab = homeTabs.any { it.type == MenuItemType.HOME }
                    // Only HOME and TOPIC items become tabs; items of any other type are dropped.
                    var items = homeTabs.mapNotNull { item ->
                        when (item.type) {
                            MenuItemType.HOME -> HomeTab(item.title)
                            MenuItemType.TOPIC -> TopicTab(item.title, item.id, item.key)
                            else -> null
                        }
                    }
                    // The home tab always leads, even when the backend leaves it out
                    if (!hasHomeTab) {
                        // For example, TOPIC A and TOPIC B with no HOME become the home title,
                        // then A, then B.
                        items = listOf(HomeTab(viewModel.homeTitleProvider.getHomeTitle())) + items
                    }
                    viewModel.update(TabsReducer(items, 24))
                    // Index 0 is always the home tab here, whether it came from the list or was
                    // added above.
                    viewModel.selectTab(0)
                    return Unit
                }
                viewModel.update(HomeStateReducer(23))
            }
            10 -> {
                (receiver as PlaybackController).setEnabled(enabled)
            }
            11 -> {
                (receiver as DefaultSettingsRepository).store.save(enabled)
            }
            12 -> {
                if (enabled) {
                    delay(500L)
                    ((receiver as State<*>).value as () -> Unit).invoke()
                }
            }
            13 -> {
                val settingsRepository = (receiver as SettingsViewModel).settingsRepository as DefaultSettingsRepository
                // Runs case 11 of this class on the settings repository's dispatcher, so the store
                // save happens there with the same enabled value.
                withContext(settingsRepository.dispatcher, SwitchingSuspendTask(settingsRepository, enabled, 11))
            }
            14 -> {
                val viewModel = receiver as FeedViewModel
                // FeedReducer(6) and FeedReducer(7) bracket the refresh, with isRefreshing set
                // just before the request.
                viewModel.update(FeedReducer(6))
                viewModel.isRefreshing = true
                // The refresh is always forced with true; enabled affects only the load that
                // follows.
                val refreshResult = (viewModel.dependencies.feedRepository as FeedRepository)
                    .refresh(RefreshFeedParams(true))
                if (refreshResult is Failure) {
                    val error = refreshResult.error
                    // No snackbar when the screen already shows an error
                    if ((viewModel.store().state.value as FeedUiState).content !is ErrorContent) {
                        val appError = toAppError(error)
                        viewModel.update(
                            ErrorSnackbarReducer(appError, appError.toAnalyticsError(ErrorSource.FEED), 1)
                        )
                    }
                }
                // Runs whether the refresh succeeded or failed, and is followed by load with the
                // enabled flag.
                viewModel.update(FeedReducer(7))
                viewModel.load(enabled)
            }
            15 -> {
                val viewModel = receiver as PodcastsViewModel
                val episodesSource = viewModel.useCases.episodesSource
                // Only a successful result updates state; a failure leaves the list unchanged and
                // shows nothing.
                val result = (episodesSource.repository as PodcastRepository).getItems("episode", enabled)
                result.onSuccess { episodes ->
                    viewModel.update(FeedListReducer(episodes, 3))
                }
            }
            16 -> {
                (receiver as TopicsController).load(enabled)
            }
            17 -> {
                val viewModel = receiver as ArticleViewModel
                // ArticleReducer(28) precedes loading and ArticleReducer(29) follows tracking, so
                // the two updates bracket the whole sequence.
                viewModel.update(ArticleReducer(28))
                viewModel.loadContent(true)
                viewModel.setLoaded(true, enabled)
                val currentArticle = viewModel.currentArticle
                // A view is tracked only when an article is present after setLoaded.
                if (currentArticle != null) {
                    viewModel.trackView(currentArticle.id)
                }
                viewModel.update(ArticleReducer(29))
            }
            18 -> {
                val manager = receiver as AlertsPreferencesManager
                d_2.a.a("Fetching Notification Preferences [forceRefresh=true]")
                // The channel flag is read before the fetch and later passed to the mapping.
                val channelPreferencesEnabled = manager.remoteConfigProvider
                    .getBoolean(RemoteConfigKey.PREFERENCE_CENTRE_V2_ENABLED, false)
                val remoteSource = manager.remoteSource
                // The fetch runs on the remote source's dispatcher. Any outcome other than Success
                // leaves local preferences untouched.
                val fetched = withContext(remoteSource.dispatcher, FetchAlertsTask(remoteSource, 22)) as Outcome<*>
                if (fetched is Success<*>) {
                    val response = fetched.value as AlertsConfigurationResponse
                    val localRepo = manager.localRepo
                    val alertPreferences = toAlertPreferences(response, channelPreferencesEnabled)
                    // Mapped preferences are saved on the local repository's dispatcher, separate
                    // from the fetch dispatcher.
                    withContext(localRepo.dispatcher, SaveAlertsTask(localRepo, alertPreferences, 1))
                }
            }
            19 -> {
                val viewModel = receiver as PlaylistPlayerViewModel
                val queue = viewModel.queue
                // A locked player is left exactly as it is, including its jobs, queue and lists.
                if (viewModel.isLocked()) {
                    return Unit
                }
                if (enabled) {
                    viewModel.playbackController.setStopped(true)
                }
                // Both jobs are cancelled and their references cleared before the queue and lists
                // are emptied.
                viewModel.loadJob?.cancel()
                viewModel.loadJob = null
                viewModel.prefetchJob?.cancel()
                viewModel.prefetchJob = null
                queue.reset()
                viewModel.loadedItems.clear()
                viewModel.pendingItems.clear()
                // Cached items and the cache survive the reset unless clearOnReset is set.
                if (viewModel.clearOnReset) {
                    viewModel.cachedItems.clear()
                    viewModel.cache.clear()
                }
                // The selected id is copied into the queue only when enabled and syncSelection are
                // both true.
                if (enabled && viewModel.syncSelection) {
                    queue.playlistId = (viewModel.preferences as PreferencesRepository).getSelectedId()
                }
                viewModel.update(PlayerResetReducer(enabled, 28))
                // The reset state is published first, and the new load task is dispatched only
                // after a 250 ms pause.
                delay(250L)
                viewModel.dispatch(PlaylistPlayerTask(viewModel, true, 0))
            }
            else -> {
                // Any case index outside 0 to 19, negative values included, lands in this branch.
                val viewModel = receiver as FollowTopicsViewModel
                val useCases = viewModel.useCases
                // With the unified resolver flag off, the older access check decides on its own
                // and the resolver is never called.
                if (!useCases.featureFlags.isEnabled(
                        FeatureFlag(RemoteConfigKey.UNIFIED_ACCESS_RESOLVER_ENABLED, false)
                    )
                ) {
                    val hasAccess: Boolean = (useCases.accessChecker as AccessChecker).hasAccess()
                    if (!hasAccess) {
                        viewModel.send(ShowUpgrade)
                    } else {
                        // enabled true opens ALL_TOPICS; false opens FOLLOWING.
                        viewModel.send(OpenTab((if (enabled) FollowTab.ALL_TOPICS else FollowTab.FOLLOWING).index))
                    }
                    return Unit
                }
                val accessResult = (viewModel.accessResolver as DefaultAccessResolver).resolve(FollowTopicAccessRequest())
                if (accessResult is Denied) {
                    // Only an UPGRADE denial shows the upgrade prompt; other denial reasons end
                    // without any event.
                    if (accessResult.reason == DenialReason.UPGRADE) {
                        viewModel.send(ShowUpgrade)
                    }
                    return Unit
                }
                // A cancelled resolution ends silently.
                if (accessResult is Cancelled) {
                    return Unit
                }
                // Any result that is neither Denied nor Cancelled opens the tab, using the same
                // enabled rule as the older path.
                viewModel.send(OpenTab((if (enabled) FollowTab.ALL_TOPICS else FollowTab.FOLLOWING).index))
            }
        }
        // Every branch that does not return early ends here with Unit.
        return Unit
    }
}
