/*
 * Builds the home-feed TWIB collection from one of two network queries, chosen by a remote-config
 * flag, and maps the response into articles and feed items. The file also holds standalone suspend
 * helpers for bridge sessions, flow and view collection, contact-sync batching, paging counts, ad
 * requests and UI actions. TwibContinuation reads its client, config flags, API base URL and
 * reading-time helper from the shared HomeCollectionRepository. buildTwibCollection formats a date
 * window, runs the query and hands the response to legacyCollection or twib2Collection, which
 * rethrow a response error and return null when nothing usable came back. The sync helpers share
 * the manager's pending-operation list and lock, and call refreshState after each change to that
 * list.
 */
package app.player.datasource

import adcallbacks.RequestCallback
import adformats.AdFormat
import adstate.AdStateAction
import adstate.AdStateStore
import android.net.Uri
import android.view.View
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.snapshotFlow
import articledata.DefaultArticleDataUtil
import articles.Article
import articles.ArticleBody
import articles.ArticleMeta
import audio.PlaybackLauncher
import audio.TwibAudioMapper
import bridge.BridgeController
import bridge.BridgeSession
import bridge.EventRelay
import bridge.FrameCollector
import bridge.FrameRenderer
import bridge.MessageCollector
import bridge.MessageDispatcher
import bridge.ProgressCollector
import bridge.ProgressIndicator
import bridge.ValidityState
import bridge.ViewEventCollector
import bridge.ViewStateCollector
import bridge.ViewStateListener
import bridgecollectors.BridgeEventCollector
import bridgecore.BridgeMessage
import bridgeflow.EventSource
import bridgeflow.FrameSource
import bridgeflow.MessageSource
import bridgeview.BridgeView
import calendar.CalendarEvent
import carousel.CarouselState
import com.bumptech.glide.d_2
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.ArticleImage
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.ContentBrand
import com.priraro.liskov.core.model.HomeCollection
import com.priraro.liskov.core.model.Overrides
import com.priraro.liskov.core.model.TwibCollection
import com.priraro.liskov.feature.home.tabs.HomeTabFragment
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.k4_2
import contenttypes.ContentType
import deeplink.DeepLinkRouter
import forwarding.ValueForwarder
import frontdoor.FrontdoorEvent
import frontdoor.FrontdoorUrlLoaded
import frontdoor.FrontdoorViewModel
import frontdoor.OpenFrontdoor
import frontdoorstate.StateUpdate
import app.config3.HomeCollectionRepository
import homefeed.FeedItem
import hometabactions.CalendarPromptAction
import hometabactions.HomeTabAction
import interscroller.InterscrollerController
import interscrollerstate.RequestFailed
import interscrollerstate.RequestReady
import interscrollerui.FailureCallback
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layoutactions.SizeChangeAction
import layouts.ArticleLayout
import layouts.FeedContentType
import layouttracking.LayoutTracker
import lists.LazyListTarget
import loading.LoadingModel
import messaging.MessageSink
import pageloading.PageLoader
import paging.CountingPagingSource
import pagingparams.LoadRequest
import playback.PlaybackItem
import predicates.ResultPredicate
import producers.StateProducerCollector
import querycontext.QueryContext
import querytasks.CountTask
import refresh.RefreshTask
import remoteconfig.RemoteConfigManager
import scrollactions.ScrollActions
import scrolling.ScrollRequest
import sessionhandlers.SessionStateCollector
import sheets.SheetVisibility
import sheets.SheetVisibilityImpl
import sheetstate.SheetState
import sqlquery.BoundQuery
import statereaders.StateReader
import sync.ContactSyncManager
import sync.IdentifyOperation
import sync.ListMerger
import sync.OperationBatch
import sync.PendingOperation
import sync.RefreshTokenOperation
import sync.ResetOperation
import sync.SyncWorker
import sync.UpdateOperation
import syncerrors.SyncException
import syncmerge.AttributeMerger
import syncmerge.TagMerger
import timber.log.Timber
import twibmappers.TwibMappers
import twibqueries.WorldInBrief2Data
import twibqueries.WorldInBrief2Query
import twibqueries.WorldInBriefData
import twibqueries.WorldInBriefQuery
import twibtypes.DateInterval
import app.content2.DateRange
import twibtypes.Language
import twibtypes.Platform
import twibtypes.TwibItemType
import uievents.EventViewModel
import uievents.UiEvent
import validation.InvalidResult
import validation.PendingResult
import validation.ValidResult
import validation.Validator
import viewflows.ViewFlows

/**
 * Holds only the repository and re-reads the client, flags and base URL from it on every call, so
 * a config change takes effect on the next build.
 */
