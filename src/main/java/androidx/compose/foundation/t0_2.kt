/*
 * Routes values from many unrelated flows through one collector type: the tag in a picks a handler
 * in emit, and the four untyped slots b to e are cast to whatever that handler needs, so each call
 * site must fill them in the order its branch reads them. Handlers cover latest-value
 * transformation, bounded concurrent collection of inner flows, interaction counters that trigger
 * redraws, navigation for home and downloads events, timer control, incremental response parsing,
 * embedded presentations, a newsletter web view and fallback values for loading states. Most
 * handlers pass results on by emitting into the collector held in b. The navigation, timer and
 * counter handlers act only through side effects.
 */
package androidx.compose.foundation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import androidx.compose.runtime.MutableState
import articlenav.ArticleNavigation
import audio.AudioPlayer
import caching.CacheHolder
import collectiontypes.CollectionType
import com.bumptech.glide.c_2
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import com.urbanairship.UALog
import deeplinks.DirectRoute
import deeplinks.ExternalRoute
import deeplinks.TabRoute
import deeplinks.UnsupportedRoute
import deferred.PayloadMerger
import destinations.ArticleDetailArgs
import destinations.WebviewArgs
import downloads.BrowseEditions
import downloads.DownloadsEvent
import downloads.OpenArticle
import downloads.OpenEdition
import downloads.OpenPaywall
import downloads.OpenPodcasts
import downloads.PlayDownload
import downloads.ShowSheet
import drawing.DrawInvalidation
import graph.GraphOperation
import graph.GraphRequest
import graph.GraphResponse
import graph.ScalarAdapters
import grapherrors.NetworkError
import grapherrors.SubscriptionError
import homeevents.ArticleClicked
import homeevents.AudioTeaserClicked
import homeevents.CollectionTeaserClicked
import homeevents.ContinueListeningClicked
import homeevents.DeeplinkClicked
import homeevents.ExternalLinkClicked
import homeevents.ForYouTopicsRequested
import homeevents.GameClicked
import homeevents.HighlightClicked
import app.home.HomeEvent
import homeevents.LeadTeaserClicked
import homeevents.MenuRequested
import homeevents.PaywallRequested
import homeevents.PodcastClicked
import homeevents.QuickLinkClicked
import homeevents.RegwallRequested
import homeevents.SectionClicked
import homeevents.SettingsRequested
import homeevents.TeaserClicked
import homeevents.VerticalVideoClicked
import homeevents.WebLinkClicked
import homenav.HomeCallbacks
import homenav.TabNavOptions
import interaction.FocusGained
import interaction.FocusLost
import interaction.HoverEntered
import interaction.HoverExited
import interaction.InteractionEvent
import interaction.PressCancelled
import interaction.PressReleased
import interaction.PressStarted
import jsonreaders.MapJsonReader
import jsonreaders.SourceJsonReader
import jsonutil.JsonValues
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest
import kotlinx.coroutines.flow.internal.ChildCancelledException
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import loadstate.LoadRequest
import loadstate.LoadSource
import loadstate.LoadState
import loadstate.Loaded
import loadstate.Loading
import app.logging.Logger
import navhelpers.NavigationHelpers
import navigator.Navigator
import newsletter.CloseRequested
import newsletter.LoadRequested
import newsletter.NewsletterEvent
import newsletter.NewsletterState
import newsletterweb.CookiesClearedCallback
import okio.BufferedSource
import parseoptions.ParseOptions
import parsing.ResponseParsing
import placement.PlacementListener
import placement.PlacementResult
import placementflow.PlacementLogMessage
import layoutinfo.LayoutInfo
import podcastnav.PodcastArgs
import presentation.EmbeddedPresentation
import store.MemoryStore
import timer.TimerController
import timer.Timers
import timerstate.TimerState
import timing.TimerHost
import timing.TimerListener
import transport.SubscriptionTransport
import transportevents.CompleteEvent
import transportevents.ConnectionEvent
import transportevents.ErrorEvent
import transportevents.GeneralErrorEvent
import transportevents.NetworkErrorEvent
import transportevents.PayloadEvent
import transportevents.TransportEvent
import videonav.VideoDeeplinkArgs

