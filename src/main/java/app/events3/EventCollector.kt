/*
 * Routes values from many flows through one collector, where the integer kind decides both the
 * expected value type and the cast applied to the target. Each emission goes through a single when
 * over kind, and each branch casts value and target before acting on them, so a kind paired with
 * the wrong target or value type fails with ClassCastException at the first emission. Kinds 18, 20
 * and 22 delegate to the three suspend helpers above emit. Any kind outside 0 to 28 falls into the
 * web page event branch for the auth web view. Because emit suspends, a branch that awaits work,
 * such as kinds 18, 20, 22 and 28, holds back the next upstream value until it finishes.
 */
package app.events3

import accounts.UserAccount
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import appsettings.SettingKey
import appstate.AppVisibility
import articleargs.articleDetailArgs
import articlenavigation.openArticleDetail
import app.coroutine10.LoadWebPage
import authweb.NavigateToTokenExchange
import app.coroutine10.WebPageEvent
import billingmapper.toSubscriptionTerm
import bookmarkevents.BookmarkEvent
import bookmarkevents.OpenBookmarkPaywall
import bookmarkevents.OpenBookmarkSolvetia
import bookmarkevents.OpenBookmarkSignUp
import bookmarkevents.OpenBookmarkedArticle
import bookmarkevents.PlayBookmarkedTeaser
import chips.Chip
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.bookmark.BookmarkFragment
import com.priraro.liskov.feature.consent.PrivacyConsentFragment
import com.priraro.liskov.feature.settings.SettingsFragment
import com.priraro.liskov.feature.settings.gifting.SubscriptionGiftingSettingsFragment
import com.priraro.liskov.feature.signin.tokenexchange.AuthTokenExchangeFragment
import com.priraro.liskov.feature.signin.webview.AuthWebViewFragment
import com.priraro.liskov.feature.weekly.WeeklyFragment
import com.welredor.android.EventProperties
import com.welredor.android.a_2
import com.urbanairship.UALog
import com.urbanairship.messagecenter.ui.view.MessageListView
import consent.ConsentState
import contenttypes.ContentType
import app.shared2.SessionCoordinator
import downloadsettings.DownloadSettingsObserver
import featureflags.FeatureFlags
import featureflags.RemoteFeatureFlags
import app.podcast.AudioEpisodeItem
import feeditems.FeedItem
import app.podcast.VideoEpisodeItem
import app.ui.foryou.ForYouTabData
import foryou.ForYouTabItem
import app.ui.foryou.ForYouViewModel
import foryoustate.ForYouState
import foryoustate.Idle
import foryoutabkeys.ForYouTabKeys
import app.ui.foryou.ForYouTab
import foryoutabs.ForYouTabRepository
import gifting.Back
import gifting.GiftingState
import gifting.OpenWebPage
import app.home.tabs.HomeTabViewModel
import io.reactivex.internal.operators.observable.y0_2
import io.talbelia.internal.functions.b_2
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog
import login.LoginState
import app.logging3.ServicesHolder
import ads.model.AdLoadedState
import ads.model.ErrorState
import mediastate.MediaError
import mediastate.MediaLoaded
import mediastate.MediaStateChange
import messagecenter.MessageCenterContent
import messagecenter.MessageCenterState
import messagecenter.MessageCenterViewModel
import messagecenter.MessageListState
import insider.event.SessionMigrationDispatcher
import navoptions.popUpToCurrent
import paywallnavigation.navigateToPaywall
import playall.CollectionState
import playall.PlayAllAudioController
import playall.SyncMode
import playercommands.PlayerCommand
import playerqueue.PlayerQueue
import episodes.AudioItem
import episodes.VideoItem
import relay.FlowRelay
import relayvalues.RelayedValue
import remoteconfig.RemoteConfigRepository
import paging.LimitOffsetPager
import services.EpisodeSyncer
import sessions.SessionRepository
import settingsevents.CreateAccount
import settingsevents.NavigateToPaywall
import settingsevents.OpenAbout
import settingsevents.OpenDisplay
import settingsevents.OpenDownloadPreferences
import settingsevents.OpenGifting
import settingsevents.OpenBravoVel
import settingsevents.OpenPrivacyOptions
import settingsevents.OpenTextSize
import settingsevents.OpenVideoPlayback
import app.settings3.OpenWebBrowser
import app.settings3.OpenWebView
import settingsevents.ReportBug
import settingsevents.SettingsEvent
import app.settings3.SettingsUiState
import settingsevents.ShareApp
import sharing.shareApp
import subscriptions.SubscriptionTracker
import subscriptionterms.SubscriptionTerm
import app.compose.ui.ItemsPlacement
import teasers.toTeaser
import tokenexchange.TokenExchangeContact
import tokenexchange.TokenExchangeFailure
import tokenexchange.TokenExchangeResult
import tokenexchange.TokenExchangeSuccess
import usecases.UseCaseHolder
import weeklyevents.OpenBuildQueue
import weeklyevents.OpenDownloadedPdf
import weeklyevents.OpenEditionArticle
import app.weekly.OpenImageViewer
import weeklyevents.OpenPdfForDownload
import weeklyevents.OpenWeeklyPaywall
import weeklyevents.OpenWeeklySolvetia
import weeklyevents.PlayWeeklyCollection
import weeklyevents.PlayWeeklyTeaser
import weeklyevents.WeeklyEvent
import app.weekly.WeeklyViewModel

