/*
 * Runs one of 17 private suspend blocks, chosen by `variant` in `invoke`, each acting on a view
 * model, repository or controller that it casts from `env`. Most blocks use `isVisible` as their
 * only boolean argument, and what that flag means differs from block to block. Only the fallback
 * branch reads the `invoke` argument. Variant 9 makes a new instance with variant 8 and runs it on
 * another context, so that pair must keep their numbers in step. A wrong `env` type for the chosen
 * variant fails at the cast when the block starts.
 */
package app.home

import access.DefaultAccessChecker
import accessmodel.AccessBlocked
import accessmodel.AccessCancelled
import accessmodel.AccessRequest
import accessmodel.BlockReason
import alerts.AlertPreferencesRepository
import alerts.SaveAlertsBlock
import analytics.ErrorAnalyticsEvent
import api.ApiSuccess
import clip.ClipEntries
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.home.tabs.HomeTabItem
import com.priraro.liskov.core.model.menu.MenuItemType
import com.priraro.liskov.core.network.model.foryou.AlertsConfigurationResponse
import config.DefaultFeatureConfig
import content.ContentUpdate
import content.ContentViewModel
import contentapi.ContentApi
import continueplaying.ContinuePlayingViewModel
import conversions.Converters
import destination.DestinationRepository
import destinationmodel.HomeDestination
import app.environment2.EnvironmentViewModel
import errors.ErrorMapper
import featureflags.FlagsUpdate
import feederrors.ErrorUpdate
import fetching.FetchBlock
import flags.FlagQuery
import flags.ToggleQuery
import flows.ValueFlow
import focus.PendingFocus
import foryou.AccessDenied
import foryou.ForYouViewModel
import foryou.OpenTopics
import handles.HandleState
import hometabs.HomeTabsViewModel
import input.PasswordTransformation
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import lazyload.LazyLoader
import app.logging.Logger
import messages.OfflineError
import messages.SnackbarAction
import messages.SnackbarMessage
import notificationsettings.NotificationSettingsViewModel
import app.playback2.PlaybackController
import playback.PlaybackUpdate
import playlists.PlaylistSyncViewModel
import preferences.PreferencesViewModel
import queue.QueueViewModel
import reporting.ErrorReports
import app.error.ContentType as ErrorSource
import sections.PlaylistSection
import session.SessionIdProvider
import storeblocks.StoreUpdateBlock
import strings.AndroidStringResolver
import tabmodels.HomeTab
import tabmodels.TopicTab
import tabs.TabsReset
import tabsrepo.HomeTabsRepository
import tabsrequest.TabsRequest
import tabupdates.TabsUpdate
import text.TextRanges
import textvalue.TextValues
import topicfeed.LoadTask
import topicfeed.TopicFeedViewModel
import topics.TopicFilter
import analytics4.AnalyticsTracker
import tracking.PlaylistTracking
import video.PlaylistRequest
import video.VideoFeedRequest
import videofeed.PlaylistVideosFlow
import videofeed.VideoFeedAction
import videofeed.VideoFeedUpdate
import videofeed.VideoFeedViewModel
import videolist.LoadStatus
import videolist.PagedVideos
import videolist.StateFlows
import videolist.VideoListState
import videomapping.VideoMappers

/**
 * Suspend blocks of several screens in one class; [variant] selects the block that runs.
 */