/**
 * Flow collector shared by several call sites; [a] selects which behaviour [emit] runs
 * and [b] to [e] hold the values that behaviour works with.
 */
@OptIn(InternalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
class t0_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val a: Int,
) : FlowCollector<Any?> {

    /**
     * Builds the streamed-source variant, tag 6: b receives parsed responses, c and d feed the
     * parser, and e holds a merger reference shared by every emission.
     */
    constructor(
        b: FlowCollector<Any?>,
        c: GraphOperation,
        d: ScalarAdapters,
        options: ParseOptions,
        e: Ref.ObjectRef<PayloadMerger?>,
    ) : this(b, c, d, e, 6)

    // Cancels the collection started for the previous value and starts one for the new value.
    private suspend fun emitChannel(value: Any?) {
        // b holds the job launched for the previous value, so each emission can see and stop the
        // last launch.
        val previousJob = b as Ref.ObjectRef<Job?>
        val job = previousJob.element
        if (job != null) {
            // Cancelling with ChildCancelledException and then waiting in join makes sure the old
            // transform has fully stopped before the new one starts, so transforms for consecutive
            // values never emit at the same time.
            job.cancel(ChildCancelledException())
            job.join()
        }
        // UNDISPATCHED runs the new transform on the caller's thread until its first suspension,
        // so it has started before emit returns.
        previousJob.element = (c as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
            (d as ChannelFlowTransformLatest<Any?, Any?>).transform(e as FlowCollector<Any?>, value)
        }
    }

    /**
     * Keeps running counts of active presses, focuses and hovers so that overlapping interactions
     * resolve correctly: two PressStarted events and then one PressReleased leave the press count
     * at 1, so pressed stays true.
     */
    private fun emitCounters(
        interaction: InteractionEvent,
        hoverCount: Ref.IntRef,
        focusCount: Ref.IntRef,
        pressCount: Ref.IntRef,
        indication: u0,
    ) {
        if (interaction is PressStarted) {
            pressCount.element++
        } else if (interaction is PressReleased) {
            // A release and a cancel both end a press, so either one lowers the count.
            pressCount.element--
        } else if (interaction is PressCancelled) {
            pressCount.element--
        } else if (interaction is FocusGained) {
            focusCount.element++
        } else if (interaction is FocusLost) {
            focusCount.element--
        } else if (interaction is HoverEntered) {
            hoverCount.element++
        } else if (interaction is HoverExited) {
            hoverCount.element--
        }
        // A state counts as active while its count is above zero; an unknown interaction type
        // leaves all counts as they were but still reaches the comparison below.
        val pressed = pressCount.element > 0
        val focused = focusCount.element > 0
        val hovered = hoverCount.element > 0
        // changed starts from the pressed comparison and is then set by the other two, so one
        // event causes at most one invalidation, and only when some flag actually flipped.
        var changed = indication.b != pressed
        indication.b = pressed
        if (indication.c != focused) {
            indication.c = focused
            changed = true
        }
        if (indication.d != hovered) {
            indication.d = hovered
            changed = true
        }
        if (changed) {
            DrawInvalidation.invalidate(indication)
        }
    }

    /**
     * Maps each home-screen event to a single navigation or callback action; event types not
     * listed here fall through and do nothing.
     */
    private fun emitHome(
        event: HomeEvent,
        callbacks: HomeCallbacks,
        navigator: Navigator,
        context: Context,
        onVideoTabDeeplinkClick: (Any?) -> Unit,
    ) {
        if (event is ArticleClicked) {
            // Without a swipe source the shared article helper opens the article; with one, full
            // detail arguments are built so the detail screen receives the swipe source together
            // with the collection and topic context.
            if (event.swipeSource == null) {
                ArticleNavigation.openArticle(event.collectionType, event.symeZaData, navigator, null, 56)
            } else {
                // The TWIB flag is derived from the collection type, and the source label is fixed
                // to home.
                navigator.navigate(
                    R.id.navigationArticleDetail,
                    ArticleDetailArgs.create(
                        event.position, event.collectionPosition, event.topicPosition, event.articleType,
                        event.symeZaData, null, event.collectionType, event.collectionTypeAnalytics,
                        event.collectionTitle, event.topicTitle, event.sectionPosition, "home", event.swipeSource,
                        null, event.collectionType == CollectionType.TWIB_COLLECTION, 0, null, null, null, 2039840,
                    ),
                    null,
                )
            }
        } else if (event is TeaserClicked) {
            callbacks.openTeaser(callbacks.currentTeasers(), event.teaser, "home", "teaser", null)
        } else if (event is LeadTeaserClicked) {
            callbacks.openTeaser(callbacks.currentTeasers(), event.teaser, "home", "teaser", null)
        } else if (event is AudioTeaserClicked) {
            callbacks.playAudio(event.playlist, event.teaser, event.trackingId, 2, "home", "teaser", "fixed", -1)
        } else if (event is CollectionTeaserClicked) {
            callbacks.openTeaser(event.teasers, event.teaser, event.source, "teaser", event.position)
        } else if (event is SectionClicked) {
            callbacks.openSection(event.target, "home", "teaser")
        } else if (event is HighlightClicked) {
            val teaser = event.teaser
            // The clicked teaser goes first, followed by everything currently shown.
            val list = buildList<Any?> {
                add(teaser)
                addAll(callbacks.currentTeasers())
            }
            callbacks.openStory(list, teaser, event.position)
        } else if (event is QuickLinkClicked) {
            callbacks.openTeaser(event.teasers, event.teaser, "quick_links_home", "teaser", event.position)
        } else if (event is VerticalVideoClicked) {
            val teaser = event.teaser
            val bundle = Bundle()
            bundle.putString("playlist_id", teaser.playlistId)
            bundle.putInt("init_position", event.position)
            val collection = teaser.collection
            // Missing collection data falls back to an empty string or to position 0, so the
            // bundle always carries all three keys.
            bundle.putString("collection_type", collection?.type ?: "")
            bundle.putString("collection_title", collection?.title ?: "")
            bundle.putInt("collection_position", collection?.position ?: 0)
            navigator.navigate(R.id.navigationVerticalVideoPlayer, bundle, null)
        } else if (event is ExternalLinkClicked) {
            // The URL goes to whatever activity handles VIEW intents; with no handler installed,
            // startActivity throws ActivityNotFoundException to the caller of emit.
            val intent = Intent("android.intent.action.VIEW")
            intent.data = Uri.parse(event.url)
            context.startActivity(intent)
        } else if (event is WebLinkClicked) {
            navigator.navigate(R.id.navigationGeneralWebview, WebviewArgs.create(event.url, null), null)
        } else if (event is PaywallRequested) {
            NavigationHelpers.openPaywall(navigator, event.paywallType, event.isModal)
        } else if (event is RegwallRequested) {
            navigator.navigate(R.id.solvetiaEngagementScreen, Bundle.EMPTY, null)
        } else if (event is SettingsRequested) {
            navigator.navigate(R.id.settings_graph, Bundle.EMPTY, null)
        } else if (event is MenuRequested) {
            navigator.navigate(R.id.navigationMenu, Bundle.EMPTY, null)
        } else if (event is DeeplinkClicked) {
            val route = event.route
            if (route is DirectRoute) {
                navigator.navigate(route.destinationId, route.args, null)
            } else if (route is TabRoute) {
                val current = navigator.controller.currentEntry()
                // Nothing to do when the requested tab is already shown.
                if (current == null || current.destination.id != route.destinationId) {
                    val destinationId = route.destinationId
                    val args = route.args
                    // The video tab is not navigated to here; the callback receives the parsed
                    // deeplink arguments, or null when the route has none.
                    if (destinationId == R.id.navigationVideoHome) {
                        onVideoTabDeeplinkClick(if (args != null) VideoDeeplinkArgs.fromBundle(args) else null)
                    } else if (destinationId == R.id.navigationForYou) {
                        // Only the For You tab clears its back stack, and only when the arguments
                        // are present and non-empty, so earlier entries of that tab are dropped
                        // before it is navigated to with the new arguments.
                        if (args != null && !args.isEmpty) {
                            navigator.clearBackStack(destinationId)
                        }
                        navigator.navigate(destinationId, args, c_2.E(TabNavOptions(0)))
                    } else if (destinationId == R.id.navigationPodcasts) {
                        navigator.navigate(destinationId, args, c_2.E(TabNavOptions(0)))
                    } else if (destinationId == R.id.navigationGamesTab) {
                        navigator.navigate(destinationId, args, c_2.E(TabNavOptions(0)))
                    } else {
                        // Any other tab id is treated as unsupported and is only logged.
                        Logger.instance.logError("Invalid destination for links from home screen")
                    }
                }
            } else if (route is ExternalRoute) {
                // External and unsupported routes are not handled from home and log the same
                // error.
                Logger.instance.logError("Invalid destination for links from home screen")
            } else if (route is UnsupportedRoute) {
                Logger.instance.logError("Invalid destination for links from home screen")
            }
        } else if (event is ForYouTopicsRequested) {
            navigator.navigate(R.id.action_home_to_foryoutopics, null, null)
        } else if (event is GameClicked) {
            val bundle = Bundle()
            bundle.putString("gameId", event.gameId)
            bundle.putString("param_collection_type", event.collectionType)
            bundle.putString("param_collection_type_analytics", event.collectionTypeAnalytics)
            bundle.putString("param_collection_title", event.collectionTitle)
            bundle.putInt("param_collection_child_position", event.childPosition)
            bundle.putInt("param_collection_parent_position", event.parentPosition)
            bundle.putString("param_navigation_topic_title", event.topicTitle)
            bundle.putInt("param_navigation_topic_position", event.topicPosition.toInt())
            navigator.navigate(R.id.navigationGame, bundle, null)
        } else if (event is PodcastClicked) {
            navigator.navigate(R.id.navigationPodcastDetail, PodcastArgs.create(null, event.podcastId), null)
        } else if (event is ContinueListeningClicked) {
            // Continue listening always opens the article as a standard collection and tags the
            // source as continue_listening.
            ArticleNavigation.openArticle(
                CollectionType.STANDARD,
                SymeZaData(event.articleId),
                navigator,
                "continue_listening",
                8,
            )
        }
    }

    /**
     * Handles downloads-screen events by navigating, starting playback or raising the sheet flag;
     * each event triggers one action, and unknown types are ignored.
     */
    private fun emitNav(
        event: DownloadsEvent,
        navigator: Navigator,
        player: AudioPlayer,
        showSheet: MutableState<Boolean>,
    ) {
        if (event is OpenArticle) {
            ArticleNavigation.openArticle(CollectionType.STANDARD, SymeZaData(event.articleId), navigator, null, 56)
        } else if (event is OpenEdition) {
            // The switch to the Weekly tab comes first so that its back stack entry exists; the
            // edition id is then written into that entry's saved state.
            try {
                NavigationHelpers.navigateToTab(navigator, R.id.navigationWeekly, null)
                navigator.controller.backStackEntry(R.id.navigationWeekly).savedStateHandle.value["downloaded_edition_id"] =
                    event.editionId
            } catch (error: Throwable) {
                // A missing back stack entry or a failed navigation is logged instead of escaping
                // from emit.
                Logger.instance.logException(error, "Failed to navigate to Weekly or pass edition id")
            }
        } else if (event is BrowseEditions) {
            navigator.navigate(R.id.browse_editions_graph, null, null)
        } else if (event is PlayDownload) {
            AudioPlayer.play(player, event.playlist, event.item, "downloads", "teaser", "fixed", 0, 96)
        } else if (event is OpenPodcasts) {
            NavigationHelpers.navigateToTab(navigator, R.id.navigationPodcasts, null)
        } else if (event is ShowSheet) {
            // Only ever sets the flag to true; nothing here sets it back to false.
            showSheet.value = true
        } else if (event is OpenPaywall) {
            NavigationHelpers.openPaywall(navigator, event.paywallType, false)
        }
    }

    /**
     * Turns each placement result into either null or an embedded presentation and emits it
     * through b, so downstream always receives exactly one value per result.
     */
    private suspend fun emitPlacement(result: PlacementResult) {
        val adResult = result.info
        var addResponse: Any? = null
        if (adResult == null) {
            // The second argument of the log message separates an absent result (1) from a present
            // one (0); d is the String passed both to the log and to the presentation.
            UALog.v(message = PlacementLogMessage(d as String, 1))
        } else {
            UALog.v(message = PlacementLogMessage(d as String, 0))
            // The display content is cast to LayoutInfo, so any other content type throws
            // ClassCastException.
            val latestPlacementResponse = adResult.display.content as LayoutInfo
            addResponse = EmbeddedPresentation(
                c as Context,
                d as String,
                adResult.layout,
                latestPlacementResponse,
                e as PlacementListener,
            )
        }
        (b as FlowCollector<Any?>).emit(addResponse)
    }

    /**
     * Converts each transport event into a response emitted through b: payloads are parsed, error
     * events become error responses, and any other event type throws IllegalStateException.
     */
    private suspend fun emitResult(event: TransportEvent) {
        val successResults: GraphResponse
        val source = c as GraphRequest
        val requestInfo = e as SubscriptionTransport
        val responseHttpInfoParser = d as PayloadMerger
        if (event is PayloadEvent) {
            val map = event.payload
            // The scalar adapters come from the request's execution context; because of the !!, a
            // request without them fails with NullPointerException.
            val policy = source.executionContext.get(ScalarAdapters.Key)!!

            val map2: Map<String, Any?>
            val set: Set<Any?>?
            // Incremental payloads are merged with the ones received before.
            if (map.keys.contains("hasNext")) {
                // The merger keeps the merged map and the fragment ids between calls, so the ids
                // passed to parsing cover every part received so far.
                map2 = responseHttpInfoParser.merge(map)
                set = responseHttpInfoParser.mergedFragmentIds
            } else {
                map2 = map
                set = null
            }
            successResults = ResponseParsing.parseResponse(MapJsonReader(map2), source.operation, source.requestId, policy, set)

            // Once the merger reports no further parts, its state is reset so that the next
            // incremental sequence on this collector starts empty.
            if (!responseHttpInfoParser.hasNext) {
                responseHttpInfoParser.mergedMap.clear()
                responseHttpInfoParser.mergedFragmentIdSet.clear()
                responseHttpInfoParser.hasNext = true
                responseHttpInfoParser.isEmptyPayload = false
            }
        } else if (event is ErrorEvent) {
            // The error carries the operation name so the failure can be matched to its request.
            successResults = SubscriptionTransport.errorResponse(
                requestInfo,
                source,
                SubscriptionError(source.operation.name(), event.payload),
            )
        } else if (event is NetworkErrorEvent) {
            successResults = SubscriptionTransport.errorResponse(
                requestInfo,
                source,
                NetworkError("Network error while executing ".plus(source.operation.name()), event.cause),
            )
        } else {
            throw IllegalStateException("Unexpected event $event")
        }

        (b as FlowCollector<Any?>).emit(successResults)
    }

    /**
     * Starts the timer with the state's duration and label only when the emitted flag is true and
     * the controller reports itself available; every other case stops it, so a false emission or
     * an unavailable controller always ends a running timer.
     */
    private fun emitSleep(
        enabled: Boolean,
        state: TimerState,
        controller: TimerController,
        host: TimerHost,
        listener: TimerListener,
    ) {
        if (enabled && controller.isAvailable()) {
            Timers.start(host, controller, state.duration(), listener, state.label)
        } else {
            Timers.stop(controller)
        }
    }

    /**
     * Reads one streamed JSON object per emission, merges it into the shared merger and emits a
     * parsed response only when the merged payload is not empty.
     */
    private suspend fun emitSource(bufferedSource: BufferedSource) {
        val mergerRef = e as Ref.ObjectRef<PayloadMerger?>
        // The merger is created lazily on first use and kept in e, so every part of one multipart
        // response shares the same merger.
        if (mergerRef.element == null) {
            mergerRef.element = PayloadMerger()
        }
        var responseParser = mergerRef.element!!

        val body = SourceJsonReader(bufferedSource)
        // The top-level JSON value must be an object; anything else fails the cast to Map.
        val map = responseParser.merge(JsonValues.readAny(body) as Map<String, Any?>)

        responseParser = mergerRef.element!!

        val key = responseParser.mergedFragmentIds
        // isLast is read after the merge, so when the newly merged part leaves hasNext false, the
        // emitted response is marked as the final one.
        val isLast = !responseParser.hasNext

        var response: Any? = null
        // Empty payloads produce no emission, so downstream never receives a blank response.
        if (!responseParser.isEmptyPayload) {
            val builder = ResponseParsing.parseResponse(
                MapJsonReader(map),
                c as GraphOperation,
                null,
                d as ScalarAdapters,
                key,
            ).newBuilder()
            builder.isLast = isLast
            response = builder.build()
        }
        if (response != null) {
            (b as FlowCollector<Any?>).emit(response)
        }
    }

    /**
     * Collects one inner flow in its own child coroutine, with the semaphore in c capping how many
     * run at once: with 4 permits, a fifth call suspends in acquire until one of the running
     * collections finishes.
     */
    suspend fun a(inner: Flow<Any?>) {
        val job = b as Job?
        if (job != null && !job.isActive) {
            throw job.getCancellationException()
        }
        val semaphore = c as Semaphore
        semaphore.acquire()
        (d as ProducerScope<Any?>).launch {
            try {
                inner.collect(e as SendingCollector<Any?>)
            } finally {
                semaphore.release()
            }
        }
    }

    /**
     * Dispatches on the tag fixed at construction; each branch casts the slots in its own order,
     * so a collector built with the wrong tag fails with ClassCastException on its first emission.
     */
    override suspend fun emit(value: Any?) {
        when (a) {
            5 -> emitChannel(value)
            // The slots are crossed here: d is the hover count, c is the focus count and b is the
            // press count.
            0 -> emitCounters(value as InteractionEvent, d as Ref.IntRef, c as Ref.IntRef, b as Ref.IntRef, e as u0)
            1 -> emitHome(value as HomeEvent, c as HomeCallbacks, b as Navigator, d as Context, e as (Any?) -> Unit)
            2 -> emitSleep(value as Boolean, d as TimerState, b as TimerController, c as TimerHost, e as TimerListener)
            3 -> emitNav(value as DownloadsEvent, c as Navigator, d as AudioPlayer, e as MutableState<Boolean>)
            // Tag 4 routes to a, so the values here are whole inner flows, not single items.
            4 -> a(value as Flow<Any?>)
            6 -> emitSource(value as BufferedSource)
            7 -> emitResult(value as TransportEvent)
            8 -> emitPlacement(value as PlacementResult)
            9 -> emitNewsletter(value as NewsletterEvent)
            else -> emitResumable(value as LoadState)
        }
    }

    /**
     * A load request first clears all web view cookies and passes the scope, state and event to
     * the completion callback, so loading continues only after the cookies are removed; a close
     * request just runs the function held in b.
     */
    private fun emitNewsletter(event: NewsletterEvent) {
        when (event) {
            is LoadRequested -> {
                val cookieManager = CookieManager.getInstance()
                val scope = c as CoroutineScope
                val state = d as MutableState<*>
                val newsletterState = e as NewsletterState
                cookieManager.removeAllCookies(CookiesClearedCallback(cookieManager, scope, state, newsletterState, event))
                val logger = Logger.instance
                logger.tag("NewsletterWebview")
                logger.log("Load URL")
            }
            CloseRequested -> (b as () -> Unit).invoke()
        }
    }

    /**
     * Every load state is forwarded unchanged first; any cached value is an extra emission after
     * it.
     */
    private suspend fun emitResumable(resumable: LoadState) {
        val flowCollector = b as FlowCollector<Any?>
        flowCollector.emit(resumable)
        // While loading with no value yet, a stored value is emitted as a stand-in.
        if (resumable is Loading) {
            // The fallback is read only when c is null and the cache holds a MemoryStore; with a
            // non-null c, no cache or no entry for the key, Loading is forwarded alone.
            if (c == null) {
                val networkState = d as CacheHolder
                val networkState2 = networkState.cache

                val loadTimeLoader = networkState2 as MemoryStore?
                if (loadTimeLoader != null) {
                    // The request's key selects the entry, and a hit is emitted as Loaded with
                    // source FALLBACK right after Loading.
                    val state = loadTimeLoader.read((e as LoadRequest).key)
                    if (state != null) {
                        flowCollector.emit(Loaded(state, LoadSource.FALLBACK))
                    }
                }
            }
        }
    }
}
