/*
 * Dispatches each value a flow delivers to one of many unrelated handlers, chosen by the integer
 * kind fixed at construction. Each branch casts target and value to the types it expects, so a
 * kind paired with the wrong target or value type throws ClassCastException at emit time. Branches
 * cover video feed events, player state forwarding, remote data, consent overrides, form toggles,
 * pager branching and summary reporting, page indicators, list refreshes and storage usage
 * reporting. Kind 0 delegates to updateMinProgress, and any kind other than 0 to 28 is read as a
 * storage usage result.
 */
package app.continuation3

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.e1_2
import androidx.lifecycle.a1
import androidx.viewpager2.widget.ViewPager2
import app.account.AccountInfo
import app.analytics.AnalyticsForwarder
import app.analytics.PlayerStateForwarder
import app.analytics.PlayerStateReporter
import app.articledetail.BaseBodyItems
import app.campaign.CampaignContext
import app.channel.ItemAdded
import app.channel.ItemChange
import app.channel.ItemRemoved
import app.config.ConfigSourceHolder
import app.consent.ConsentOverrideHandler
import app.consentmanager.SourcepointConsentManager
import consent.ConsentPrefs
import app.deeplink3.DeepLinkResolver
import app.deeplink3.NavActionWithArgs
import app.events.EventController
import app.feed.ItemsSource
import app.feed.LoadingState
import app.handlers.EventHandlers
import app.imagecrop.ImageCrop
import app.indicator.PageIndicatorAdapter
import app.json.DataMap
import app.layout.FormLayoutState
import app.layout.LayoutEnvironment
import app.layout.LayoutEventKind
import app.dispatch3.PageViewTracker
import androidx.compose.foundation.pager.PagerState
import app.layout.ReportingContexts
import app.layoutinfo.ToggleInfo
import app.layoutmodel.ButtonActions
import app.layoutmodel.ButtonModel
import app.layoutmodel.MediaEvent
import app.layoutmodel.PageHolder
import app.dispatch3.PageManager
import app.layoutmodel.PagerPage
import app.layoutmodel.ToggleModel
import app.layoutproperties.EventType
import app.layoutproperties.PagerBranching
import app.logging4.Logger2
import app.math.MathUtils
import app.misc.InvocationManager
import app.mvi.BaseMviViewModel
import app.navigation.ArticleLink
import app.pagerevents.PagerData
import app.pagerevents.PagerSummary
import app.pagerevents.PagerSummaryEvent
import app.pagertracking.PagerTrackers
import app.paywall.PaywallNavigation
import app.jobs.HandleDeepLinkUri
import app.pdf.NavigateBack
import app.jobs.NavigateToPaywall
import app.pdf.OpenSolvetia
import app.pdf.PdfPageLoaded
import app.jobs.ViewerEffect
import analytics.PlayerHolder
import app.playback.PlayerPosition
import app.playback4.PlaybackState2
import app.playerconfig.PlayerConfig
import app.audio.player.PlayerEvent
import bravovel.TorlaLiaViewModel
import app.purchases.AcknowledgingBillingService
import app.remoteconfig2.RemoteConfigSource
import app.remotedata.RemoteDataItem
import app.remotedataprocessing.RemoteDataProcessor
import app.reporting.DisplayTimer
import app.reporting.FormData
import app.reporting.FormField
import app.reporting.ToggleData
import app.state.StateController
import app.storage.StorageUsageResult
import app.storagereporting.DeviceStorageUsageReportingUseCase
import app.subscription.SubscriptionViewModel
import app.textinput.TextChangeHandler
import app.textinput.TextInputLayoutView
import app.topiclist.ListViewModel
import app.topics.ArticleTopicFollowEvent
import app.articledetail.ArticleTopicFollowEventCallbacks
import analytics4.AnalyticsTracker
import events3.CustomEvent
import app.video.CloseVideo
import app.video.ScrollToVideo
import app.video.ShareVideo
import app.video.VerticalVideoEvent
import app.video.VerticalVideoFeedFragment
import app.video.VerticalVideoViewModel
import app.widget.PageIndicatorView
import com.conviva.sdk.ConvivaAnalytics
import com.priraro.lamarr.R
import com.priraro.liskov.feature.pdf_viewer.EpaperPdfViewerFragment
import com.priraro.liskov.feature.video.VerticalVideoDialogFragment
import com.google.android.gms.internal.ads.pl_2
import com.google.android.gms.internal.measurement.a4_2
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.sourcepoint.cmplibrary.data.network.util.CampaignType
import com.sourcepoint.cmplibrary.util.SpUtils
import com.urbanairship.UALog
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.DurationUnit
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Sends values from a flow into the target of the branch chosen by [kind].
 */