class TwibContinuation(
    private val homeCollectionRepository: HomeCollectionRepository
) {
    /**
     * A null HomeCollection from either mapper becomes a null result rather than an empty
     * TwibCollection. An error carried in the response is thrown from the mapper, so this suspend
     * call can end with an exception as well as null. When TWIB_2_0_ENABLED is off, the legacy
     * query runs.
     */
    suspend fun buildTwibCollection(): TwibCollection? {
        val twibClient = homeCollectionRepository.twibClient
        val remoteConfigService = homeCollectionRepository.remoteConfigService
        val twib20Enabled = (remoteConfigService as RemoteConfigManager)
            .isEnabled(RemoteConfigKey.TWIB_2_0_ENABLED, false)
        val collection = if (!twib20Enabled) {
            val language = cz.j0_2(Language.EN)
            val calendar = Calendar.getInstance()
            val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")
            // today is formatted before the calendar is moved back, so the range ends today and
            // starts three days earlier. For example, day 10 of a month gives 7 to 10; swapping
            // these two format calls would collapse the range.
            val today = dateFormat.format(calendar.time)
            calendar.add(Calendar.DAY_OF_MONTH, -3)
            val threeDaysAgo = dateFormat.format(calendar.time)
            val dateRange = DateRange(cz.j0_2(threeDaysAgo), cz.j0_2(today))
            val query = WorldInBriefQuery(cz.j0_2(dateRange), language, cz.j0_2("the-world-in-brief"))
            val response = twibClient.execute(query, iz.j_2.NetworkOnly)
            legacyCollection(response)
        } else {
            val locale = Locale.getDefault()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd", locale)
            // Unlike the legacy branch, the start and end use separate calendars and the end is
            // one day ahead. With the device locale, day 10 therefore gives 7 to 11.
            val calendarStart = Calendar.getInstance()
            calendarStart.add(Calendar.DAY_OF_MONTH, -3)
            val calendarEnd = Calendar.getInstance()
            calendarEnd.add(Calendar.DAY_OF_MONTH, 1)
            val sDate = dateFormat.format(calendarStart.time)
            val eDate = dateFormat.format(calendarEnd.time)
            val query = WorldInBrief2Query(
                DateInterval(sDate, eDate),
                cz.j0_2("the-world-in-brief"),
                cz.j0_2(Platform.MOBILE)
            )
            val response = twibClient.execute(query, iz.j_2.NetworkOnly)
            twib2Collection(response)
        }
        return if (collection != null) TwibCollection(collection, null) else null
    }

    // Builds the collection from the gobbet, chunk and zinger feed used before TWIB 2.0.
    private fun legacyCollection(response: cz.e_2): HomeCollection? {
        // The error is checked before any data is read, so a failed request reaches the caller as
        // an exception and not as an empty feed.
        val error = response.e
        if (error != null) {
            throw error
        }
        val data = response.c as WorldInBriefData?
        val baseApiUrl = homeCollectionRepository.economistApiEnvironment.getBaseUrl()
        val articleDataUtil = homeCollectionRepository.articleDataUtil
        // A response without a worldInBrief block yields null, which buildTwibCollection passes on
        // unchanged.
        val worldInBrief = data?.worldInBrief ?: return null

        val page = worldInBrief.gobbetPage
        val pageId = page.id
        val dateFirstPublished = page.dateFirstPublished
        val datePublished = page.datePublished
        val dateModified = page.dateModified
        val content = page.content
        val paragraphs = content.gobbets
        val podcast = data.audio?.podcast

        val gobbetSource = content.gobbetMeta
        val gobbetId = "gobbet/" + pageId
        val briefUrl = "$baseApiUrl/the-world-in-brief"
        val gobbetImage = ArticleImage(a4_2.L(gobbetSource.image.source), null, emptyList())
        // Counts words per gobbet by splitting the plain text on single spaces and ignoring blank
        // pieces, then sums the counts. For example, "Oil  rose" splits into "Oil", "" and "rose",
        // which counts as 2. A null paragraph list counts as 0 and gives the reading time for 0
        // words.
        val gobbetWordCount = paragraphs
            ?.map { paragraph -> paragraph.text.plain.split(" ").count { !it.isBlank() } }
            ?.reduce { total, count -> total + count }
            ?: 0

        // Only the first episode's audio is used. A missing url or title becomes an empty string,
        // and durationSeconds is scaled to milliseconds, so 90 becomes 90000; with no file the
        // duration is 0.
        val podcastAudio = podcast?.episodes?.let { it.items.firstOrNull() }?.audio
        val gobbetAudio = if (podcastAudio != null) {
            val file = podcastAudio.file
            Audio(
                podcastAudio.url ?: "",
                file?.title ?: "",
                if (file != null) 1000L * file.durationSeconds else 0L
            )
        } else {
            null
        }

        val gobbetHeadline = gobbetSource.headline
        val modified = dateModified.toString()
        val published = datePublished?.toString() ?: ""
        val firstPublished = dateFirstPublished?.toString() ?: ""
        val readingTimeUtil = articleDataUtil as DefaultArticleDataUtil
        val gobbetReadTime = readingTimeUtil.readingTime(gobbetWordCount)
        val gobbetMeta = ArticleMeta(
            gobbetId, gobbetId, gobbetHeadline, "", "", ContentType.TWIB_GOBBET, ContentBrand.ECONOMIST, emptyList(),
            layout = ArticleLayout.DEFAULT,
            isLocked = false,
            image = gobbetImage,
            audio = gobbetAudio,
            description = "",
            flyTitle = "",
            dateModified = modified,
            datePublished = published,
            sectionName = "",
            dateFirstPublished = firstPublished,
            readTime = gobbetReadTime,
            url = briefUrl,
            trackingId = gobbetId
        )
        // Each paragraph's JSON is parsed as one PARAGRAPH block, and a null JSON value is treated
        // as an empty list. Any exception discards all blocks for the gobbet, not only the failing
        // paragraph, and is logged at debug level only.
        val gobbetBlocks = try {
            paragraphs?.map { paragraph ->
                val json = paragraph?.text?.json ?: emptyList<Any?>()
                @Suppress("UNCHECKED_CAST")
                k4_2.B("PARAGRAPH", json as List<Map<String, *>>, false, ArrayList())
            } ?: emptyList()
        } catch (e: Exception) {
            Timber.d("BodyParser error $e")
            emptyList()
        }
        val gobbetArticles = listOf(Article(gobbetMeta, ArticleBody(gobbetBlocks, emptyList(), metadata = null, ads = null)))

        // Each chunk becomes a TWIB_CHUNK article that shares the page's dates and brief URL. When
        // a thumbnail exists, it becomes the image's only alternate. Chunks whose id or headline
        // is empty are then filtered out, and a null chunk list gives no chunk articles.
        val chunkArticles = content.chunks?.map { chunk ->
            val chunkPublished = datePublished?.toString()
            val chunkModified = dateModified.toString()
            val chunkFirstPublished = dateFirstPublished?.toString()
            val chunkUrl = "$baseApiUrl/the-world-in-brief"
            val thumbnail = chunk.thumbnail
            val chunkId = chunk.id
            val chunkParagraphs = chunk.paragraphs
            val thumbnailImage = a4_2.L(thumbnail?.source)
            val mainImage = chunk.image
            val chunkImage = ArticleImage(
                a4_2.L(mainImage?.source),
                null,
                if (thumbnailImage != null) listOf(thumbnailImage) else emptyList()
            )
            // Same word count as the gobbet, except that a null paragraph or null text counts as 0
            // instead of being dereferenced.
            val chunkWordCount = chunkParagraphs
                ?.map { paragraph -> paragraph?.text?.plain?.split(" ")?.count { !it.isBlank() } ?: 0 }
                ?.reduce { total, count -> total + count }
                ?: 0
            val chunkHeadline = chunk.headline
            val chunkReadTime = readingTimeUtil.readingTime(chunkWordCount)
            val chunkMeta = ArticleMeta(
                chunkId, chunkId, chunkHeadline, "", "", ContentType.TWIB_CHUNK, ContentBrand.ECONOMIST, emptyList(),
                layout = ArticleLayout.DEFAULT,
                isLocked = false,
                image = chunkImage,
                description = "",
                flyTitle = "",
                dateModified = chunkModified,
                datePublished = chunkPublished ?: "",
                sectionName = "",
                dateFirstPublished = chunkFirstPublished ?: "",
                readTime = chunkReadTime,
                url = chunkUrl,
                trackingId = chunkId
            )
            // A parse failure leaves this chunk with no blocks but keeps its article, so one bad
            // chunk does not remove the others.
            val chunkBlocks = try {
                chunkParagraphs?.map { paragraph ->
                    val json = paragraph?.text?.json ?: emptyList<Any?>()
                    @Suppress("UNCHECKED_CAST")
                    k4_2.B("PARAGRAPH", json as List<Map<String, *>>, false, ArrayList())
                } ?: emptyList()
            } catch (e: Exception) {
                Timber.d("BodyParser error $e")
                emptyList()
            }
            Article(chunkMeta, ArticleBody(chunkBlocks))
        }?.filter { it.meta.id.length > 0 && it.meta.headline.length > 0 } ?: emptyList()

        // The zinger's headline comes from its heading text and its text becomes the description.
        // Read time is fixed at 0, and the tracking id is the page id rather than the zinger id.
        val zinger = content.zinger
        val zingerUrl = "$baseApiUrl/the-world-in-brief"
        val zingerId = zinger.id
        val zingerMeta = ArticleMeta(
            zingerId, zingerId, zinger.heading.value.text, "", "", ContentType.TWIB_ZINGER, ContentBrand.ECONOMIST, emptyList(),
            layout = ArticleLayout.DEFAULT,
            isLocked = false,
            tags = emptyList(),
            description = zinger.text,
            flyTitle = "",
            dateModified = dateModified.toString(),
            datePublished = datePublished?.toString() ?: "",
            sectionName = "",
            dateFirstPublished = dateFirstPublished?.toString() ?: "",
            readTime = 0,
            url = zingerUrl,
            trackingId = pageId
        )
        val zingerArticles = listOf(Article(zingerMeta))

        // Feed order is fixed: the gobbet first, then the surviving chunks in response order, then
        // the zinger.
        val components = (gobbetArticles + chunkArticles + zingerArticles).map {
            FeedItem(it, contentType = FeedContentType.ARTICLE)
        }
        // The collection id is the gobbet page id, and collection audio comes from the page-level
        // podcast when one exists.
        return HomeCollection(
            pageId, "",
            labels = emptyList(),
            description = "",
            components = components,
            audio = if (podcast != null) TwibAudioMapper.toAudio(podcast) else null
        )
    }

    // Builds the collection from the TWIB 2.0 edition feed.
    private fun twib2Collection(response: cz.e_2): HomeCollection? {
        // As in the legacy mapper, a response error is thrown before the data is cast or read.
        val error = response.e
        if (error != null) {
            throw error
        }
        val data = response.c as WorldInBrief2Data?
        val baseApiUrl = homeCollectionRepository.economistApiEnvironment.getBaseUrl()
        val articleDataUtil = homeCollectionRepository.articleDataUtil
        val remoteConfigService = homeCollectionRepository.remoteConfigService as RemoteConfigManager
        // All three flags fall back to false when unset. The podcast flag is read from
        // featureFlags, a different source from the other two.
        val interactiveEnabled = remoteConfigService.isEnabled(RemoteConfigKey.TWIB_2_0_INTERACTIVE_ENABLED, false)
        val overridesEnabled = remoteConfigService.isEnabled(RemoteConfigKey.TWIB_2_0_OVERRIDES_ENABLED, false)
        val podcastEnabled = (homeCollectionRepository.featureFlags as RemoteConfigManager)
            .isEnabled(RemoteConfigKey.TWIB_2_0_PODCAST_ENABLED, false)
        // No edition means null, and the whole TWIB collection is then absent.
        val edition = data?.worldInBrief?.edition ?: return null

        // GAME items are removed here unless the interactive flag is on, before any mapping
        // happens.
        val items = edition.items.filter { interactiveEnabled || it.type != TwibItemType.GAME }
        val datePublished = edition.datePublished?.toString()
        val dateModified = edition.dateModified.toString()
        val dateFirstPublished = edition.dateFirstPublished?.toString()

        val components = items.mapNotNull { item ->
            val ads = item.adConfig?.ads?.let { d_2.w(it) }
            // The branch is picked by enum ordinal, not by constant, so reordering TwibItemType
            // would silently send items to the wrong mapper. Ordinal 3, and any ordinal not
            // listed, falls through to the podcast branch and yields null unless it is 5.
            val ordinal = item.type.ordinal
            when (ordinal) {
                // A brief with a null payload yields null and is dropped by mapNotNull. Brief and
                // story mapping receive the reading-time helper and the overrides flag.
                0 -> item.brief?.let { brief ->
                    val article = TwibMappers.mapBrief(
                        brief, null, baseApiUrl, datePublished, dateFirstPublished, articleDataUtil, overridesEnabled, ads, 1
                    )
                    // With overrides on, the feed item carries the headline and image source taken
                    // from the item itself; with overrides off, it has none.
                    val overrides = if (overridesEnabled) {
                        Overrides(null, brief.headline, null, a4_2.L(brief.image?.source))
                    } else {
                        null
                    }
                    FeedItem(article, overrides)
                }
                1 -> item.story?.let { story ->
                    val article = TwibMappers.mapStory(
                        story, null, baseApiUrl, datePublished, dateFirstPublished, articleDataUtil, overridesEnabled, ads, 1
                    )
                    val overrides = if (overridesEnabled) {
                        Overrides(null, story.headline, null, a4_2.L(story.image?.source))
                    } else {
                        null
                    }
                    FeedItem(article, overrides)
                }
                // Features are mapped with dateModified but without the reading-time helper or the
                // overrides flag, unlike briefs and stories.
                2 -> item.feature?.let { feature ->
                    val article = TwibMappers.mapFeature(
                        feature, null, baseApiUrl, datePublished, dateModified, dateFirstPublished, ads, 1
                    )
                    val overrides = if (overridesEnabled) {
                        Overrides(null, feature.headline, null, a4_2.L(feature.image?.source))
                    } else {
                        null
                    }
                    FeedItem(article, overrides)
                }
                // Interactives are built inline as TWIB_INTERACTIVE articles. The same image
                // source fills both image slots, the URL and tracking id come from the
                // interactive, read time is 0 and no overrides are attached. The item's ads travel
                // in the body.
                4 -> item.interactive?.let { interactive ->
                    val image = interactive.image
                    val articleImage = ArticleImage(a4_2.L(image?.source), a4_2.L(image?.source), emptyList())
                    val interactiveId = interactive.id
                    val meta = ArticleMeta(
                        interactiveId, interactiveId, interactive.headline, "", "", ContentType.TWIB_INTERACTIVE,
                        ContentBrand.ECONOMIST, emptyList(),
                        layout = ArticleLayout.DEFAULT,
                        isLocked = false,
                        image = articleImage,
                        audio = null,
                        description = "",
                        dateModified = dateModified,
                        datePublished = datePublished ?: "",
                        dateFirstPublished = dateFirstPublished ?: "",
                        readTime = 0,
                        url = interactive.url,
                        ampUrl = null,
                        trackingId = interactive.trackingId
                    )
                    FeedItem(Article(meta, ArticleBody(ads = ads)))
                }
                else -> {
                    val podcast = item.podcast
                    // A podcast item survives only when its ordinal is 5, the podcast flag is on
                    // and the item has a podcast. An episode that is null or maps to null drops
                    // the item.
                    if (ordinal == 5 && podcastEnabled && podcast != null) {
                        val episode = podcast.episode
                        val podcastEpisode = if (episode != null) {
                            TwibMappers.mapPodcast(episode.data, baseApiUrl, articleDataUtil)
                        } else {
                            null
                        }
                        if (podcastEpisode != null) {
                            val content = podcastEpisode.toContent(podcastEpisode.data)
                            val overrides = if (overridesEnabled) {
                                Overrides(null, podcast.headline, null, a4_2.L(podcast.image?.source))
                            } else {
                                null
                            }
                            FeedItem(content, overrides)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
            }
        }
        val podcast = data.audio?.podcast
        // When filtering and mapping leave nothing, the result is null rather than an empty
        // collection. For example, an edition of only GAME items with the interactive flag off
        // produces no TWIB collection.
        if (components.isEmpty()) {
            return null
        }
        return HomeCollection(
            edition.id, "",
            labels = emptyList(),
            description = "",
            components = components,
            audio = if (podcast != null) TwibAudioMapper.toAudio(podcast) else null
        )
    }

    /**
     * Launches the refresh as a child of the receiver scope and joins it, so this call returns
     * only after the refresh finishes and is cancelled with that scope.
     */
    suspend fun CoroutineScope.refreshInBackground() {
        launch(block = RefreshTask(homeCollectionRepository, null, 12)).join()
    }

    /**
     * Builds the collection on the repository's IO dispatcher and appends each feed item's slug to
     * slugs, in feed order.
     */
    suspend fun collectTwibSlugs(slugs: ArrayList<Any?>): Boolean {
        val collection = withContext(homeCollectionRepository.ioDispatcher) { buildTwibCollection() }
        val ids = collection?.homeCollection?.components
            ?.filterIsInstance<FeedItem>()
            ?.map { it.content.articleMeta().slug }
        // Returns the result of addAll, which is true only if at least one slug was added. A null
        // collection or no components gives false and leaves slugs unchanged.
        return slugs.addAll(ids ?: emptyList())
    }
}

/**
 * Returns null without routing when the opener has no linkPath. Otherwise the router's resolver
 * decides the result from the navigation host and the path.
 */
suspend fun openUri(opener: UriOpener, uri: Uri): Any? {
    val linkPath = opener.linkPath ?: return null
    val router = opener.linkComponent.router as DeepLinkRouter
    val navigationHost = opener.navigationHost
    uri.toString()
    return router.resolver.resolve(navigationHost, router, linkPath)
}

/**
 * Suspends for as long as the session's state flow is collected. The receiver scope is handed to
 * the collector so it can start work tied to this collection.
 */
suspend fun CoroutineScope.observeSession(session: BridgeSession) {
    session.store.stateFlow.collect(SessionStateCollector(27, session, this))
}

/**
 * The message goes onto the channel of the host's sink, which is cast to MessageSink.
 */
suspend fun sendMessage(controller: BridgeController, message: BridgeMessage) {
    val sink = controller.host.messageSink as MessageSink
    sink.channel.send(message)
}

/**
 * With no connection or no event flow, onResult(true) is called at once and nothing is collected.
 * Otherwise the collector receives the handled counter, the controller and onResult, and this call
 * suspends until the event flow ends.
 */
suspend fun awaitConnection(controller: BridgeController, onResult: suspend (Boolean) -> Unit) {
    val handled = kotlin.jvm.internal.s0_2(0)
    val events = controller.session.connection?.events
    if (events == null) {
        onResult(true)
        return
    }
    events.collect(BridgeEventCollector(handled, controller, onResult))
}

/**
 * seen starts empty on every call and is shared only with this collector, so anything it records
 * lasts for this collection alone.
 */
suspend fun collectIncoming(controller: BridgeController, handlers: List<*>) {
    val seen = LinkedHashSet<Any?>()
    controller.session.incoming.collect(BridgeEventCollector(10, handlers, seen, controller))
}

/**
 * Suspends until the view's event flow ends, feeding each event to the controller through the
 * collector.
 */
suspend fun observeViewEvents(view: View, controller: BridgeController) {
    ViewFlows.events(view).collect(ViewEventCollector(controller, 1))
}

/**
 * The view must be a BridgeView; its state flow is collected into the listener until the flow
 * ends.
 */
suspend fun observeViewState(view: View, listener: ViewStateListener) {
    (view as BridgeView).stateFlow().collect(ViewStateCollector(0, listener, view))
}

/**
 * Collects frames one at a time, so a slow renderer delays the next frame.
 */
suspend fun renderFrames(source: FrameSource, renderer: FrameRenderer) {
    source.frames().collect(FrameCollector(renderer, 0))
}

suspend fun observeProgress(model: LoadingModel, indicator: ProgressIndicator) {
    model.progress.collect(ProgressCollector(indicator, 4))
}

/**
 * Picks one result from the validator's results using the predicate. A pending result leaves
 * validity untouched, while an invalid or valid result overwrites it.
 */
suspend fun updateValidity(validator: Validator, validity: MutableStateFlow<ValidityState>) {
    when (si1.u.x(validator.state.results, ResultPredicate(2, 14, null))) {
        is PendingResult -> Unit
        is InvalidResult -> validity.update { ValidityState.INVALID }
        is ValidResult -> validity.update { ValidityState.VALID }
    }
}

suspend fun dispatchMessages(source: MessageSource, dispatcher: MessageDispatcher) {
    si1.u.G(source.messages).collect(MessageCollector(dispatcher, 1))
}

suspend fun relayEvents(source: EventSource, relay: EventRelay) {
    source.events().collect(ValueForwarder(relay, 13))
}

/**
 * Iterating the channel receives each event until the channel is closed, so this call suspends
 * until that happens.
 */
suspend fun drainQueue(worker: SyncWorker) {
    for (event in worker.queue.channel) {
        // Received events are only consumed.
    }
}

/**
 * Fast path: when the cached contact matches contactId and a token is already held, that token is
 * returned without a refresh.
 */
suspend fun refreshContactToken(manager: ContactSyncManager, contactId: String): Result<String> {
    val token = manager.currentToken()
    val contact = manager.currentContact()
    if (contactId == contact?.id && token != null) {
        return Result.success(token)
    }
    // State is refreshed after the operation, so the checks below see the contact and token that
    // the refresh produced.
    manager.perform(RefreshTokenOperation)
    manager.refreshState()
    val refreshedContact = manager.currentContact()
    // When the contact after refresh differs from the one asked for, the call fails as stale even
    // if a token now exists. Otherwise the call succeeds only when a token is present.
    return if (contactId != refreshedContact?.id) {
        Result.failure(SyncException("Stale contact Id"))
    } else {
        val refreshedToken = manager.currentToken()
        if (refreshedToken != null) {
            Result.success(refreshedToken)
        } else {
            Result.failure(SyncException("Failed to refresh token"))
        }
    }
}

/**
 * Sends at most one batch per call. true means nothing needed sending or the batch succeeded, and
 * false means the token refresh or the batch failed, so the caller has to call again to drain the
 * queue. Sync being disabled counts as success.
 */
suspend fun processPendingOperations(manager: ContactSyncManager): Boolean {
    if (!manager.isSyncEnabled) {
        return true
    }
    if (manager.pendingOperations().isEmpty()) {
        return true
    }
    // A missing token is refreshed first, and if that refresh reports failure nothing is sent.
    if (manager.currentToken() == null) {
        val refreshed = manager.perform(RefreshTokenOperation)
        manager.refreshState()
        if (!refreshed) {
            return false
        }
    }
    // Obsolete operations are removed while the lock is held, so this filtering cannot interleave
    // with other writers of the pending list that take the same lock.
    manager.lock.withLock {
        manager.setPendingOperations(manager.pendingOperations().filter { !manager.isObsolete(it.operation) })
    }
    manager.refreshState()

    // Works on a copy of the list, so removing the first entry here does not alter the manager's
    // stored operations.
    val operations = manager.pendingOperations().toMutableList()
    var batch: OperationBatch? = null
    if (operations.isNotEmpty()) {
        val first = operations.removeAt(0)
        val operation = first.operation
        // A leading run of updates is merged into one request. For example, with the queue
        // Update(a), Update(b), Identify, Update(c), the batch holds the first two entries and
        // sends one update built from their combined attributes, tags and lists; Identify and
        // Update(c) stay queued.
        batch = if (operation is UpdateOperation) {
            // Consecutive updates are merged into a single request.
            val entries = mutableListOf(first)
            val attributes = ArrayList<Any?>()
            val tags = ArrayList<Any?>()
            val lists = ArrayList<Any?>()
            operation.attributes?.let { attributes.addAll(it) }
            operation.tags?.let { tags.addAll(it) }
            operation.lists?.let { lists.addAll(it) }
            for (next in operations) {
                val nextOperation = next.operation
                if (nextOperation !is UpdateOperation) {
                    break
                }
                nextOperation.attributes?.let { attributes.addAll(it) }
                nextOperation.tags?.let { tags.addAll(it) }
                nextOperation.lists?.let { lists.addAll(it) }
                entries.add(next)
            }
            OperationBatch(
                entries,
                UpdateOperation(AttributeMerger.merge(attributes), TagMerger.merge(tags), ListMerger.merge(lists))
            )
        } else if (operation is IdentifyOperation || operation is ResetOperation) {
            // Unless batching is paused, a run of consecutive identify and reset operations is
            // collected but only the last one is sent. For example, Identify(x), Reset,
            // Identify(y) sends Identify(y) and, on success, removes all three.
            if (!manager.isBatchingPaused()) {
                val entries = mutableListOf(first)
                for (next in operations) {
                    val nextOperation = next.operation
                    if (nextOperation !is IdentifyOperation && nextOperation !is ResetOperation) {
                        break
                    }
                    entries.add(next)
                }
                OperationBatch(entries, entries.last().operation)
            } else {
                OperationBatch(listOf(first), operation)
            }
        } else {
            // Any other operation is sent alone.
            OperationBatch(listOf(first), operation)
        }
    }
    // batch is null only when every pending operation was obsolete, which counts as success.
    if (batch == null) {
        return true
    }
    // On failure the entries stay queued and false is returned, so the same batch is retried on
    // the next call.
    val succeeded = manager.perform(batch.operation)
    val result = if (succeeded) {
        // Entries are removed by id under the lock, so operations queued while the batch was in
        // flight are kept.
        manager.lock.withLock {
            val ids = batch.entries.map { it.id }
            manager.setPendingOperations(manager.pendingOperations().filter { it.id !in ids })
            if (manager.pendingOperations().isNotEmpty()) {
                manager.setRetryCount(0)
            }
        }
        true
    } else {
        false
    }
    manager.refreshState()
    return result
}

suspend fun scrollTo(target: LazyListTarget, request: ScrollRequest) {
    ScrollActions.perform(target, request)
}

/**
 * Expands with PreventUserInput when the sheet should show. shouldShow is read a second time for
 * the dismiss check, so both checks can act in one call if that value changes in between.
 */
suspend fun syncSheetVisibility(visibility: SheetVisibility, sheetState: SheetState) {
    if ((visibility as SheetVisibilityImpl).shouldShow()) {
        sheetState.expand(MutatePriority.PreventUserInput)
    }
    if (sheetState.isVisible() && !visibility.shouldShow()) {
        sheetState.dismiss()
    }
}

/**
 * Counts the rows of the source query before loading, so the loader knows the total. For example,
 * "SELECT * FROM t WHERE x = ?" becomes "SELECT COUNT(*) FROM ( SELECT * FROM t WHERE x = ? )",
 * and passing sourceQuery to BoundQuery supplies the source query along with the SQL.
 */
suspend fun loadFirstPage(source: CountingPagingSource, request: LoadRequest): Any? {
    val sourceQuery = source.sourceQuery
    val database = source.database
    val countSql = "SELECT COUNT(*) FROM ( ${sourceQuery.sql} )"
    val countQuery = BoundQuery(countSql, sourceQuery, false, null, 22)
    // The count runs on the database's query-context dispatcher, off the caller's thread.
    val count: Int = withContext(
        (database.queryContext() as QueryContext).dispatcher,
        CountTask(database, countQuery, null)
    )
    // The count is stored before the page loads, so itemCount already holds the total when
    // PageLoader builds the result.
    source.itemCount.set(count)
    return PageLoader.load(request, source.sourceQuery, count, source.rowMapper)
}

/**
 * Any exception while building the request is logged with the slot id, the state is set to
 * RequestFailed and onFailure is called once. On success the state holds the built request.
 */
suspend fun buildInterscrollerRequest(controller: InterscrollerController, onFailure: FailureCallback) {
    val requestState = controller.requestState
    val slot = controller.slot
    try {
        val requestFactory = controller.requestFactory
        val request = requestFactory.builder.build(
            AdFormat.INTERSCROLLER,
            slot.keyValues,
            slot.adUnitId,
            slot.contentUrl,
            slot.position,
            RequestCallback(18, controller, onFailure)
        )
        Timber.tag("InterscrollerController").i("Request built for slot: ${slot.id}")
        requestState.value = RequestReady(request)
    } catch (e: Exception) {
        Timber.tag("InterscrollerController").e(e, "Error building request for slot: ${slot.id}")
        requestState.value = RequestFailed
        onFailure()
    }
}

/**
 * snapshotFlow re-runs the reader whenever the Compose state it reads changes. Each new value goes
 * to the size-change action for the tracker.
 */
suspend fun observeLayout(state: MutableState<*>, tracker: LayoutTracker) {
    si1.u.l(snapshotFlow(StateReader(state, 5)), SizeChangeAction(tracker, null, 29))
}

/**
 * Each value from flow goes to the collector that wraps the produce-state scope; collection ends
 * when the flow completes or the scope is cancelled.
 */
suspend fun produceFrom(flow: Flow<Any?>, scope: ProduceStateScope<Any?>) {
    flow.collect(StateProducerCollector(scope, 1))
}

suspend fun emitEvent(viewModel: EventViewModel, event: UiEvent) {
    viewModel.events.emit(event)
}

suspend fun startPlayback(launcher: PlaybackLauncher, item: PlaybackItem): Any? {
    return launcher.start(item)
}

/**
 * Nothing is requested unless the view model asks for a prompt. The two CalendarPromptAction
 * callbacks carry the same event and differ only in their 0 and 1 argument.
 */
suspend fun promptCalendarPermission(fragment: HomeTabFragment, event: CalendarEvent) {
    if (fragment.viewModel.shouldPromptCalendar()) {
        fragment.calendarPermissionRequester.request(
            CalendarPromptAction(fragment, event, 0),
            HomeTabAction(fragment, 6),
            CalendarPromptAction(fragment, event, 1)
        )
    }
}

/**
 * onDone runs only after scrollToPage returns, and it is skipped if the scroll throws or is
 * cancelled.
 */
suspend fun resetCarousel(carousel: CarouselState, onDone: () -> Unit) {
    carousel.scrollToPage(0)
    onDone()
}

suspend fun dispatchAdAction(store: AdStateStore, action: AdStateAction) {
    store.dispatch(action)
}

/**
 * The event is cast to OpenFrontdoor inside the try, so a wrong event type, like any fetch
 * failure, ends in the StateUpdate(29) branch.
 */
suspend fun loadFrontdoorUrl(viewModel: FrontdoorViewModel, event: FrontdoorEvent) {
    try {
        val url = viewModel.fetchFrontdoorUrl((event as OpenFrontdoor).path)
        // The access time is recorded only after a successful fetch, before urlLoaded and the
        // loaded state are set.
        viewModel.preferences.store(System.currentTimeMillis(), "last_frontdoor_url_access_time")
        viewModel.urlLoaded.set(true)
        viewModel.setState(FrontdoorUrlLoaded(url))
    } catch (e: Throwable) {
        viewModel.updateState(StateUpdate(29))
    }
}