// Shared flow collector: [kind] selects how an emitted value is delivered to [target].
class EventCollector(
    val target: Any,
    val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Records the active purchase on the tracker. It checks purchases in a fixed priority of
     * digital, then podcast, then play, and uses the first product of the first one present. It
     * then looks up that product's details to derive the subscription term.
     */
    suspend fun loadSubscriptionPlan(items: List<*>) {
        val tracker = target as SubscriptionTracker
        val billing = tracker.billingRepository
        // The billing connection is ensured before any purchase query is made.
        tracker.ensureBillingConnected()
        val digitalPurchase = billing.getDigitalPurchase()
        val podcastPurchase = billing.getPodcastPurchase()
        val playPurchase = billing.getPlayPurchase()
        // For example, with no digital purchase and a podcast purchase present, the podcast
        // purchase wins even if a play purchase also exists.
        val activePurchase = digitalPurchase ?: podcastPurchase ?: playPurchase
        // An empty string results both when no purchase exists and when the chosen purchase lists
        // no products.
        val productId = activePurchase?.products?.firstOrNull() ?: ""
        tracker.productId = productId
        // The code follows the same priority as activePurchase but only checks that a purchase
        // exists. A digital purchase with an empty product list still yields "TE.DIGITAL"
        // alongside an empty productId.
        tracker.productCode =
            when {
                digitalPurchase != null -> "TE.DIGITAL"
                podcastPurchase != null -> "TE.PODCAST"
                playPurchase != null -> "TE.PLAY"
                else -> ""
            }
        // Returning here leaves subscriptionTerm at whatever value it held before, rather than
        // clearing it.
        if (productId.isEmpty()) return
        // A failed details query becomes null through getOrNull, as does a product id missing from
        // the results. Either way the term below becomes an empty string.
        val productDetails =
            billing.queryProductDetails().getOrNull()?.firstOrNull { it.productId == tracker.productId }
        val term = productDetails?.let { toSubscriptionTerm(it) }
        // The when covers null and both enum values, so every outcome maps to a string without an
        // else branch.
        tracker.subscriptionTerm =
            when (term) {
                null -> ""
                SubscriptionTerm.MONTHLY -> "monthly"
                SubscriptionTerm.ANNUAL -> "annual"
            }
    }

    /**
     * Reacts to a change of one setting only; every other SettingKey returns immediately without
     * touching downloads.
     */
    suspend fun refreshDownloads(setting: SettingKey) {
        val observer = target as DownloadSettingsObserver
        if (setting != SettingKey.DownloadNetworkSetting) return
        val downloadPolicy = observer.downloadPolicy
        // Pending downloads are cancelled only when the download policy reports enabled. The
        // cancellation runs on the store's own dispatcher and is awaited before the preference
        // reload starts.
        if (downloadPolicy.isEnabled()) {
            val store = downloadPolicy.store
            withContext(store.dispatcher) { store.cancelPendingDownloads() }
        }
        // The reload is awaited on the IO dispatcher, so scheduleDownloads below runs only after
        // the new network preference is loaded.
        withContext(observer.ioDispatcher) { observer.reloadNetworkPreference() }
        // Scheduling is skipped only when the background check flag is off and the app is in the
        // background. If either the flag is on or the app is visible, downloads are scheduled.
        if (observer.remoteConfig.isEnabled(RemoteConfigKey.ENG_DOWNLOAD_WORKER_BG_CHECK_ENABLED) ||
            !(observer.appVisibility as AppVisibility).isInBackground
        ) {
            observer.scheduleDownloads()
        }
    }

    /**
     * Logged-in users are left alone. A logged-out user without entitlements causes a CLOSE_PLAYER
     * command on the holder's shared flow, and that emit may suspend until the flow accepts it.
     */
    suspend fun closePlayerIfNotEntitled(isLoggedIn: Boolean) {
        val holder = target as UseCaseHolder
        if (isLoggedIn) return
        if (!holder.hasEntitlements()) {
            AppLog.debug("User isn't logged in and doesn't have entitlements, requesting to close player")
            (holder.third as MutableSharedFlow<PlayerCommand>).emit(PlayerCommand.CLOSE_PLAYER)
        }
    }

    /**
     * Dispatches on kind alone; the value's runtime type is only checked by the cast inside the
     * chosen branch.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            // Kinds 0 and 1 differ only in the host type cast; any command other than CLOSE_PLAYER
            // is ignored.
            0 -> if (value as PlayerCommand == PlayerCommand.CLOSE_PLAYER) (target as PlayerSheetHost).sheetState.hide()
            1 -> if (value as PlayerCommand == PlayerCommand.CLOSE_PLAYER) (target as PlayerDialogHost).sheetState.hide()
            2 -> {
                // Each bookmark event maps to one navigation or playback action on the bookmark
                // fragment; an unlisted subtype throws NoWhenBranchMatchedException.
                val event = value as BookmarkEvent
                val fragment = target as BookmarkFragment
                when (event) {
                    is OpenBookmarkedArticle -> {
                        val symeZaData = event.symeZaData
                        val contentType = event.contentType
                        val collectionId = event.collectionId
                        // Without a collection id the shared openArticleDetail helper is used.
                        // With one, the arguments are built here with source "saved", and
                        // articleType is "twib" only for TWIB_COLLECTION content, otherwise
                        // "article".
                        if (collectionId == null) {
                            fragment.openArticleDetail(contentType, symeZaData)
                        } else {
                            val args =
                                articleDetailArgs(
                                    articleType = if (contentType == ContentType.TWIB_COLLECTION) "twib" else "article",
                                    symeZaData = symeZaData,
                                    contentType = contentType,
                                    source = "saved",
                                    collectionId = collectionId,
                                )
                            fragment.findNavController().navigate(R.id.navigationArticleDetail, args, null)
                        }
                    }
                    is PlayBookmarkedTeaser ->
                        fragment.audioPlayerViewModel.playFromCollection(
                            fragment.bookmarksViewModel.teasers(),
                            event.teaser,
                            "saved",
                            "teaser",
                        )
                    is OpenBookmarkPaywall ->
                        fragment.findNavController().navigateToPaywall(event.paywallType, event.isWeeklyConsumed)
                    is OpenBookmarkSolvetia ->
                        fragment.findNavController().navigate(R.id.solvetiaEngagementScreen, Bundle.EMPTY, null)
                    is OpenBookmarkSignUp ->
                        fragment.findNavController().navigate(
                            R.id.navigationAuthWebViewScreen,
                            bundleOf("create_account" to true),
                            null,
                        )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // Sets the flag to true the first time Idle arrives; nothing in this branch ever sets
            // it back to false.
            3 -> if (value as ForYouState == Idle) (target as MutableState<Boolean>).value = true
            4 -> {
                // Rebuilds the For You tab list for the current account from remote config and
                // flags. It then selects either the pending tab or the last visited one.
                val account = value as UserAccount?
                val viewModel = target as ForYouViewModel
                // A null account is treated as not belonging to the B2B group, so it gets the B2C
                // tab keys and feed flag.
                val isForB2bGroup = if (account != null) account.accountType == "B2B_GROUP" else false
                val useCase = viewModel.forYouTabsUseCase
                val featureFlags = useCase.third as FeatureFlags
                val tabsConfig =
                    (useCase.second as RemoteConfigRepository).getConfig(RemoteConfigKey.FOR_YOU_TABS_CONFIGURATION)
                // If the config is not a ForYouTabsConfig, configKeys is null and the tab list
                // becomes empty rather than falling back to defaults.
                val configKeys =
                    if (isForB2bGroup) {
                        (tabsConfig as? RemoteConfig.ForYouTabsConfig)?.b2bTabs
                    } else {
                        (tabsConfig as? RemoteConfig.ForYouTabsConfig)?.b2cTabs
                    }
                val tabTypes =
                    if (configKeys != null) {
                        val mappedTabs =
                            buildList<ForYouTab> {
                                for (key in configKeys) {
                                    // Keys are lowercased with Locale.ROOT before lookup, and keys
                                    // with no matching tab are dropped. For example, ["Topics",
                                    // "unknown"] keeps only the tab mapped by "topics", if that
                                    // key exists.
                                    val tab = ForYouTabKeys.byKey[key.lowercase(Locale.ROOT)]
                                    if (tab != null) add(tab)
                                }
                            }
                        // The TOPICS and BOOKMARKS fallback applies only when config keys exist
                        // but none of them map to a tab.
                        val resolvedTabs = mappedTabs.ifEmpty { listOf(ForYouTab.TOPICS, ForYouTab.BOOKMARKS) }
                        val feedKey =
                            if (isForB2bGroup) {
                                RemoteConfigKey.FOR_YOU_FEED_B2B_ENABLED
                            } else {
                                RemoteConfigKey.FOR_YOU_FEED_B2C_ENABLED
                            }
                        val remoteFlags = featureFlags as RemoteFeatureFlags
                        // The podcasts tab needs both the global feed flag and the flag for the
                        // account's segment.
                        val feedEnabled =
                            remoteFlags.isEnabled(RemoteConfigKey.FOR_YOU_FEED_ENABLED) && remoteFlags.isEnabled(feedKey)
                        val newslettersEnabled = remoteFlags.isEnabled(RemoteConfigKey.FOR_YOU_NEWSLETTERS_ENABLED)
                        val downloadsEnabled = remoteFlags.isEnabled(RemoteConfigKey.FOR_YOU_DOWNLOADS_ENABLED)
                        // Filtering keeps the configured order and always keeps tabs other than
                        // downloads, podcasts and newsletters.
                        resolvedTabs.filter { tab ->
                            when (tab) {
                                ForYouTab.DOWNLOADS -> downloadsEnabled
                                ForYouTab.POD_CASTS -> feedEnabled
                                ForYouTab.NEWSLETTERS -> newslettersEnabled
                                else -> true
                            }
                        }
                    } else {
                        emptyList()
                    }
                // Positions are indices after filtering. For example, [TOPICS, DOWNLOADS,
                // BOOKMARKS] with downloads disabled gives TOPICS position 0 and BOOKMARKS
                // position 1.
                val tabs =
                    tabTypes.mapIndexed { index, tab ->
                        ForYouTabData(position = index, forYouTabItem = ForYouTabItem.fromTab(tab))
                    }
                // The stored key defaults to an empty string when nothing was saved.
                val savedTabKey =
                    (viewModel.lastVisitedTabUseCase.repository as ForYouTabRepository).preferences
                        .getString("last_for_you_tab_key", "")
                // The saved key is resolved with the same lowercase lookup as the config keys.
                val savedTab = savedTabKey?.let { ForYouTabKeys.byKey[it.lowercase(Locale.ROOT)] }
                val savedTabItem = savedTab?.let { ForYouTabItem.fromTab(it) }
                // Falls back to index 0 when no tab was saved or the saved tab was filtered out of
                // the current list.
                val savedTabIndex = tabs.firstOrNull { it.forYouTabItem == savedTabItem }?.position ?: 0
                val pendingTab = viewModel.pendingTab
                // A pending tab name takes precedence over the saved tab; otherwise the saved
                // index is placed with the tab list.
                if (pendingTab == null) {
                    viewModel.setTabs(ItemsPlacement(savedTabIndex, tabs))
                } else {
                    viewModel.selectTabByName(pendingTab, tabs)
                }
                // Marked resumed in both branches, only after the tabs have been handed to the
                // view model.
                viewModel.resumed = true
            }
            5 -> {
                val account = value as UserAccount?
                val syncer = target as EpisodeSyncer
                // The fetch is launched in the syncer's own scope, so emit returns at once and the
                // next account value can arrive while a fetch is still running.
                syncer.scope.launch { syncer.fetchEpisodes(account) }
            }
            6 -> {
                val state = value as GiftingState
                val fragment = target as SubscriptionGiftingSettingsFragment
                // OpenWebPage opens the general web view with the state's URL, and Back pops the
                // back stack; other states throw NoWhenBranchMatchedException.
                when (state) {
                    is OpenWebPage ->
                        fragment.findNavController().navigate(R.id.navigationGeneralWebview, b_2.m(state.url, null), null)
                    is Back -> fragment.findNavController().popBackStack()
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            7 -> {
                val viewModel = target as HomeTabViewModel
                // The emitted value is ignored; each emission triggers a fresh session check.
                val newState = (viewModel.homeTabsUseCases.sessionRepository as SessionRepository).sessionCheck()
                // Loading is turned on only when the checked state differs from the current one,
                // so repeated equal results do nothing.
                if (newState != viewModel.uiState) {
                    viewModel.uiState = newState
                    viewModel.setLoading(true)
                }
            }
            8 -> {
                val state = value as MediaStateChange
                // The state holder is read from the holder's ioScope field as it stands.
                val adState = (target as ServicesHolder).ioScope
                // A loaded media change stores its ad model and an error stores ErrorState; any
                // other change keeps the current value.
                adState.value =
                    when (state) {
                        is MediaLoaded -> AdLoadedState(state.adModel)
                        is MediaError -> ErrorState
                        else -> adState.value
                    }
            }
            9 -> {
                val state = value as CollectionState
                val controller = target as PlayAllAudioController
                // The new state is stored before syncing, so the sync and anything reading
                // controller.state see the same collection.
                controller.state = state
                controller.syncCollection(state.collection.id, SyncMode.GENERAL)
            }
            10 -> {
                // Only the arrival of a value matters here; the boolean itself is not read.
                value as Boolean
                val fragment = target as PrivacyConsentFragment
                // The compare-and-set from Pending to Consumed lets onConsentHandled run at most
                // once per pending consent, even if several values arrive.
                if (fragment.consentViewModel.consentEvent.state.compareAndSet(ConsentState.Pending, ConsentState.Consumed)) {
                    fragment.navigationViewModel.onConsentHandled()
                }
            }
            11 -> {
                val event = value as WeeklyEvent
                val fragment = target as WeeklyFragment
                // Each weekly event maps to one navigation or playback action. The two PDF routes
                // share a destination but differ in arguments: downloaded PDFs pass pdfPath, and
                // PDFs to download pass editionTegId instead.
                when (event) {
                    is OpenEditionArticle -> {
                        val articleId = event.articleId
                        val collectionId = event.collectionId
                        val editionDatePublished = event.editionDatePublished
                        val offScreenPageLimit = event.offScreenPageLimit
                        val pagerSessionId = event.pagerSessionId
                        // Edition details are launched in the fragment's lifecycle scope, so they
                        // are cancelled with that lifecycle and do not hold up this collector.
                        fragment.lifecycleScope.launch {
                            fragment.launchEditionDetails(
                                pagerSessionId,
                                articleId,
                                collectionId,
                                editionDatePublished,
                                offScreenPageLimit,
                            )
                        }
                    }
                    is PlayWeeklyTeaser ->
                        fragment.audioPlayerViewModel.playFromCollection(
                            fragment.weeklyViewModel.teasers(),
                            event.teaser,
                            "weekly",
                            "teaser",
                        )
                    is OpenWeeklyPaywall ->
                        fragment.findNavController().navigateToPaywall(event.paywallType, event.isWeeklyConsumed)
                    is OpenWeeklySolvetia ->
                        fragment.findNavController().navigate(R.id.solvetiaEngagementScreen, Bundle.EMPTY, null)
                    is OpenBuildQueue ->
                        fragment.findNavController().navigate(
                            R.id.action_weekly_to_buildQueue,
                            bundleOf("key-current-edition-id" to event.editionId),
                            null,
                        )
                    is PlayWeeklyCollection ->
                        fragment.audioPlayerViewModel.playCollection(
                            fragment.weeklyViewModel.teasers(),
                            event.content,
                            "weekly",
                            "",
                        )
                    is OpenImageViewer ->
                        fragment.findNavController().navigate(
                            R.id.navigationImageViewer,
                            bundleOf("image_url" to event.imageUrl),
                            null,
                        )
                    is OpenDownloadedPdf ->
                        fragment.findNavController().navigate(
                            R.id.action_weekly_to_pdfViewer,
                            bundleOf(
                                "pdfPath" to event.pdfPath,
                                "editionId" to event.editionId,
                                "pdfContentId" to event.pdfContentId,
                                "coverImageUrl" to event.coverImageUrl,
                                "editionPublishDate" to event.editionPublishDate,
                            ),
                            null,
                        )
                    is OpenPdfForDownload ->
                        fragment.findNavController().navigate(
                            R.id.action_weekly_to_pdfViewer,
                            bundleOf(
                                "pdfContentId" to event.pdfContentId,
                                "editionId" to event.editionId,
                                "editionTegId" to event.editionTegId,
                                "coverImageUrl" to event.coverImageUrl,
                                "editionPublishDate" to event.editionPublishDate,
                            ),
                            null,
                        )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            12 -> {
                // Each list replaces the previous audio progress in the view model state; no
                // merging happens.
                val items = value as List<*>
                (target as WeeklyViewModel).setState { copy(audioProgress = items) }
            }
            13 -> {
                value as Set<*>
                // The set contents are not read; any emission means the paging source must be
                // refreshed.
                val pagingSource = (target as LimitOffsetPager<*>).pagingSource
                // The first emission invalidates the source. A later emission that finds it
                // already invalid throws CancellationException, which ends this collection.
                if (pagingSource.invalid) throw CancellationException("PagingSource is invalid")
                pagingSource.invalidate()
            }
            14 -> {
                val isSelected = value as Boolean
                val chip = target as Chip
                // The chip's activated state mirrors each boolean as it arrives.
                chip.isActivated = isSelected
            }
            // Every value is added as it arrives, including null. Whether duplicates are kept
            // depends on the target collection.
            15 -> (target as MutableCollection<Any?>).add(value)
            16 -> {
                val hasEntitlement = value as Boolean
                (target as SessionCoordinator).initializeSolviRenAccess(hasEntitlement)
            }
            17 -> {
                // Each settings event maps to a navigation, share, bug report or browser action;
                // an unlisted subtype throws NoWhenBranchMatchedException.
                val event = value as SettingsEvent
                val fragment = target as SettingsFragment
                when (event) {
                    is CreateAccount ->
                        fragment.findNavController().navigate(
                            R.id.navigationAuthWebViewScreen,
                            bundleOf("create_account" to true),
                            null,
                        )
                    is OpenDisplay ->
                        fragment.findNavController().navigate(R.id.action_settings_to_settingsDisplayFragment, null, null)
                    is OpenDownloadPreferences ->
                        fragment.findNavController().navigate(
                            R.id.action_settings_to_settingsDownloadPreferencesFragment,
                            null,
                            null,
                        )
                    is OpenVideoPlayback ->
                        fragment.findNavController().navigate(
                            R.id.action_settings_to_videoPlaybackSettingsFragment,
                            null,
                            null,
                        )
                    is OpenAbout ->
                        fragment.findNavController().navigate(R.id.action_settings_to_settingsAboutFragment, null, null)
                    is OpenTextSize ->
                        fragment.findNavController().navigate(R.id.action_settings_to_settingsTextSizeFragment, null, null)
                    is OpenGifting ->
                        fragment.findNavController().navigate(
                            R.id.action_settings_to_settingsSubscriptionGiftingFragment,
                            null,
                            null,
                        )
                    is OpenPrivacyOptions ->
                        fragment.findNavController().navigate(
                            R.id.action_settings_to_settingsPrivacyOptionFragment,
                            bundleOf(
                                "logged_in_state" to
                                    (fragment.settingsViewModel.container.stateFlow.value as SettingsUiState).isLoggedIn,
                            ),
                            null,
                        )
                    is OpenWebView ->
                        fragment.findNavController().navigate(
                            R.id.navigationGeneralWebview,
                            b_2.m(event.url, event.pageTitle),
                            null,
                        )
                    is ShareApp -> {
                        // runCatching swallows any exception from requireContext or shareApp, so a
                        // failed share is dropped without reaching the flow.
                        runCatching {
                            val context = fragment.requireContext()
                            shareApp(context)
                        }
                    }
                    is ReportBug -> fragment.bugReporter.show()
                    is OpenWebBrowser -> {
                        // The browser intent is built from the event URL and started from the
                        // fragment's context; unlike sharing, this branch is not wrapped in
                        // runCatching.
                        val context = fragment.requireContext()
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(event.url)
                        context.startActivity(intent)
                    }
                    is NavigateToPaywall -> fragment.findNavController().navigateToPaywall(event.paywallType, false)
                    // OpenBravoVel is matched by equality rather than by type.
                    OpenBravoVel ->
                        fragment.findNavController().navigate(R.id.navigationBravoVel, null, null)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // The list is passed through to loadSubscriptionPlan, which suspends this collector
            // until the purchase and details queries finish.
            18 -> loadSubscriptionPlan(value as List<*>)
            19 -> {
                val ids = value as Set<*>
                val dispatcher = target as SessionMigrationDispatcher
                // The emitted id set replaces migratedIds wholesale through the copy reducer.
                dispatcher.dispatch { copy(migratedIds = ids) }
            }
            // Suspends until the download refresh, including any cancellation and preference
            // reload, completes.
            20 -> refreshDownloads(value as SettingKey)
            21 -> {
                val state = value as MessageListState
                (target as MessageListView).c(state)
            }
            // Suspends until the possible close command has been emitted.
            22 -> closePlayerIfNotEntitled(value as Boolean)
            23 -> {
                // Maps feed items one to one onto playlist entries that keep the same order.
                val feedItems = value as List<FeedItem>
                val queue = target as PlayerQueue
                // The raw feed items are stored before mapping. If mapping throws, feedItems
                // already holds the new list while the playlist keeps its previous value.
                queue.feedItems = feedItems
                val playlist = queue.playlist
                val playlistItems =
                    feedItems.map { item ->
                        val teaser = item.content().toTeaser()
                        // Audio episodes become audio items, and video episodes become video items
                        // carrying the episode's audio URL, which may be null. Any other feed item
                        // throws NoWhenBranchMatchedException.
                        when (item) {
                            is AudioEpisodeItem -> AudioItem(teaser)
                            is VideoEpisodeItem -> VideoItem(teaser, item.episode.content.audio?.url)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                // The playlist is replaced in a single assignment, so observers never see a partly
                // built list.
                playlist.value = playlistItems
            }
            24 -> {
                // Each token exchange result ends the exchange screen: success and contact move on
                // to another screen, while failure returns to the previous one.
                val result = value as TokenExchangeResult
                val fragment = target as AuthTokenExchangeFragment
                when (result) {
                    is TokenExchangeSuccess -> {
                        // Success opens the auth web view with options built by popUpToCurrent on
                        // this fragment's controller.
                        val options = navOptions { popUpToCurrent(fragment.findNavController()) }
                        fragment.findNavController().navigate(R.id.navigationAuthWebViewScreen, Bundle.EMPTY, options)
                    }
                    is TokenExchangeContact -> {
                        // The contact case opens the general web view with a fixed contact page
                        // and the contact button label as its title.
                        val args =
                            b_2.m(
                                "https://account.example/s/contact-us?_sp_pass_consent=true",
                                fragment.getString(R.string.auth_error_button_contact_us),
                            )
                        val options = navOptions { popUpToCurrent(fragment.findNavController()) }
                        fragment.findNavController().navigate(R.id.navigationGeneralWebview, args, options)
                        // After the contact page is opened, the login result reports not logged in
                        // and no subscription.
                        fragment.loginResultBus.postResult(LoginState(false, false))
                    }
                    is TokenExchangeFailure -> {
                        // Failure pops back and reports the logged-in and subscription flags
                        // carried by the result.
                        fragment.findNavController().popBackStack()
                        fragment.loginResultBus.postResult(LoginState(result.isLoggedIn, result.hasSubscription))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            25 -> (target as a_2).m = value as EventProperties
            26 -> {
                val state = value as MessageCenterState
                // Every state is logged at verbose level, but only MessageCenterContent is saved
                // under "state"; other states leave the saved value unchanged.
                UALog.v("> $state")
                val content = state as? MessageCenterContent
                if (content != null) {
                    (target as MessageCenterViewModel).savedState.set("state", content)
                }
            }
            27 -> (target as y0_2<Any?>).c(value)
            28 -> {
                // The handler completes the deferred once it has consumed the value.
                val ack = CompletableDeferred<Unit>()
                (target as FlowRelay).handler(RelayedValue(value, ack))
                // The collector waits here until the handler completes the deferred, so the next
                // upstream value is held back until the current one is acknowledged.
                ack.join()
            }
            else -> {
                // Every kind not matched above lands here, including negative numbers and numbers
                // over 28.
                val event = value as WebPageEvent
                val fragment = target as AuthWebViewFragment
                when (event) {
                    is LoadWebPage -> {
                        val url = event.url
                        // A custom tab is prepared only when one is available and no session
                        // exists yet; otherwise, including a repeat load while a session is open,
                        // the URL is launched directly.
                        if (fragment.browserSupport.isCustomTabAvailable() && fragment.customTabLauncher.session == null) {
                            fragment.customTabLauncher.prepare(url, fragment::launchAndDismiss)
                        } else {
                            fragment.launchAndDismiss(url)
                        }
                    }
                    is NavigateToTokenExchange -> {
                        val args = bundleOf("param_result" to event.result)
                        // The non-null assertion throws if the controller has no current back
                        // stack entry.
                        val entry = fragment.findNavController().currentBackStackEntry!!
                        val destinationId = entry.destination.id
                        // popUpTo with the current destination id is not inclusive by default, so
                        // that destination stays on the stack and only entries above it are
                        // popped.
                        val options = navOptions { popUpTo(destinationId) }
                        fragment.findNavController().navigate(R.id.navigationAuthTokenExchangeScreen, args, options)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