class FlowEmitter(@JvmField val target: Any, @JvmField val kind: Int) : FlowCollector<Any?> {

    /**
     * Each emission is handled inside the collecting coroutine. Kind 14 differs: it launches a
     * separate coroutine, so emit returns before that work finishes. The emitter keeps no state of
     * its own beyond target and kind.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any kind outside 0..28, negatives included, reaches the else branch and must carry a
        // StorageUsageResult.
        when (kind) {
            // Kind 0 requires target to be a ConfigSourceHolder, because updateMinProgress casts
            // it.
            0 -> updateMinProgress(value as Boolean)
            1 -> {
                val event = value as VerticalVideoEvent
                val feed = target as VerticalVideoFeedFragment
                when (event) {
                    is ScrollToVideo -> {
                        // The jump to event.index is skipped when the view cannot scroll further
                        // down, which is the positive direction for canScrollVertically. A request
                        // that arrives while the feed is at its bottom is therefore dropped, even
                        // if the index points upward.
                        if ((feed.binding!!.viewPager as ViewPager2).j.canScrollVertically(1)) {
                            (feed.binding!!.viewPager as ViewPager2).b(event.index, true)
                        }
                    }
                    is CloseVideo -> (feed.A as? VerticalVideoDialogFragment)?.y0(false, false)
                    is ShareVideo -> {
                        // The title line is added only when the title is non-empty, and the URL
                        // always gets its own line. For example, title "A" and URL "u" give
                        // "A\nu\n" followed by the string resource.
                        val text = buildString {
                            if (event.title.isNotEmpty()) append(event.title).append('\n')
                            append(event.shareUrl).append('\n')
                            append(feed.E(R.string.share_from_economist))
                        }
                        // A plain-text ACTION_SEND is wrapped in a chooser with a null title, so
                        // the system picker lets the user choose the receiving app.
                        val intent = Intent(Intent.ACTION_SEND)
                        intent.type = "text/plain"
                        intent.putExtra(Intent.EXTRA_TEXT, text)
                        feed.v0(Intent.createChooser(intent, null))
                    }
                }
            }
            2 -> {
                val position = value as PlayerPosition
                val viewModel: BaseMviViewModel = target as VerticalVideoViewModel
                // The whole position object replaces playbackPosition through a copy, so other
                // state fields keep their values.
                viewModel.setState { it.copy(playbackPosition = position) }
            }
            3 -> {
                // Only the playing and loaded indices are passed on, and other PlayerPosition
                // fields are not used here.
                val position = value as PlayerPosition
                (target as PlayerHolder).onPositionChanged(position.playingIndex, position.loadedIndex)
            }
            // The mapping is inverted: true makes the body non-interactive and false makes it
            // interactive.
            4 -> (target as BaseBodyItems).isInteractive = !(value as Boolean)
            5 -> {
                val ordinal = (value as LayoutEventKind).ordinal
                // Only the entries at ordinals 2 and 4 trigger a flush. The test depends on
                // declaration order in LayoutEventKind, so reordering that enum changes which
                // events flush.
                if (ordinal == 2 || ordinal == 4) {
                    (target as StateController).flush()
                }
            }
            6 -> {
                val change = value as ItemChange
                val controller = target as EventController
                // Changes that are neither ItemAdded nor ItemRemoved are ignored.
                when (change) {
                    is ItemAdded -> controller.onAdded(change.item)
                    is ItemRemoved -> controller.onRemoved(change.item)
                    else -> Unit
                }
            }
            7 -> {
                val protectionEnabled = value as Boolean
                val tracker = target as ImageCrop
                tracker.refresh()
            }
            8 -> {
                val effect = value as ViewerEffect
                val fragment = target as EpaperPdfViewerFragment
                // This when has no else branch, so any effect type other than the four listed does
                // nothing.
                when (effect) {
                    is NavigateBack -> NavigationController.navigateUp(com.uber.rxdogtag.p.p(fragment))
                    is HandleDeepLinkUri -> {
                        val uri = Uri.parse(effect.uri)
                        // An articleId is taken only from a URI with the app's own scheme and the
                        // host "article". Any other URI, or a matching one without the query
                        // parameter, reaches the warning branch below.
                        val articleId = if (uri.scheme == "com.priraro.lamarr" && uri.host == "article") {
                            uri.getQueryParameter("articleId")
                        } else null
                        if (!articleId.isNullOrEmpty()) {
                            Logger2.log.debug("PdfViewer Navigating to article via deep link: $articleId")
                            // getOrNull turns a failed resolution into null. In that case nothing
                            // further happens, and nothing is logged.
                            val navAction = DeepLinkResolver.resolve(ArticleLink(articleId)).getOrNull()
                            if (navAction != null) {
                                // Edition and page extras are added only when the action is a
                                // NavActionWithArgs with a non-null bundle. Otherwise a null
                                // bundle is passed on.
                                val bundle = (navAction as? NavActionWithArgs)?.args
                                if (bundle != null) {
                                    bundle.putString("param_epaper_edition_id", fragment.viewModel.editionId)
                                    val pageState = fragment.viewModel.viewerState().pageState.value as? PdfPageLoaded
                                    // The page number is stored 1-based: pageIndex 0 becomes 1,
                                    // and a page state that is not PdfPageLoaded also yields 1.
                                    bundle.putInt("param_epaper_page_number", (pageState?.pageIndex ?: 0) + 1)
                                }
                                com.uber.rxdogtag.p.p(fragment).d(navAction.destinationId(), bundle, null)
                            }
                        } else {
                            Logger2.log.warn("PdfViewer Unrecognized deep link URI: ${effect.uri}")
                        }
                    }
                    is NavigateToPaywall -> {
                        val nav = com.uber.rxdogtag.p.p(fragment)
                        // The effect's source and args are handed to the paywall opener unchanged.
                        PaywallNavigation.open(nav, effect.source, effect.args)
                    }
                    is OpenSolvetia -> com.uber.rxdogtag.p.p(fragment).d(R.id.solvetiaEngagementScreen, Bundle.EMPTY, null)
                }
            }
            9 -> {
                val forwarder = target as PlayerStateForwarder
                // Kinds 9, 10 and 15 share one shape. PlaybackState2 values go to onPlaybackState,
                // PlayerEvent values go to an event handler, and any other value type is dropped.
                when (value) {
                    is PlaybackState2 -> forwarder.onPlaybackState(value)
                    is PlayerEvent -> forwarder.delegate.onPlayerEvent(forwarder, value)
                }
            }
            10 -> {
                val reporter = target as PlayerStateReporter
                when (value) {
                    is PlaybackState2 -> reporter.onPlaybackState(value)
                    is PlayerEvent -> reporter.delegate.handleEvent(value)
                }
            }
            11 -> {
                val isBackgrounded = value as Boolean
                // Every emission produces a report, with nothing here to de-duplicate. Two true
                // values in a row send two background reports.
                if (isBackgrounded) ConvivaAnalytics.reportAppBackgrounded()
                else ConvivaAnalytics.reportAppForegrounded()
            }
            12 -> {
                val items = value as List<RemoteDataItem>
                // The items' data is merged, in list order, into one DataMap before processing. An
                // empty list still builds and processes an empty map.
                val builder = DataMap.newBuilder()
                for (item in items) {
                    builder.putAll(item.data)
                }
                val data = builder.build()
                // A processing failure is logged and not rethrown, so the collector keeps
                // receiving later emissions.
                try {
                    (target as RemoteDataProcessor).process(data)
                } catch (ex: Exception) {
                    UALog.e(ex, "Failed to process remote data")
                }
            }
            13 -> {
                val enabled = value as Boolean
                val viewModel = target as TorlaLiaViewModel
                // The flag is written to state first, and reload runs only when the value is true.
                // A false emission only updates the flag.
                viewModel.updateState { it.copy(isEnabled = enabled) }
                if (enabled) viewModel.reload()
            }
            14 -> {
                val account = value as AccountInfo
                val viewModel = target as SubscriptionViewModel
                // onAccountChanged runs in a coroutine launched on the scope returned by
                // a1.k(viewModel). Several account changes can therefore be in progress at once.
                a1.k(viewModel).launch { viewModel.onAccountChanged(account) }
            }
            15 -> {
                val manager = target as InvocationManager
                when (value) {
                    is PlaybackState2 -> manager.onPlaybackState(value)
                    is PlayerEvent -> manager.onPlayerEvent(value)
                }
            }
            // The list is passed through as is, even when it is empty.
            16 -> (target as AcknowledgingBillingService).acknowledge(value as List<*>)
            17 -> {
                // A null account is treated as outside the B2B group. For a B2B account whose
                // stored consent shows rejection, the persisted override flag is set and consent
                // is updated. For any other account, a previously set flag is cleared and consent
                // is updated.
                val account = value as AccountInfo?
                val handler = target as ConsentOverrideHandler
                val consentManager = handler.consentManager
                val consentPrefs = handler.consentPrefs as ConsentPrefs
                if (account?.accountGroup == "B2B_GROUP") {
                    val context = handler.campaignContext as CampaignContext
                    val consents = SpUtils.userConsents(context.context)
                    val checker = context.checker
                    // GDPR is checked first, and USNAT only when GDPR is disabled. With neither
                    // campaign enabled, consent counts as not rejected. A null status also counts
                    // as not rejected, because only an explicit false matches.
                    val isConsentRejected = if (checker.isEnabled(CampaignType.GDPR)) {
                        consents.gdpr?.consent?.consentStatus?.consentedAll == false
                    } else if (checker.isEnabled(CampaignType.USNAT)) {
                        consents.usNat?.consent?.statuses?.consentedToAll == false
                    } else {
                        false
                    }
                    // The flag check limits the update to one run. A second B2B emission with the
                    // flag already set skips this block, fails the next block's non-B2B test and
                    // does nothing.
                    if (isConsentRejected && !consentPrefs.store.getBoolean("key_consent_override_enabled", false)) {
                        Logger2.log.debug("isConsentRejected -> updateConsent")
                        consentPrefs.store.putBoolean("key_consent_override_enabled", true)
                        (consentManager as SourcepointConsentManager).updateConsent()
                        return
                    }
                }
                if (account?.accountGroup != "B2B_GROUP" &&
                    consentPrefs.store.getBoolean("key_consent_override_enabled", false)
                ) {
                    Logger2.log.debug("isOverrideEnabled -> disable")
                    consentPrefs.store.putBoolean("key_consent_override_enabled", false)
                    (consentManager as SourcepointConsentManager).updateConsent()
                }
            }
            18 -> {
                when (value as ArticleTopicFollowEvent) {
                    // Only Dismissed is handled, and any other event value produces no action.
                    ArticleTopicFollowEvent.Dismissed -> (target as ArticleTopicFollowEventCallbacks).onDismiss.invoke()
                }
            }
            19 -> {
                val checked = value as Boolean
                val toggle = target as ToggleModel
                val stateController = toggle.stateController
                val info = toggle.info as ToggleInfo
                val identifier = info.base.identifier
                val isValid: (Boolean) -> Boolean = { toggle.isValid(it) }
                val attributeName = info.attributeName
                val attributeValue = info.attributeValue
                // Attributes are attached only when both name and value are non-null. If either
                // one is null, both are dropped.
                val attributes = if (attributeName != null && attributeValue != null) {
                    mapOf(attributeName to attributeValue)
                } else null
                // An invalid checked state still updates the form field, but with a FormData
                // holding null instead of ToggleData.
                val formData = if (isValid(checked)) {
                    FormData(ToggleData(checked, null, attributes))
                } else {
                    FormData(null)
                }
                // The field value is updated before any FORM_INPUT event is sent, so event
                // handling runs after the state controller has the new value.
                stateController.update(FormField(identifier, checked, formData), toggle.layoutState.current)
                // FORM_INPUT is sent only when the toggle's event handlers include a form-input
                // handler.
                if (EventHandlers.hasFormInputHandler(info.properties.eventHandlers as ArrayList<*>)) {
                    toggle.onEvent(EventType.FORM_INPUT, checked)
                }
            }
            20 -> {
                val pager = target as pl_2
                val branching = pager.b as PagerBranching
                val completed = pager.h as MutableStateFlow<Boolean>
                val pages = pager.a_3 as ArrayList<PagerPage>
                val state = (pager.c as StateFlow<FormLayoutState>).value
                val history = pager.g as ArrayList<PagerPage>
                // The history is seeded with the first page when it is empty, so that
                // history.last() below has an element whenever pages is non-empty.
                if (history.isEmpty() && pages.isNotEmpty()) {
                    history.add(pages.first())
                }
                val hasCompletion: Boolean
                // Completion is evaluated only until the completed flow turns true. After that,
                // hasCompletion stays false, so completion actions do not run again. A completion
                // without a predicate matches any state.
                if (!completed.value) {
                    val completion = branching.completions.firstOrNull { it.predicate?.matches(state) ?: true }
                    hasCompletion = completion != null
                    completed.update { hasCompletion }
                } else {
                    hasCompletion = false
                }
                val onPathChanged = pager.d as e1_2
                // The reported path is the history minus its last entry, plus the pages walked
                // from that entry, with the entry itself as the first visited page. Example:
                // history [A,B], a selector from B to C, and C without branching give [A] + [B,C]
                // = [A,B,C].
                val previousPages = history.dropLast(1)
                // Follows the branching selectors from the current page until no next page matches.
                var index = pages.indexOf(history.last())
                val path = if (index >= 0) {
                    val visited = ArrayList<PagerPage>()
                    while (index >= 0 && index < pages.size) {
                        val page = pages[index]
                        // The visited list stops cycles. With A→B→A, the walk yields [A,B] and
                        // logs a warning naming A.
                        if (visited.contains(page)) {
                            UALog.w { "Branching loop detected at page ${page.id}" }
                            break
                        }
                        visited.add(page)
                        val pageBranching = page.branching ?: break
                        val nextPageId = pageBranching.nextPageSelectors
                            ?.firstOrNull { it.predicate?.matches(state) ?: true }
                            ?.pageId ?: break
                        // An unknown nextPageId gives -1, which ends the loop and keeps the pages
                        // visited so far.
                        index = pages.indexOfFirst { it.id == nextPageId }
                    }
                    visited.toList()
                } else {
                    // If the last history page is not in pages, no walked pages are added, and
                    // only the earlier history is passed on.
                    emptyList()
                }
                // completed.value is read after the update above, so the callback receives the
                // completion state just set.
                onPathChanged.invoke(previousPages + path, completed.value)
                if (hasCompletion) {
                    // hasCompletion came from the first match alone. Here, though, the actions of
                    // every matching completion are concatenated in declaration order, and
                    // completions without actions add nothing.
                    val actions = branching.completions
                        .filter { it.predicate?.matches(state) ?: true }
                        .mapNotNull { it.actions }
                        .flatten()
                    (pager.e as (List<Any?>) -> Unit).invoke(actions)
                }
            }
            21 -> {
                val manager = target as PageManager
                val pagerId = (manager.pagerController.state.flow.value as PagerState).identifier
                val environment: LayoutEnvironment = manager.environment
                val trackers = environment.pagerTrackers as PagerTrackers
                // The display timer's elapsed value is converted through a4_2.k0 with a
                // millisecond unit. The tracker for the current pager id is then stopped with it,
                // and a missing tracker is skipped.
                val displayTime = a4_2.k0((environment.displayTimer as DisplayTimer).elapsed(), DurationUnit.MILLISECONDS)
                (trackers.trackers as MutableStateFlow<Map<String, PageViewTracker>>).value[pagerId]?.stop(displayTime)
                val pagerTrackers = environment.pagerTrackers as PagerTrackers
                val pagerData = (pagerTrackers.pagerData as MutableStateFlow<Map<String, PagerData>>).value
                // A summary is built for every pager in pagerData, and a pager without a tracker
                // gets an empty viewedPages list.
                val summaries = ArrayList<PagerSummary>(pagerData.size)
                for ((id, data) in pagerData) {
                    val viewedPages = (pagerTrackers.trackers as MutableStateFlow<Map<String, PageViewTracker>>)
                        .value[id]?.viewedPages ?: emptyList()
                    summaries.add(PagerSummary(id, data.isCompleted, viewedPages, data.pageCount))
                }
                // Only the summary for the current pager id is reported. If that id has no
                // pagerData entry, nothing is reported.
                val summary = summaries.firstOrNull { it.id == pagerId }
                if (summary != null) {
                    val layoutData = ReportingContexts.create(manager.layoutContext)
                    manager.report(PagerSummaryEvent(summary, layoutData))
                }
            }
            22 -> {
                val state = value as PagerState
                val adapter = (target as PageHolder).listener as PageIndicatorAdapter?
                if (adapter != null) {
                    val count = state.pages.size
                    val position = state.pageIndex
                    val indicator = adapter.indicator as PageIndicatorView
                    // The count is pushed only when the page count changes, while the position is
                    // set on every emission. Going from 3 to 4 pages calls setCount(4) once and
                    // stores 4 in adapter.count. A null listener skips the whole update.
                    if (count != adapter.count) {
                        indicator.setCount(count)
                        adapter.count = count
                    }
                    indicator.setPosition(position)
                }
            }
            23 -> {
                val event = value as MediaEvent
                val pageIndex = event.pageIndex
                val previousPageIndex = event.previousPageIndex
                val pageCount = event.pageCount
                val pageIds = event.pageIds
                val isInternalScroll = event.isInternalScroll
                // The event's fields are unpacked and passed to the listener one by one, and a
                // null listener drops the event.
                val listener = (target as PageHolder).listener as com.android.billingclient.api.m0_2?
                listener?.y(pageIndex, previousPageIndex, pageCount, pageIds, isInternalScroll)
            }
            // The emitted value is ignored, and each emission calls handleTap once.
            24 -> ButtonActions.handleTap(target as ButtonModel)
            // The emitted value is ignored. Kinds 25 and 26 call onChange with the constant 2 on
            // every emission.
            25 -> (target as TextInputLayoutView).changeHandler.onChange(2)
            26 -> (target as TextChangeHandler).onChange(2)
            27 -> {
                val items = value as List<*>
                val viewModel: BaseMviViewModel = target as ListViewModel
                // The list replaces items in the view state through a copy, without filtering.
                viewModel.updateState { it.copy(items = items) }
            }
            28 -> {
                val itemsSource = target as ItemsSource
                // No refresh starts while the source is already in a LoadingState, so emissions
                // during a load do not stack further refresh calls.
                if (itemsSource.stateHolder.currentState() !is LoadingState) {
                    itemsSource.refresh(true)
                }
            }
            else -> {
                when (val result = value as StorageUsageResult) {
                    is StorageUsageResult.Success -> {
                        val usage = result.usage
                        val folders = usage.folders
                        for (folder in folders) {
                            Logger2.log.debug("size: ${folder.size} path: ${folder.path}")
                        }
                        val tracker = (target as DeviceStorageUsageReportingUseCase).analytics as AnalyticsTracker
                        val properties = mutableMapOf<String, Any?>(
                            "total_disk_usage" to String.format(Locale.US, "%.2f", usage.totalDiskUsage).toDouble(),
                            "path_type" to "folder"
                        )
                        // Folders are flattened into indexed keys. Two folders give path_0,
                        // path_size_0, path_1 and path_size_1.
                        folders.forEachIndexed { index, folder ->
                            properties["path_$index"] = folder.path
                            properties["path_size_$index"] = folder.size
                        }
                        tracker.track(CustomEvent("mobile_disk_usage", properties), emptyMap())
                    }
                    is StorageUsageResult.Failure -> {
                        val logger = Logger2.log
                        // The tag is set on the shared logger before the error is logged.
                        logger.tag("DeviceStorageUsageReportingUseCase")
                        logger.logError(result.error, "Failed to get storage details")
                    }
                    is StorageUsageResult.None -> Logger2.log.debug("StorageUsageResult.None")
                }
            }
        }
    }

    /**
     * Reads the partial-listen minimum progress from the remote player config snapshot and
     * publishes it to MathUtils.threshold. Cancellation is rethrown so the collecting coroutine
     * still stops. Any other read failure is logged and returns early, leaving the threshold
     * unchanged.
     */
    suspend fun updateMinProgress(hasLoadedArticle: Boolean) {
        val storedProgress: Float?
        try {
            // A null snapshot or a null audio section gives a null stored progress, which the
            // default below replaces.
            val playerConfig = ((target as ConfigSourceHolder).source as RemoteConfigSource).fetchSnapshot() as PlayerConfig?
            storedProgress = playerConfig?.audio?.partialListenMinProgress
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.log.error(e, "Partial listen min progress read failed")
            return
        }
        // Only values strictly between 0 and 0.9 are kept. A null, 0, a negative value, or 0.9 and
        // above falls back to 0.005. For example, 0.3 stays 0.3 and 0.95 becomes 0.005.
        val minProgress = storedProgress?.takeIf { it > 0f && it < 0.9f } ?: 0.005f
        MathUtils.threshold.value = minProgress
    }
}
