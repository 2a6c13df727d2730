/*
 * Runs one of twenty-nine small suspend jobs, chosen by an integer id, through a single invoke
 * that casts payload, captured and the call's input to whatever that job needs. The jobs cover
 * media playback and downloads, article access checks and feed navigation, text-scale and consent
 * updates, parsing of fetched session settings, analytics identity tracking, show-list loading,
 * and forwarding of flow collection. The three constructor values are only read here, so one
 * instance always runs the same job. A wrong type for a given id fails with ClassCastException at
 * the first cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalCoroutinesApi::class)

package app.tasks5

import androidx.compose.runtime.State
import app.access.AccessAllowed
import app.access.AccessBlocked
import app.access.AccessFree
import app.access.AccessUnavailable
import app.access.requests.AccessCheckRequest
import app.accounts.ParsedAccount
import shows.AllShowsRepository
import app.allshows.StoredAllShows
import app.analytics.mapping.AnalyticsMapper
import analytics4.AnalyticsTracker
import app.article.ArticleViewModel
import app.article.events.OpenArticle
import app.article.events.ShowPaywall
import app.articles.SymeZaMethods
import app.callbacks.ListenerCallback
import app.cards.CardState
import app.cards.CardTapHandler
import app.collectors.TrackerCollector
import app.consent.ConsentManager
import app.content.ContentType
import app.controls.ControlAction
import app.core3.ArticleReference
import app.core3.ContentItem
import app.core3.MediaEntry
import app.core3.PodcastType
import podcast.ShowListPortfolio
import app.dependencies.FeedDependencies
import app.dialogs.DialogPresenter
import app.downloads.DownloadJob
import app.entitlement.EntitlementLoaded
import app.model.content.CollectionType
import app.errors.ApiException
import app.error.ErrorType
import app.feed.AdSection
import app.feed.ArticleClickAction
import app.feed.ArticleOpenAction
import app.feed.ArticleSaveAction
import app.feed.ArticleUnavailable
import app.feed.CarouselSection
import app.feed.CollectionSection
import app.feed.FeedJob
import app.feed.FeedViewModel
import app.feed.ForYouFeedUiState
import app.feed.GridSection
import app.feed.HeroSection
import app.feed.ListSection
import app.feed.MostReadSection
import app.feed.NavigateToArticleDetails
import app.feed.OpenCollectionArticle
import app.feed.Success
import app.feed.SuspendBlock
import app.feed.TopStoriesSection
import app.feed.UnexpectedReadsSection
import app.gestures.CardGestures
import app.input.GestureScope
import app.links.DeepLink
import app.navigation.NavigationContext
import selection.AdSession
import app.playback2.PlayerManager
import app.playback3.PlaybackEvents
import app.playerui2.SeekRequest
import app.playerui2.SeekToLive
import app.playerui2.SeekToPosition
import app.profile.ProfileUpdate
import app.queries.PodcastQuery
import app.saving.SaveArticleEvent
import app.saving.SaveArticleRequest
import app.sessions.SessionConfig
import app.sessions.data.SessionDataStore
import app.sessions.settings.SessionSettings
import app.sessions.settings.SessionSettingsData
import app.settings3.SettingsViewModel
import app.settings3.TextScaleReducer
import app.tasks5.PodcastRepository
import app.textscale.TextScale
import app.time.AppClock
import app.tokens.TokenService
import app.tracking.ConsentChoice
import audio.model.AudioTrack
import app.video2.VideoSurfaceStateHolder
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.model.article.SymeZaMethod
import com.priraro.liskov.core.network.model.components.AllShowsComponentResponse
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

/**
 * Suspend task whose work is selected by [taskId]; [payload] and [captured] hold the values it closes over.
 */