class StateMachineSuspendLambda(
    val env: Any?,
    val isVisible: Boolean,
    val variant: Int,
) : suspend (Any?) -> Unit {

    /**
     * Sets `isVisible` to false, for blocks that ignore the flag or need it off.
     */
    constructor(env: Any?, variant: Int) : this(env, false, variant)

    /**
     * Same fields as the primary constructor with the first two parameters swapped, so its
     * signature stays distinct from the primary's (Any?, Boolean, Int).
     */
    constructor(isVisible: Boolean, env: Any?, variant: Int) : this(env, isVisible, variant)

    /**
     * Any variant outside 0..15, negatives included, falls through to playlist sync, and there a
     * null or non-Boolean input fails the cast.
     */
    override suspend fun invoke(input: Any?) {
        when (variant) {
            0 -> runClipboardCopy()
            1 -> runVideoHomeFeedLoad()
            2 -> runDelayedCheck()
            3 -> runTorlaLia()
            4 -> runQueueBuild()
            5 -> runLazyLoad()
            6 -> runPlaybackPrefetch()
            7 -> runHomeTabs()
            8 -> runAlertsRefresh()
            9 -> runFollowTopic()
            10 -> runEventDetail()
            11 -> runContinuePlaying()
            12 -> runTopicTeardown()
            13 -> runNotificationRefresh()
            14 -> runForYouTopic()
            15 -> runEnvironmentSync()
            // Here the argument is the sync flag itself.
            else -> runPlaylistSync(input as Boolean)
        }
    }

    /**
     * Copies only when the selection is non-empty and the field is not shown through a password
     * transformation. The text is taken before the value changes, so with `isVisible` set the old
     * selection is copied even though the cursor then collapses to `TextRanges.max` of it and the
     * handles are hidden.
     */
    private suspend fun runClipboardCopy() {
        val manager = env as SelectionManager
        val selectedText = if (!TextRanges.isCollapsed(manager.currentValue().selection) && manager.visualTransformation !is PasswordTransformation) {
            val text = TextValues.selectedText(manager.currentValue())
            if (isVisible) {
                val cursor = TextRanges.max(manager.currentValue().selection)
                val newValue = SelectionManager.createValue(manager.currentValue().text, Converters.textRange(cursor, cursor))
                manager.onValueChange.invoke(newValue)
                manager.setHandleState(HandleState.None)
            }
            text
        } else {
            null
        }
        // Nothing is selected, or the field is masked, so the clipboard is left as it was; a null
        // clipboard is also skipped without error.
        if (selectedText == null) return
        val clipboard = manager.clipboard
        if (clipboard != null) {
            clipboard.setClipEntry(ClipEntries.toClipEntry(selectedText))
        }
    }

    /**
     * Publishes the feature flags first, then loads the feed with `isVisible` as the request flag.
     * Success maps each playlist to a section and may add a retry snackbar; failure posts an error
     * update and reports it to analytics.
     */
    private suspend fun runVideoHomeFeedLoad() {
        val viewModel = env as VideoFeedViewModel
        val strings = viewModel.strings
        val interactor = viewModel.interactor
        val playGlobalEnabled = interactor.remoteConfig.flags.isEnabled(FlagQuery(RemoteConfigKey.PLAY_GLOBAL_LAUNCH_ENABLED, true))
        // Insider is forced off whenever play-global is on; with both flags true this gives
        // insiderEnabled = false and playGlobalEnabled = true.
        val insiderEnabled = interactor.remoteConfig.toggles.isEnabled(ToggleQuery(RemoteConfigKey.INSIDER_ENABLED, false, 6)) && !playGlobalEnabled
        viewModel.updateState(FlagsUpdate(1, insiderEnabled, playGlobalEnabled))
        val result = interactor.videoRepository.loadVideoHomeFeed(VideoFeedRequest(isVisible))
        result.onSuccess { feed ->
            Logger.instance.log("loadVideoHomeFeed success ${feed.playlists.size}")
            // A feed can succeed and still carry a partial error; only then is a snackbar built,
            // otherwise the update carries null.
            val partialError = feed.partialError
            val snackbar = if (partialError != null) {
                val uiError = ErrorMapper.toUiError(partialError)
                Logger.instance.log("loadVideoHomeFeed success with partial error $uiError")
                // Offline errors get their own text; every other mapped error shares the generic
                // message.
                val message = if (uiError == OfflineError) {
                    (strings as AndroidStringResolver).getString(R.string.snackbar_network_offline)
                } else {
                    (strings as AndroidStringResolver).getString(R.string.snackbar_generic_error)
                }
                // The label and the accessibility description come from the same string resource.
                val retryLabel = (strings as AndroidStringResolver).getString(R.string.str_retry)
                val retryDescription = (strings as AndroidStringResolver).getString(R.string.str_retry)
                SnackbarMessage(
                    message,
                    null,
                    true,
                    SnackbarAction(retryLabel, retryDescription, VideoFeedAction(viewModel, 2)),
                    VideoFeedAction(viewModel, 3),
                    6,
                )
            } else {
                null
            }
            // The list position becomes the tracking index, so the first playlist is tracked as 0.
            val sections = feed.playlists.mapIndexed { index, playlist ->
                val tracking = PlaylistTracking(index, playlist.playlistId, playlist.type, playlist.name)
                val prefix = viewModel.accessibilityPrefix
                val videos = playlist.videos.map { VideoMappers.toVideoItem(it, tracking, prefix) }
                val defaultVideosState = ValueFlow(
                    VideoListState(
                        ValueFlow(PagedVideos(emptyList(), null, null), 11),
                        VideoListState.defaultSource,
                        VideoListState.defaultConfig,
                        LoadStatus.INITIAL,
                    ),
                    11,
                )
                // Only "vertical-carousel" playlists observe live videos from the repository;
                // every other type gets a fixed empty state with INITIAL status.
                val videosFlow = if (playlist.type == "vertical-carousel") {
                    interactor.playlistRepository.observePlaylist(PlaylistRequest(playlist.playlistId, false))
                } else {
                    ValueFlow(
                        VideoListState(
                            ValueFlow(PagedVideos(emptyList(), null, null), 11),
                            VideoListState.defaultSource,
                            VideoListState.defaultConfig,
                            LoadStatus.INITIAL,
                        ),
                        11,
                    )
                }
                // The state flow is tied to `viewModel.scope`, so it stops collecting when that
                // scope ends.
                val videosState = StateFlows.toStateFlow(PlaylistVideosFlow(videosFlow, tracking, viewModel, 0), viewModel.scope)
                PlaylistSection(playlist.name, playlist.type, playlist.playlistId, videos, videosState)
            }
            viewModel.updateState(VideoFeedUpdate(2, sections, snackbar))
        }
        // This error check runs apart from the success callback and acts only when the result
        // holds an exception.
        val error = result.exceptionOrNull()
        if (error != null) {
            Logger.instance.log("loadVideoHomeFeed failed $error")
            viewModel.updateState(ErrorUpdate(1, error))
            val event = ErrorReports.fromThrowable(error).withSource(ErrorSource.VIDEO_HOME_FEED)
            (viewModel.analytics as AnalyticsTracker).track(ErrorAnalyticsEvent(event))
        }
    }

    /**
     * With `isVisible` false nothing happens; with it true, focus is requested after a 50 ms wait.
     */
    private suspend fun runDelayedCheck() {
        if (isVisible) {
            delay(50L)
            (env as PendingFocus).request()
        }
    }

    /**
     * Reads the preference-centre toggle and the system notification status, then pushes both in
     * one flags update.
     */
    private suspend fun runTorlaLia() {
        val viewModel = env as NotificationSettingsViewModel
        val enabled = viewModel.toggles.isEnabled(ToggleQuery(RemoteConfigKey.PREFERENCE_CENTRE_V1_ENABLED, false, 6))
        val notificationsEnabled = viewModel.notificationStatus.areNotificationsEnabled()
        viewModel.updateState(FlagsUpdate(3, enabled, notificationsEnabled))
    }

    /**
     * The availability check, given `isVisible`, decides between loading the queue and showing the
     * empty state.
     */
    private suspend fun runQueueBuild() {
        val viewModel = env as QueueViewModel
        if (QueueViewModel.checkAvailability(viewModel, isVisible)) {
            QueueViewModel.loadQueue(viewModel)
        } else {
            QueueViewModel.showEmpty(viewModel)
        }
    }

    /**
     * Loads only when visible, and only after a 300 ms wait.
     */
    private suspend fun runLazyLoad() {
        if (!isVisible) return
        delay(300L)
        LazyLoader.load(env as LazyLoader)
    }

    private suspend fun runPlaybackPrefetch() {
        (env as PlaybackController).prefetch(isVisible)
    }

    /**
     * Resets the tabs when the current destination is PLAY and the play flag is on. Otherwise it
     * loads tabs; a failed or empty load also resets. Items become home and topic tabs, and other
     * menu types are dropped.
     */
    private suspend fun runHomeTabs() {
        val vm = env as HomeTabsViewModel
        val sources = vm.sources
        val destination = (sources.d as DestinationRepository).currentDestination()
        val playEnabled = (vm.featureConfig as DefaultFeatureConfig).isEnabled(RemoteConfigKey.HOME_PLAY_ENABLED, false)
        if (destination == HomeDestination.PLAY && playEnabled) {
            vm.updateState(TabsReset(14))
            return
        }
        val tabsResult = (sources.a_3 as HomeTabsRepository).loadTabs(TabsRequest(isVisible, destination))
        // `getOrNull` turns a failed load into an empty list, so a failure takes the same reset
        // path as an empty response.
        val list = tabsResult.getOrNull() ?: emptyList<HomeTabItem>()
        if (list.isEmpty()) {
            vm.updateState(TabsReset(14))
            return
        }
        // Checked on the raw list; since every HOME item maps to a HomeTab, this also tells
        // whether `out` holds one.
        val hasHome = list.any { (it as HomeTabItem).type == MenuItemType.HOME }
        val out = mutableListOf<Any>()
        val items = list
        run {
            var i = 0
            while (i < items.size) {
                val m = items[i++] as HomeTabItem
                val item = when (m.type) {
                    MenuItemType.HOME -> HomeTab(m.title)
                    MenuItemType.TOPIC -> TopicTab(m.title, m.id, m.url)
                    else -> null
                }
                if (item != null) out.add(item)
            }
        }
        // A home tab is added in front when none was loaded; for example [TOPIC a, other b]
        // becomes [HomeTab(home label), TopicTab(a)].
        val finalized = if (hasHome) out else listOf(HomeTab(vm.labels.homeLabel())) + out
        vm.updateState(TabsUpdate(finalized, 21))
        // Runs after the update so index 0 refers to the new list; that is the added home tab
        // whenever none was loaded.
        vm.selectTab(0)
    }

    /**
     * Variant 8: writes `isVisible` straight into the store as its enabled state; variant 9
     * reaches this block.
     */
    private suspend fun runAlertsRefresh() {
        (env as DefaultFeatureConfig).store.setEnabled(isVisible)
    }

    /**
     * Runs variant 8 on the config's IO context. `withContext` passes its coroutine scope as the
     * invoke argument, which variant 8 ignores.
     */
    private suspend fun runFollowTopic() {
        val config = (env as PreferencesViewModel).featureConfig as DefaultFeatureConfig
        withContext(config.ioContext, StateMachineSuspendLambda(config, isVisible, 8))
    }

    /**
     * Fetches "episode" items with `isVisible` as the flag; a failed fetch leaves the state
     * untouched.
     */
    private suspend fun runEventDetail() {
        val viewModel = env as ContentViewModel
        val repository = viewModel.interactors.repository
        val result = (repository.api as ContentApi).fetchByType("episode", isVisible)
        result.onSuccess { list -> viewModel.updateState(ContentUpdate(list as List<*>, 0)) }
    }

    private suspend fun runContinuePlaying() {
        ContinuePlayingViewModel.refresh(env as ContinuePlayingViewModel, isVisible)
    }

    /**
     * Returns early when the view model reports itself blocked. Otherwise it cancels and nulls
     * both jobs and clears the prefetcher, the item lists and, when enabled, the page caches, all
     * before the new load starts, so the load begins from empty state.
     */
    private suspend fun runTopicTeardown() {
        val viewModel = env as TopicFeedViewModel
        val prefetcher = viewModel.prefetcher
        if (TopicFeedViewModel.isBlocked(viewModel)) return
        viewModel.loadJob?.cancel(null); viewModel.loadJob = null
        viewModel.refreshJob?.cancel(null); viewModel.refreshJob = null
        prefetcher.reset()
        viewModel.loadedItems.clear()
        viewModel.pendingItems.clear()
        if (viewModel.cachesPages) { viewModel.pageCache.clear(); viewModel.cacheStore.clear() }
        // A new session id is taken only when both `isVisible` and `tracksSession` are true;
        // otherwise the prefetcher keeps its old id.
        if (isVisible && viewModel.tracksSession) prefetcher.sessionId = (viewModel.sessionSource as SessionIdProvider).newId()
        viewModel.updateState(PlaybackUpdate(isVisible, 20))
        // The load starts 250 ms after the playback update is posted.
        delay(250L)
        viewModel.startLoad(LoadTask(viewModel, true, 0))
    }

    private suspend fun runNotificationRefresh() {
        val repository = env as AlertPreferencesRepository
        Logger.instance.log("Fetching Notification Preferences [forceRefresh=true]")
        // The V2 preference-centre flag decides the converter's force-refresh argument.
        val forceRefresh = repository.featureFlags.isEnabled(RemoteConfigKey.PREFERENCE_CENTRE_V2_ENABLED, false)
        val remote = repository.remoteSource
        // The fetch runs on the remote source's own context; only an ApiSuccess result is
        // converted and saved, and every other state is dropped without an update.
        val state = withContext(remote.context, FetchBlock(remote, null, 17))
        if (state is ApiSuccess<*>) {
            val response = state.body as AlertsConfigurationResponse
            val local = repository.localStore
            val alerts = Converters.toAlertSettings(response, forceRefresh)
            withContext(local.context, SaveAlertsBlock(local, alerts, null, 1))
        }
    }

    /**
     * `isVisible` chooses the tab to open: true opens ALL_TOPICS, false opens FOLLOWING.
     */
    private suspend fun runForYouTopic() {
        val previous = isVisible
        val viewModel = env as ForYouViewModel
        val resolver = viewModel.accessResolver
        // With the unified resolver flag off, entitlements alone decide between AccessDenied and
        // opening topics.
        if (!resolver.flags.isEnabled(FlagQuery(RemoteConfigKey.UNIFIED_ACCESS_RESOLVER_ENABLED, false))) {
            val hasAccess = resolver.entitlements.hasAccess()
            if (!hasAccess) {
                viewModel.sendEvent(AccessDenied)
            } else {
                val code = if (previous) TopicFilter.ALL_TOPICS.tabIndex else TopicFilter.FOLLOWING.tabIndex
                viewModel.sendEvent(OpenTopics(code))
            }
            return
        }
        val access = (viewModel.accessChecker as DefaultAccessChecker).check(AccessRequest())
        if (access is AccessBlocked) {
            // Only the UNAVAILABLE block reason tells the user; any other block reason returns
            // without an event.
            if (access.reason == BlockReason.UNAVAILABLE) {
                viewModel.sendEvent(AccessDenied)
            }
            return
        }
        // A cancelled access check ends silently, as when the user backs out.
        if (access is AccessCancelled) return
        val code = if (previous) TopicFilter.ALL_TOPICS.tabIndex else TopicFilter.FOLLOWING.tabIndex
        viewModel.sendEvent(OpenTopics(code))
    }

    private suspend fun runEnvironmentSync() {
        val store = (env as EnvironmentViewModel).store
        // Runs the store update on the store's own context, with `isVisible` as the value passed
        // in.
        withContext(store.context, StoreUpdateBlock(store, isVisible, null, 21))
    }

    /**
     * `enabled` comes from the invoke argument, not from `isVisible`, which this block never
     * reads.
     */
    private suspend fun runPlaylistSync(enabled: Boolean) {
        Logger.instance.log("start sync playlist")
        val viewModel = env as PlaylistSyncViewModel
        viewModel.syncPlaylists(null, false, enabled)
    }
}