class TaskContinuation(
    private var taskId: Int,
    private var payload: Any?,
    private var captured: Any?
) : suspend (Any?) -> Any? {

    /**
     * Branches on taskId; ids 0, 7, 16, 17, 21 and 22 read the call's input and the rest ignore
     * it. Jobs that only cause side effects return Unit, while ids such as 0, 1, 2, 3, 5, 9, 15
     * and 19 return the value their call produced.
     */
    override suspend fun invoke(input: Any?): Any? {
        when (taskId) {
            0 -> {
                // Job 0 takes the URL from the input and uses the captured view model's player.
                val url = input as String
                val player = (captured as MediaViewModel).player
                // getOrThrow rethrows any failure held in the returned result, so the caller gets
                // the exception instead of a value; on success only its media is returned.
                return com.bumptech.glide.c_2.w(player, url).getOrThrow().media
            }
            1 -> {
                val downloads = (captured as MediaViewModel).downloads
                // The non-null assertion throws NullPointerException when the entry carries no
                // article, before any download work starts.
                val articleId = (payload as MediaEntry).article!!.id
                // DownloadJob runs on the downloads' own dispatcher, and its result becomes this
                // job's result.
                return withContext(downloads.dispatcher, DownloadJob(15, downloads, articleId))
            }
            2 -> {
                // The cast is unchecked, so a payload of a different function type fails only when
                // it is invoked with the captured string.
                val block = payload as suspend (String) -> Any?
                return block.invoke(captured as String)
            }
            3 -> {
                val viewModel = captured as MediaViewModel
                // Returns whatever openLink produces for the deep link.
                return viewModel.openLink(payload as DeepLink)
            }
            4 -> {
                val player = (captured as MediaViewModel).player
                val trackPayload = payload as AudioTrack
                val trackId = trackPayload.trackId
                val imageUrl = trackPayload.imageUrl
                // A missing audio URL becomes an empty string, so Audio always receives a non-null
                // URL.
                val audio = Audio(
                    trackPayload.audioUrl ?: "",
                    trackPayload.audioId,
                    trackPayload.duration,
                    trackPayload.source
                )
                val assetId = trackPayload.assetId
                // The image is built only when the track has an image URL; otherwise the item
                // carries no image.
                val image = if (imageUrl != null) SessionDataStore.urlOf(imageUrl) else null
                // An empty trackId counts as absent, so the item gets no detail id in that case.
                val detail = if (trackId.length > 0) trackId else null
                // The asset id fills both leading fields, and the remaining text fields are empty
                // placeholders, with the "VIDEO" literal and the track's premium flag passed
                // through.
                val item = ContentItem(
                    assetId,
                    assetId,
                    trackPayload.title,
                    "",
                    null,
                    trackPayload.datePublished,
                    "",
                    trackPayload.dateRevised,
                    "",
                    audio,
                    image,
                    detail,
                    false,
                    false,
                    0,
                    0,
                    0L,
                    0L,
                    trackPayload.isPremiumPodcast,
                    "VIDEO",
                    null,
                    null,
                    null
                )
                // A linked article reference exists only for a non-empty trackId; for example,
                // trackId "" gives a MediaEntry with a null article, while "abc" gives one whose
                // reference has "abc" as both ids and the track's image URL or "".
                val article = if (trackId.length > 0) {
                    ArticleReference(
                        trackId,
                        trackId,
                        trackPayload.articleTitle,
                        "",
                        "",
                        imageUrl ?: "",
                        "",
                        "",
                        null,
                        null,
                        0,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                } else {
                    null
                }
                // Hands the assembled entry to the player with false and null as its other
                // arguments, then finishes with Unit.
                player.play(MediaEntry(item, article), false, null)
                return Unit
            }
            5 -> {
                // Returns the token service's refresh result for the captured string.
                return (payload as TokenService).refresh(captured as String)
            }
            6 -> {
                // Emits the pending value once, unwrapping the flow's null placeholder.
                val lastValue = payload as Ref.ObjectRef<Any?>
                // With nothing pending the job returns without emitting.
                val value = lastValue.element ?: return Unit
                // The slot is cleared before emitting, so the same value cannot be emitted again
                // on a later run.
                lastValue.element = null
                (captured as FlowCollector<Any?>).emit(if (value !== NULL) value else null)
                return Unit
            }
            7 -> {
                // Job 7 receives the downstream collector as input and wraps it with a fresh
                // counter starting at zero before passing it to the captured object.
                val collector = input as FlowCollector<Any?>
                val counter = kotlin.jvm.internal.t0_2(0)
                return (captured as oi1.x_2).a(ni1.c0_2(counter, collector, 1))
            }
            8 -> {
                val viewModel = payload as ArticleViewModel
                val request = AccessRequest(ContentType.ARTICLE)
                // Only an EntitlementLoaded result leads to an event; any other result returns
                // Unit without opening anything.
                val result = viewModel.dependencies.accessRepository.checkAccess(request)
                val articleId = captured as String
                if (result is EntitlementLoaded) {
                    val paywall = result.paywall
                    if (paywall != null) {
                        // A present paywall takes priority over opening the article.
                        viewModel.onEvent(ShowPaywall(paywall))
                    } else {
                        viewModel.onEvent(OpenArticle(articleId))
                    }
                }
                return Unit
            }
            9 -> {
                val useCase = (payload as ArticleViewModel).dependencies.articlesUseCase
                val ids = captured as ArrayList<Any?>
                // A failed or null fetch yields an empty list, so callers never get null here.
                return useCase.repository.fetchArticles(ids).getOrNull() ?: emptyList<Any?>()
            }
            10 -> {
                val textScale = captured as TextScale
                val viewModel = payload as SettingsViewModel
                // The text scale is persisted first and then applied to the view model's state
                // through the reducer, so both agree on the new value.
                viewModel.settingsStore.setTextScale(textScale)
                viewModel.updateState(TextScaleReducer(textScale, 1))
                return Unit
            }
            11 -> {
                (payload as ConsentManager).update(captured as ConsentChoice)
                return Unit
            }
            12 -> {
                val manager = payload as PlayerManager
                // Without a current player the job returns at once and never waits for a surface.
                if (manager.currentPlayer() == null) {
                    return Unit
                }
                // awaitSurface suspends until a surface is available.
                val surface = manager.surfaces.awaitSurface()
                val holder = captured as VideoSurfaceStateHolder
                // The renderer, when present, is attached to the holder before the surface stores
                // it; a null renderer only leaves the holder stored.
                surface.renderer?.attach(holder)
                surface.holder = holder
                return Unit
            }
            13 -> {
                // Nothing is sent when no player is current.
                val player = (payload as PlayerManager).currentPlayer() ?: return Unit
                // Sends the captured map as the event's last argument, with empty or zero values
                // in the other slots.
                PlaybackEvents.send(
                    player, 45, "", 0L, 0.0f, null, 0L, null, false, false, captured as Map<String, Any?>
                )
                return Unit
            }
            14 -> {
                // As in job 13, no event goes out when no player is current.
                val player = (payload as PlayerManager).currentPlayer() ?: return Unit
                // A position seek sends its positionMs; a live seek sends the same event with
                // position 0.
                when (val seek = captured as SeekRequest) {
                    is SeekToPosition -> PlaybackEvents.send(
                        player, 37, "", 0L, 0.0f, null, seek.positionMs, null, false, false, null
                    )
                    SeekToLive -> PlaybackEvents.send(
                        player, 37, "", 0L, 0.0f, null, 0L, null, false, false, null
                    )
                }
                return Unit
            }
            15 -> {
                // Returns the repository's load result for the captured query.
                return (payload as PodcastRepository).load(captured as PodcastQuery, 1)
            }
            16 -> {
                val settings = captured as SessionSettings
                val config = input as JSONObject
                // Logs the whole fetched configuration before parsing it.
                LogInstrumentation.d("FirebaseSessions", "Fetched settings: $config")
                var sessionsEnabled: Boolean? = null
                var samplingRate: Double? = null
                var sessionTimeoutSeconds: Int? = null
                var cacheDuration: Int? = null
                // Without an "app_quality" object every value stays null and the cache duration
                // falls back to the default.
                if (config.has("app_quality")) {
                    val appQuality = config.get("app_quality") as JSONObject
                    // Each key is checked with has before get, so a missing key leaves its value
                    // null instead of throwing.
                    try {
                        sessionsEnabled = if (appQuality.has("sessions_enabled")) {
                            appQuality.get("sessions_enabled") as Boolean
                        } else {
                            null
                        }
                        samplingRate = if (appQuality.has("sampling_rate")) {
                            appQuality.get("sampling_rate") as Double
                        } else {
                            null
                        }
                        sessionTimeoutSeconds = if (appQuality.has("session_timeout_seconds")) {
                            appQuality.get("session_timeout_seconds") as Int
                        } else {
                            null
                        }
                        if (appQuality.has("cache_duration")) {
                            cacheDuration = appQuality.get("cache_duration") as Int
                        }
                    } catch (error: JSONException) {
                        LogInstrumentation.e("FirebaseSessions", "Error parsing the configs remotely fetched: ", error)
                    }
                }
                val cache = settings.cache
                // Example: {"app_quality":{"sessions_enabled":true}} gives enabled true, sampling
                // rate and timeout null, and the default cache duration.
                val duration = cacheDuration ?: SessionSettings.DEFAULT_CACHE_DURATION
                // The update time comes from the settings' clock, in milliseconds.
                val updatedAt = settings.clock.now().millis
                cache.updateConfigs(
                    SessionSettingsData(sessionsEnabled, samplingRate, sessionTimeoutSeconds, duration, updatedAt)
                )
                return Unit
            }
            17 -> {
                val analytics = captured as AnalyticsTracker
                val account = input as ParsedAccount?
                analytics.trackEvent(analytics.deviceAttributes())
                analytics.syncIdentifiers()
                // A present account records its account and contact ids; a null account clears six
                // user keys from every agent.
                if (account != null) {
                    val identifiers = mapOf(
                        "account_id" to account.accountId,
                        "contact_id" to account.contactId
                    )
                    analytics.trackEvent(identifiers)
                } else {
                    val keys = listOf(
                        "account_id",
                        "contact_id",
                        "email_id",
                        "user_id",
                        "user_sub_type",
                        "user_owner"
                    )
                    for (agent in analytics.agents) {
                        agent.clear(keys)
                    }
                }
                return Unit
            }
            18 -> {
                val analytics = payload as AnalyticsTracker
                val changes = analytics.userState.changes
                // collect suspends until the user-state change flow completes, so Unit is returned
                // only afterwards.
                changes.collect(TrackerCollector(13, analytics, captured as ProfileUpdate))
                return Unit
            }
            19 -> {
                val repository = payload as AllShowsRepository
                // The fetch runs on the repository's dispatcher and its result is cast to the
                // all-shows response.
                val response = withContext(repository.dispatcher, FeedJob(repository, 17)) as AllShowsComponentResponse
                val component = response.data
                val portfolio = if (component == null) {
                    null
                } else {
                    // Only the section parsed at index 0 is considered.
                    val section = SessionConfig.parseSection(component, 0)
                    val validated = if (section != null) {
                        // A section of any type other than SHOW_LIST is treated as missing.
                        if (section.type != PodcastType.SHOW_LIST) {
                            null
                        } else {
                            section
                        }
                    } else {
                        null
                    }
                    if (validated == null) {
                        null
                    } else {
                        // Null show or section lists become empty lists, so the portfolio never
                        // holds nulls.
                        val shows = validated.shows ?: emptyList()
                        val sections = validated.sections ?: emptyList()
                        ShowListPortfolio(shows, sections)
                    }
                }
                // A null component, an unparsable section or a wrong section type all end in an
                // ApiException with INVALID_RESPONSE.
                if (portfolio == null) {
                    throw ApiException(ErrorType.INVALID_RESPONSE)
                }
                // The stored result is stamped with the captured clock's current time.
                return StoredAllShows(portfolio, (captured as AppClock).currentTimeMillis())
            }
            20 -> {
                for (listener in (captured as FeedDependencies).listeners) {
                    // Each listener callback runs on the main dispatcher, one at a time, and the
                    // next starts only after the previous finishes.
                    withContext(Dispatchers.Main, ListenerCallback(listener, 27))
                }
                return Unit
            }
            21 -> {
                (captured as ChannelFlow<Any?>).collectTo(input as ProducerScope<Any?>)
                return Unit
            }
            22 -> {
                (captured as ChannelFlowOperator<Any?, Any?>).flowCollect(input as FlowCollector<Any?>)
                return Unit
            }
            23 -> {
                (payload as Flow<Any?>).collect(captured as FlowCollector<Any?>)
                return Unit
            }
            24 -> {
                val session = captured as AdSession
                // Branches follow the declaration order of the action's constants.
                when ((payload as ControlAction).ordinal) {
                    0 -> session.resume()
                    1 -> session.pause(false)
                    2 -> session.restart()
                    3 -> session.skip()
                    // A null onClose makes this action do nothing.
                    4 -> session.onClose?.invoke()
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            25 -> {
                val scope = payload as GestureScope
                // The tap handler wraps the captured card state and is passed to gesture detection
                // for the payload scope, with null as the middle argument.
                val handler = CardTapHandler(captured as CardState, 2)
                CardGestures.detect(scope, null, handler)
                return Unit
            }
            26 -> {
                // Reads the current value of the feed state, and a dialog is shown only when an
                // action is pending.
                val pending = (payload as State<ForYouFeedUiState>).value.pendingAction
                if (pending != null) {
                    (captured as DialogPresenter).show(pending)
                }
                return Unit
            }
            27 -> {
                val state = captured as FeedViewModel
                val article = payload as ArticleClickAction
                // The access check uses the teaser's content type and URL.
                val contentType = article.articleTeaser.contentType()
                val checker = state.dependencies.accessChecker
                val result = checker.check(AccessCheckRequest(contentType, article.articleTeaser.url))
                val content = state.store().state.value.content
                val articles = if (content is Success) {
                    // Every article of every section is flattened into one list, with ad sections
                    // adding none, and each becomes load-by-id data with a missing title as "".
                    content.sections.flatMap { section ->
                        when (section) {
                            is HeroSection -> section.content.collection.articles
                            is TopStoriesSection -> section.content.collection.articles
                            is ListSection -> section.content.collection.articles
                            is GridSection -> section.content.collection.articles
                            is CarouselSection -> section.content.collection.articles
                            is CollectionSection -> section.content.collection.articles
                            is MostReadSection -> section.content.collection.articles
                            is UnexpectedReadsSection -> section.content.collection.articles
                            is AdSection -> emptyList()
                        }
                    }.map { teaser ->
                        SymeZaData(teaser.url, teaser.title ?: "", SymeZaMethod.LOAD_BY_ID)
                    }
                } else {
                    // When the feed content is not Success the list is empty.
                    emptyList()
                }
                // Allowed access navigates with an encoded navigation context, free access with
                // none, unavailable access sends ArticleUnavailable, and blocked access sends a
                // block carrying the result's paywall and dismissible flag.
                when (result) {
                    is AccessAllowed -> {
                        val encoder = state.navigationEncoder
                        val urls = state.visibleArticles().map { it.url }
                        // The context pairs the flattened article data with the URLs of the
                        // currently visible articles.
                        val navigationContext = encoder.encode(NavigationContext(articles, null, null, urls))
                        val teaser = article.articleTeaser
                        val collection = article.collection
                        val index = teaser.index
                        val sectionIndex = teaser.sectionIndex()
                        val url = teaser.url
                        val id = teaser.id
                        val title = teaser.title
                        val data = SymeZaData(url, title ?: "", SymeZaMethods.of(article.source))
                        val collectionTitle = collection.title
                        val collectionType = collection.type
                        // Recommender data is kept only outside unexpected-reads collections, and
                        // unexpected-reads data only inside them, so at most one of the two is
                        // set.
                        val recommender = state.store().state.value.recommenders[id]
                            ?.takeIf { collection.type != CollectionType.UNEXPECTED_READS_COLLECTION }
                        val unexpectedReads = state.store().state.value.unexpectedReads[id]
                            ?.takeIf { collection.type == CollectionType.UNEXPECTED_READS_COLLECTION }
                        state.setFeedUrl(
                            NavigateToArticleDetails(
                                index,
                                sectionIndex,
                                data,
                                collectionTitle,
                                collectionType,
                                recommender,
                                unexpectedReads,
                                navigationContext
                            )
                        )
                    }
                    is AccessFree -> {
                        // Builds the same navigation target as allowed access, except the
                        // navigation context is null.
                        val teaser = article.articleTeaser
                        val collection = article.collection
                        val index = teaser.index
                        val sectionIndex = teaser.sectionIndex()
                        val url = teaser.url
                        val id = teaser.id
                        val title = teaser.title
                        val data = SymeZaData(url, title ?: "", SymeZaMethods.of(article.source))
                        val collectionTitle = collection.title
                        val collectionType = collection.type
                        val recommender = state.store().state.value.recommenders[id]
                            ?.takeIf { collection.type != CollectionType.UNEXPECTED_READS_COLLECTION }
                        val unexpectedReads = state.store().state.value.unexpectedReads[id]
                            ?.takeIf { collection.type == CollectionType.UNEXPECTED_READS_COLLECTION }
                        state.setFeedUrl(
                            NavigateToArticleDetails(
                                index,
                                sectionIndex,
                                data,
                                collectionTitle,
                                collectionType,
                                recommender,
                                unexpectedReads,
                                null
                            )
                        )
                    }
                    is AccessUnavailable -> state.setFeedUrl(ArticleUnavailable)
                    is AccessBlocked -> state.setFeedUrl(SuspendBlock(result.paywall, result.dismissible))
                }
                return Unit
            }
            28 -> {
                val clickAction = captured as ArticleOpenAction
                val viewModel = payload as FeedViewModel
                // A paywall found for the teaser blocks opening; the false matches the dismissible
                // flag that job 27 takes from its access result.
                val paywall = viewModel.dependencies.paywallRepository.paywallFor(clickAction.articleTeaser)
                if (paywall != null) {
                    viewModel.setFeedUrl(SuspendBlock(paywall, false))
                } else {
                    // Without a paywall the article opens with the visible articles and the
                    // click's collection index.
                    viewModel.setFeedUrl(
                        OpenCollectionArticle(
                            clickAction.articleTeaser,
                            viewModel.visibleArticles(),
                            clickAction.collectionIndex
                        )
                    )
                }
                return Unit
            }
            else -> {
                // Every taskId not matched above, including negative ids, runs this save job.
                val clickState = captured as ArticleSaveAction
                val model = payload as FeedViewModel
                val dependencies = model.dependencies
                val collectionIndex = clickState.collectionIndex
                val teaser = clickState.articleTeaser
                // Whether the collection is unexpected reads decides which of the two analytics
                // extras is kept.
                val isUnexpectedReads = model.isUnexpectedReads(collectionIndex)
                val analytics = dependencies.analytics
                val savedArticle = AnalyticsMapper.articleOf(teaser, "save")
                val origin = model.trackingOrigin(clickState.collectionIndex, teaser.id)
                val savedIds = model.store().state.value.savedArticleIds
                // The recommender mapping is dropped in unexpected-reads collections and the
                // unexpected-reads mapping is dropped elsewhere, so at most one reaches the event.
                val recommender = model.store().state.value.recommenders[teaser.id]
                    ?.let { AnalyticsMapper.recommenderOf(it) }
                    .takeIf { !isUnexpectedReads }
                val unexpectedReads = model.store().state.value.unexpectedReads[teaser.id]
                    ?.let { AnalyticsMapper.unexpectedReadsOf(it) }
                    .takeIf { isUnexpectedReads }
                // The save event is tracked before navigation, with the "save" article mapping,
                // tracking origin and current saved ids.
                analytics.track(SaveArticleEvent(savedArticle, origin, savedIds, recommender, unexpectedReads))
                val url = teaser.url
                val data = SymeZaData(url, teaser.title ?: "")
                // Navigates to the save request built from the teaser's URL and title, with a
                // missing title as "".
                dependencies.router.navigate(SaveArticleRequest(data, url))
                return Unit
            }
        }
    }
}
