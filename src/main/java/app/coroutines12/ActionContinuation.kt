/*
 * Runs one of many unrelated suspend actions (flow collection, network calls with error mapping,
 * ad loading, analytics, view binding, shared-flow start policies) through a single function
 * object whose invoke branches on kind. The constructors only fill kind and four untyped argument
 * slots, and each branch casts those slots to the exact types it expects, so a kind built with
 * arguments of other types fails with a ClassCastException when invoked. The value passed to
 * invoke means something different per kind, such as a flow collector, a sharing command, a
 * response or a coroutine scope. Some branches build further instances and feed each collected
 * value to them: kind 6 drives kind 5, and kind 21 drives kind 20.
 */
package app.coroutines12

import android.content.Context
import android.view.View
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewModelScope
import com.priraro.liskov.core.model.feed.FeedCollectionType
import com.priraro.liskov.core.network.model.enterprise.UpdateJobTitleRequest
import com.priraro.liskov.core.network.model.video.Video
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import com.urbanairship.UALog
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.net.ssl.HttpsURLConnection
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import retrofit2.HttpException

/** Suspend actions of several screens and services; [kind] selects the one that runs. */
class ActionContinuation private constructor(
    private val kind: Int,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val thirdArg: Any?,
    private val fourthArg: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Leaves firstArg and secondArg null, so it suits only kinds whose branch reads nothing but
     * thirdArg and fourthArg.
     */
    constructor(kind: Int, thirdArg: Any?, fourthArg: Any?) : this(kind, null, null, thirdArg, fourthArg)

    /**
     * Always kind 1, and the arguments are reordered into the slots: actions goes to firstArg,
     * controller to secondArg, handler to thirdArg and tracker to fourthArg, which is the order
     * branch 1 casts them back in.
     */
    constructor(
        controller: ScreenController,
        actions: app.videohome.ScreenActions,
        tracker: app.insider2.ScreenTracker,
        handler: app.player.ui.ScreenHandler,
    ) : this(1, actions, controller, handler, tracker)

    /**
     * Takes kind last so its signature differs from the private primary constructor, while storing
     * the four arguments in the same slot order.
     */
    constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, fourthArg: Any?, kind: Int) :
        this(kind, firstArg, secondArg, thirdArg, fourthArg)

    /**
     * Leaves firstArg null; kind 5, built this way in branch 6, reads only secondArg through
     * fourthArg.
     */
    constructor(secondArg: Any?, thirdArg: Any?, fourthArg: Any?, kind: Int) :
        this(kind, null, secondArg, thirdArg, fourthArg)

    /**
     * Always kind 20: dispatchState reads upstream from secondArg, the shared flow from thirdArg
     * and the reset value from fourthArg; collectRetrying builds one of these per non-eager,
     * non-lazy start policy.
     */
    constructor(upstream: Flow<*>, shared: MutableSharedFlow<*>, initialValue: Any?) :
        this(20, null, upstream, shared, initialValue)

    /**
     * Always kind 21, with the sharing strategy in firstArg so collectRetrying can compare it by
     * identity against the built-in strategies.
     */
    constructor(started: SharingStarted, upstream: Flow<*>, shared: MutableSharedFlow<*>, initialValue: Any?) :
        this(21, started, upstream, shared, initialValue)

    /**
     * Always kind 26, with the view model in fourthArg, where notifyCollectionsUpdated casts it
     * back.
     */
    constructor(viewModel: app.feed.FeedViewModel) : this(26, null, null, null, viewModel)

    /**
     * The returned value is Unit for most kinds, but kinds 11 and 18 return a Result, kind 4
     * returns an operation result and kind 24 returns a job status; kinds not listed fall to the
     * else branch.
     */
    override suspend fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // Compose's snapshotFlow never completes on its own, so this collect keeps running
            // until the calling coroutine is cancelled; distinctUntilChanged keeps the collector
            // from running again for an equal state.
            snapshotFlow(SnapshotReader(firstArg as app.ui.scroll.ScreenState, 0))
                .distinctUntilChanged()
                .collect(
                    app.coroutines.ValueCollector(
                        8,
                        secondArg as ScreenController,
                        thirdArg as app.player.ui.ScreenHandler,
                        fourthArg as State<*>,
                    ),
                )
            Unit
        }
        // Collects the controller's events for as long as that flow is active, handing each one to
        // a kind-9 ValueCollector built from the actions, tracker and handler.
        1 -> (secondArg as ScreenController).events.collect(
            app.coroutines.ValueCollector(
                9,
                firstArg as app.videohome.ScreenActions,
                fourthArg as app.insider2.ScreenTracker,
                thirdArg as app.player.ui.ScreenHandler,
            ),
        )
        2 -> {
            // Emits the cached response first and falls back to the network when it failed
            val collector = value as FlowCollector<cz.e_2>
            val request = fourthArg as cz.d_2
            val chain = thirdArg as fu.f_2
            // The request derived from request.b() is passed to iz.n_2.b before the chain runs it,
            // and only the first value of the resulting flow is used.
            val cacheRequest = request.b()
            iz.n_2.b(cacheRequest)
            val cacheResponse = chain.d(cacheRequest.a()).first() as cz.e_2
            val builder = cacheResponse.a()
            // The flag on the rebuilt response is true exactly when cacheResponse.e is null, which
            // is also the case where no further responses are appended below.
            builder.a_3 = cacheResponse.e == null
            collector.emit(builder.i())
            // When cacheResponse.e is non-null the collector receives the rebuilt first response
            // and then every response of the original request, so it sees at least two emissions.
            if (cacheResponse.e != null) {
                collector.emitAll(chain.d(request))
            }
            Unit
        }
        3 -> {
            // Emits the network responses and falls back to the cache when the network failed
            val collector = value as FlowCollector<cz.e_2>
            val request = fourthArg as cz.d_2
            val chain = thirdArg as fu.f_2
            // A shared holder whose field a stays null unless the collectors passed to
            // responses.collect record something in it; the check after collection reads it.
            val networkFailure = kotlin.jvm.internal.x0_2(0)
            val responses = chain.d(request)
            val onResponse = app.coroutines10.SuspendBlock(networkFailure, null, 7)
            ni1.v_2.v(collector)
            // ResponseCollector and the SuspendBlock both receive the same networkFailure holder,
            // so whatever they store during collection decides whether the fallback below runs.
            responses.collect(ni1.r0_2(app.coroutines.ResponseCollector(collector, networkFailure, 2), onResponse, 3))
            // With nothing recorded the branch ends after the original responses; otherwise
            // exactly one more value, the first response of the derived request, is emitted.
            if (networkFailure.a == null) {
                Unit
            } else {
                val cacheRequest = request.b()
                iz.n_2.b(cacheRequest)
                collector.emit(chain.d(cacheRequest.a()).first())
                Unit
            }
        }
        4 -> {
            val repository = thirdArg as enterprise.service.EnterpriseRepository
            val jobTitle = fourthArg as String
            // Every failure is turned into a returned result instead of escaping; only a
            // CancellationException is rethrown so coroutine cancellation still propagates.
            try {
                val response = repository.enterpriseApiService.updateJobTitle(UpdateJobTitleRequest(jobTitle))
                // A completed call with a non-success status is raised inside the try, so the
                // catches below turn it into a failure result like any other error.
                if (!response.isSuccessful) {
                    throw IllegalStateException("UpdateJobTitle failed with HTTP ${response.code()}")
                }
                app.entitlement.ui.OperationResult.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: qz.b_2) {
                val details = app.error3.ErrorDetails(121, null, null, null, null, null, null, null)
                val exception = z30.HttpDataException(e.a, e, details)
                app.graphql.builder.OperationResults.httpFailure(exception, "exception", exception)
            } catch (e: qz.c_2) {
                // The category comes from the wrapped cause: for example a wrapped
                // UnknownHostException gives NETWORK_OFFLINE, but the result is still a generic
                // failure with detail code 121, not a network failure.
                val category = when (e.cause) {
                    is UnknownHostException -> app.error3.ErrorCategory.NETWORK_OFFLINE
                    is SocketTimeoutException -> app.error3.ErrorCategory.NETWORK_TIMEOUT
                    else -> app.error3.ErrorCategory.APOLLO_ERROR
                }
                val details = app.error3.ErrorDetails(121, null, null, null, null, null, null, null)
                val exception = z30.GenericDataException(category, e, details)
                app.graphql.builder.OperationResults.genericFailure(exception, "exception", exception)
            } catch (e: qz.a_2) {
                val details = app.error3.ErrorDetails(121, null, null, null, null, null, null, null)
                val exception = z30.GenericDataException(app.error3.ErrorCategory.APOLLO_ERROR, e, details)
                app.graphql.builder.OperationResults.genericFailure(exception, "exception", exception)
            } catch (e: SocketTimeoutException) {
                // Bare socket and DNS errors use NetworkDataException with detail code 125; both
                // UnknownHostException and ConnectException map to NETWORK_OFFLINE.
                val details = app.error3.ErrorDetails(125, null, null, null, null, null, null, null)
                val exception = z30.NetworkDataException(app.error3.NetworkErrorCategory.NETWORK_TIMEOUT, e, details)
                app.graphql.builder.OperationResults.networkFailure(exception, "exception", exception)
            } catch (e: UnknownHostException) {
                val details = app.error3.ErrorDetails(125, null, null, null, null, null, null, null)
                val exception = z30.NetworkDataException(app.error3.NetworkErrorCategory.NETWORK_OFFLINE, e, details)
                app.graphql.builder.OperationResults.networkFailure(exception, "exception", exception)
            } catch (e: ConnectException) {
                val details = app.error3.ErrorDetails(125, null, null, null, null, null, null, null)
                val exception = z30.NetworkDataException(app.error3.NetworkErrorCategory.NETWORK_OFFLINE, e, details)
                app.graphql.builder.OperationResults.networkFailure(exception, "exception", exception)
            } catch (e: HttpException) {
                // An HTTP error keeps its status in two places, as the exception code and as a
                // string in the details, along with the request URL when the raw response is
                // available; a 404 gives code 404 and detail "404".
                val code = e.code()
                val url = e.response()?.raw()?.request?.url?.toString()
                val details = app.error3.ErrorDetails(116, url, null, null, e.code().toString(), null, null, null)
                val exception = z30.HttpDataException(code, e, details)
                app.graphql.builder.OperationResults.httpFailure(exception, "exception", exception)
            } catch (e: z30.DataException) {
                // An exception already of the data type is wrapped as it is, without new details.
                app.entitlement.ui.OperationFailure(e)
            } catch (e: Exception) {
                // Anything not matched above becomes GENERIC_ERROR with detail code 121.
                val details = app.error3.ErrorDetails(121, null, null, null, null, null, null, null)
                val exception = z30.GenericDataException(app.error3.ErrorCategory.GENERIC_ERROR, e, details)
                app.graphql.builder.OperationResults.genericFailure(exception, "exception", exception)
            }
        }
        5 -> {
            // Expects a two-element array; index 1 is passed as the first position and index 0 as
            // the second, so swapping the producer's order would swap them in tracking.
            val positions = value as Array<Int>
            val tracker = secondArg as app.articledetail.ScrollDepthTracker
            // The total is the sum of all map values, e.g. values 300 and 500 give 800; an empty
            // map gives 0.
            val total = (thirdArg as Map<*, Int>).values.sum()
            tracker.trackScroll(positions[1], positions[0], total, (fourthArg as kotlin.jvm.internal.v0).a)
            Unit
        }
        6 -> {
            val scrollState = firstArg as androidx.compose.foundation.j3
            // The scroll snapshots are wrapped by ScrollPositionsBlock before the positions are
            // handed one at a time to the kind-5 action.
            val positions = ni1.t1_2(
                app.coroutines.worker.ScrollPositionsBlock(
                    snapshotFlow(androidx.compose.foundation.i3_2(scrollState, 2)),
                    null,
                    3,
                ),
            )
            // Reuses this instance's second to fourth slots so the kind-5 action reads the same
            // tracker, map and holder.
            val action = ActionContinuation(secondArg, thirdArg, fourthArg, 5)
            // collectLatest cancels a tracking call that is still suspended when a newer position
            // arrives, so only the latest one is sure to finish.
            positions.collectLatest { action(it) }
            Unit
        }
        7 -> {
            val args = value as iv0.DetailArgs
            val loaded = thirdArg as kotlin.jvm.internal.t0_2
            // The shared flag makes the load run at most once per holder; it is set before the id
            // check, so a first call with a null id also uses it up and a later call with an id
            // does not load.
            if (!loaded.a) {
                loaded.a = true
                val id = args.id
                if (id != null) {
                    val viewModel = fourthArg as app.playback2.DetailViewModel
                    val state = viewModel.state
                    val repository = viewModel.repositories.detailRepository as gv0.DetailRepository
                    // The repository call completes before its result is handed to state.l.
                    state.l(repository.load(id))
                }
            }
            Unit
        }
        8 -> {
            val collector = value as FlowCollector<Any?>
            val episodes = thirdArg as List<podcast.PodcastEpisode>
            // An empty list is emitted first so downstream has a value before the download-state
            // flow produces anything.
            collector.emit(emptyList<Any>())
            val ids = episodes.map { it.episode.id }
            // Episodes without audio are skipped only in the audio list, so the two lists can
            // differ in length: three episodes, one without audio, give three ids and two audio
            // ids.
            val audioIds = episodes.mapNotNull { it.episode.audio?.id }
            val repository = (fourthArg as app.system.EpisodeListDependencies).repository as app.notify.ContentRepository
            val downloads = repository.observeDownloadStates(audio.playback.history.DownloadQuery(ids, audioIds)) as Flow<Any?>
            // emitAll suspends for as long as the download-state flow stays active, forwarding
            // every update.
            collector.emitAll(downloads)
            Unit
        }
        9 -> {
            val collector = value as FlowCollector<Any?>
            val episodes = thirdArg as List<podcast.Episode>
            // Same sequence as kind 8, but the episodes are plain Episode values rather than
            // PodcastEpisode wrappers, and the repository comes from EpisodeListModule.
            collector.emit(emptyList<Any>())
            val ids = episodes.map { it.id }
            val audioIds = episodes.mapNotNull { it.audio?.id }
            val repository = (fourthArg as app.core3.EpisodeListModule).repository as app.notify.ContentRepository
            val downloads = repository.observeDownloadStates(audio.playback.history.DownloadQuery(ids, audioIds)) as Flow<Any?>
            collector.emitAll(downloads)
            Unit
        }
        10 -> {
            // The invoke argument is the coroutine scope handed to TrackImpressionsBlock along
            // with the impression tracker and repository.
            app.sync2.ScrollObserver.observe(
                secondArg as ln.ScrollEvents,
                app.lambdas2.TrackImpressionsBlock(
                    thirdArg as app.lambdas2.ImpressionTracker,
                    fourthArg as app.notify.ContentRepository,
                    value as CoroutineScope,
                    null,
                ),
            )
            Unit
        }
        11 -> fetchVideoById()
        12 -> {
            val event = fourthArg as app.features3.ScreenEvent
            val viewModel = thirdArg as app.player.state.SettingsViewModel
            val tracker = viewModel.tracker
            // OpenSection and OpenAccount keep their own section; every other event type is
            // tracked with the fixed section "full".
            val section = when (event) {
                is player.unified.component.OpenSection -> event.section
                is player.unified.component.OpenPrivacy, is player.unified.component.OpenTerms, is player.unified.component.OpenHelp, is player.unified.component.OpenAbout,
                is player.unified.component.ToggleEmail, is player.unified.component.TogglePush -> "full"
                is player.unified.component.OpenAccount -> event.section
            }
            // The label combines the section with the current subscriber flag, read once and used
            // for whichever event is tracked below.
            val label = app.player.state.SettingsViewModel.trackingLabel(section, viewModel.currentState().isSubscriber)
            when (event) {
                is player.unified.component.OpenSection -> {
                    val defaultTracker = tracker as app.playback3.DefaultSettingsTracker
                    // Each navigation event launches its tracking on the tracker's own scope with
                    // a different final argument, so this branch returns without waiting for
                    // tracking to finish.
                    defaultTracker.scope.launch(block = app.playback3.TrackNavigation(defaultTracker, label, null, 4))
                }
                is player.unified.component.OpenPrivacy -> {
                    val defaultTracker = tracker as app.playback3.DefaultSettingsTracker
                    defaultTracker.scope.launch(block = app.playback3.TrackNavigation(defaultTracker, label, null, 0))
                }
                is player.unified.component.OpenTerms -> {
                    val defaultTracker = tracker as app.playback3.DefaultSettingsTracker
                    defaultTracker.scope.launch(block = app.playback3.TrackNavigation(defaultTracker, label, null, 1))
                }
                is player.unified.component.OpenHelp -> {
                    val defaultTracker = tracker as app.playback3.DefaultSettingsTracker
                    defaultTracker.scope.launch(block = app.playback3.TrackNavigation(defaultTracker, label, null, 3))
                }
                is player.unified.component.OpenAbout -> {
                    val defaultTracker = tracker as app.playback3.DefaultSettingsTracker
                    defaultTracker.scope.launch(block = app.playback3.TrackNavigation(defaultTracker, label, null, 2))
                }
                is player.unified.component.ToggleEmail -> {
                    // The tracked value is the negation of the preference read before refresh()
                    // runs.
                    val enabled = !viewModel.currentState().preferences.emailEnabled
                    val defaultTracker = tracker as app.playback3.DefaultSettingsTracker
                    defaultTracker.scope.launch(block = app.playback3.TrackToggle(defaultTracker, enabled, label, null))
                    viewModel.refresh()
                }
                is player.unified.component.TogglePush -> {
                    val enabled = !viewModel.currentState().preferences.pushEnabled
                    val defaultTracker = tracker as app.playback3.DefaultSettingsTracker
                    // TrackToggle takes enabled and label in a different order here than for
                    // email, plus an extra final argument.
                    defaultTracker.scope.launch(block = app.playback3.TrackToggle(defaultTracker, label, enabled, null, 0))
                    viewModel.refresh()
                }
                is player.unified.component.OpenAccount -> {
                    // Account tracking runs directly rather than being launched, and only when the
                    // current state has an account email.
                    val email = viewModel.currentState().account?.details?.email
                    if (email != null) {
                        (tracker as app.playback3.DefaultSettingsTracker).trackAccount(email, label)
                    }
                }
            }
            Unit
        }
        13 -> resolveInitialArticle()
        14 -> applyViewTag()
        15 -> loadBundle(value)
        16 -> loadAdFromModel(value)
        17 -> loadAdResult(value)
        18 -> fetchEpisode()
        19 -> emitSafely(value)
        20 -> dispatchState(value)
        21 -> collectRetrying()
        22 -> resolvePodcastEpisode()
        23 -> fetchJson()
        24 -> registerPushChannel()
        25 -> observeAndLoad()
        26 -> notifyCollectionsUpdated(value)
        27 -> syncEpisodeLists()
        28 -> submitTrackingEvent()
        else -> {
            (firstArg as ni1.u1_2)
                .flowWithLifecycle(secondArg as Lifecycle, Lifecycle.State.STARTED)
                .collect(bookmark.compose.StateCollector(20, thirdArg as f10.ScreenEffects, fourthArg as Function1<*, *>))
            Unit
        }
    }

    /**
     * flowWithLifecycle with its default minimum state (STARTED) collects only while the lifecycle
     * is at least STARTED and restarts collection each time it comes back; each value goes to a
     * kind-16 StateCollector with the navigation state and callbacks.
     */
    private suspend fun observeAndLoad(): Any {
        (firstArg as ni1.u1_2)
            .flowWithLifecycle(secondArg as Lifecycle)
            .collect(bookmark.compose.StateCollector(16, thirdArg as ou.NavigationState, fourthArg as app.feed.FeedCallbacks))
        return Unit
    }

    private suspend fun notifyCollectionsUpdated(value: Any?): Any {
        val viewModel = fourthArg as app.feed.FeedViewModel
        // Expects a pair of the collection list and the active filter; the page names are fetched
        // on every call.
        val (collections, filter) = value as Pair<List<app.feed3.FeedCollection>, app.userdata.FeedFilter>
        val (pageName, pageSection) = viewModel.loadPageNames() as Pair<String, String>
        val hasUnexpectedReads = collections.any { it.type == FeedCollectionType.UNEXPECTED_READS }
        // The viewed event fires only once while the first-load flag is set and only for a
        // non-empty list: an empty first emission keeps the flag, so the event fires on the first
        // non-empty one.
        if (viewModel.isFirstLoad && collections.isNotEmpty()) {
            // The flag is cleared before tracking, so later calls skip tracking while it stays
            // false.
            viewModel.isFirstLoad = false
            val analytics = viewModel.dependencies.analytics as app.delegates.AnalyticsModule
            val params = viewModel.pageParams(null, null)
            data.fetch.FeedViewedParams(params, hasUnexpectedReads)
            val tracker = analytics.tracker as analytics4.AnalyticsTracker
            (tracker as analytics4.DefaultAnalyticsTracker).track(app.analytics.event.FeedViewedEvent(params, hasUnexpectedReads), null)
        }
        // The feed event is dispatched on every call, empty lists included, whether or not
        // tracking ran.
        viewModel.dispatch(app.feature.base.FeedEvent(collections, filter, pageName, pageSection, 17))
        return Unit
    }

    private suspend fun syncEpisodeLists(): Any {
        val request = thirdArg as pa1.b_2
        val client = fourthArg as q91.c0_2
        // When request.a is true the store work in ClearStoreBlock runs on store.j and the method
        // returns, so the lists in request.c and request.b are not looked at.
        if (request.a) {
            val store = client.a
            withContext(store.j, app.swipe.ClearStoreBlock(store, null))
            return Unit
        }
        val added = request.c
        if (added != null) {
            // Added ids are handled one at a time, each in its own withContext call on store.j, so
            // each one finishes before the next starts.
            for (id in added) {
                val store = client.a
                withContext(store.j, v91.x_2(store, id as String, null, 0))
            }
        }
        val removed = request.b
        if (removed != null) {
            // Removed entries are passed as one collection in a single call, after all added ids
            // have been handled.
            client.a.f(removed)
        }
        return Unit
    }

    /**
     * Builds ProfileUpdate from the three string slots in order and suspends until
     * profileRepository.update returns; firstArg must be the profile view model.
     */
    private suspend fun submitTrackingEvent(): Any {
        (firstArg as insider.event.ProfileViewModel).useCases.profileRepository.update(
            app.featured.ProfileUpdate(secondArg as String, thirdArg as String, fourthArg as String),
        )
        return Unit
    }

    private suspend fun fetchVideoById(): Result<Any?> {
        val repository = thirdArg as app.coroutine5.VideoRepository
        val id = fourthArg as String
        return try {
            // The inner catch passes any API error through ScreenEvent.mapError with the error
            // reporter and throws the mapped exception, so the outer catches classify the mapped
            // exception rather than the original one.
            val video: Video = try {
                repository.videoApiService.getVideoById(id).video
            } catch (e: Exception) {
                throw app.features3.ScreenEvent.mapError(e, repository.errorReporter)
            }
            // The video is converted to a model stamped with the current time, then to an item
            // with two empty strings and the current session.
            Result.success(
                app.shared.util.VideoMapper.toItem(
                    app.shared.util.VideoMapper.toModel(video, System.currentTimeMillis()),
                    "",
                    "",
                    repository.session.current(),
                ),
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: qz.b_2) {
            val details = app.error3.ErrorDetails(121, null, null, null, null, null, null, null)
            Result.failure(z30.HttpDataException(e.a, e, details))
        } catch (e: qz.c_2) {
            val category = when (e.cause) {
                is UnknownHostException -> app.error3.ErrorCategory.NETWORK_OFFLINE
                is SocketTimeoutException -> app.error3.ErrorCategory.NETWORK_TIMEOUT
                else -> app.error3.ErrorCategory.APOLLO_ERROR
            }
            val details = app.error3.ErrorDetails(121, null, null, null, null, null, null, null)
            Result.failure(z30.GenericDataException(category, e, details))
        } catch (e: qz.a_2) {
            val details = app.error3.ErrorDetails(121, null, null, null, null, null, null, null)
            Result.failure(z30.GenericDataException(app.error3.ErrorCategory.APOLLO_ERROR, e, details))
        } catch (e: SocketTimeoutException) {
            val details = app.error3.ErrorDetails(125, null, null, null, null, null, null, null)
            Result.failure(z30.NetworkDataException(app.error3.NetworkErrorCategory.NETWORK_TIMEOUT, e, details))
        } catch (e: UnknownHostException) {
            val details = app.error3.ErrorDetails(125, null, null, null, null, null, null, null)
            Result.failure(z30.NetworkDataException(app.error3.NetworkErrorCategory.NETWORK_OFFLINE, e, details))
        } catch (e: ConnectException) {
            val details = app.error3.ErrorDetails(125, null, null, null, null, null, null, null)
            Result.failure(z30.NetworkDataException(app.error3.NetworkErrorCategory.NETWORK_OFFLINE, e, details))
        } catch (e: HttpException) {
            val code = e.code()
            val url = e.response()?.raw()?.request?.url?.toString()
            val details = app.error3.ErrorDetails(116, url, null, null, e.code().toString(), null, null, null)
            Result.failure(z30.HttpDataException(code, e, details))
        } catch (e: z30.DataException) {
            Result.failure(e)
        } catch (e: Exception) {
            val details = app.error3.ErrorDetails(121, null, null, null, null, null, null, null)
            Result.failure(z30.GenericDataException(app.error3.ErrorCategory.GENERIC_ERROR, e, details))
        }
    }

    private suspend fun resolveInitialArticle(): Any {
        val action = thirdArg as app.weekly.ArticleAction
        // Returns early when the collection is null, the first item is missing, or the first item
        // is null; an action that is not OpenArticle fails the cast.
        val items = (action as app.weekly.OpenArticle).collection?.items() ?: return Unit
        val first = items.firstOrNull() as app.content.feed.Article? ?: return Unit
        val viewModel = fourthArg as app.weekly.ArticleViewModel
        // Only the first item of the collection is checked; when it is restricted, the restriction
        // is shown and no article is opened.
        val restriction = viewModel.useCases.accessChecker.check(first) as app.paywall4.AccessRestriction?
        if (restriction != null) {
            viewModel.dispatch(app.weekly.ShowAccessRestriction(restriction, false))
        } else {
            val openArticle = action as app.weekly.OpenArticle
            val articleId = openArticle.articleId
            val collection = openArticle.collection
            // With an article id, the match is looked up in the current page content, not in the
            // action's collection; nothing is dispatched if there is no page or no matching id.
            if (articleId != null) {
                val page = (viewModel.stateHolder().state.value as app.weekly.ArticleUiState).page
                if (page != null) {
                    val match = page.content.items().firstOrNull { (it as app.content.feed.Article).id == articleId } as app.content.feed.Article?
                    if (match != null) {
                        viewModel.dispatch(app.weekly.OpenArticleItem(match))
                    }
                }
            } else {
                if (collection != null) {
                    val firstArticle = collection.items().firstOrNull() as app.content.feed.Article?
                    if (firstArticle != null) {
                        viewModel.dispatch(app.weekly.OpenFirstArticle(firstArticle))
                    }
                }
                // Without an id, the first article is opened and then the collection load is
                // launched on the view model scope; launch returns at once, so this method does
                // not wait for the load.
                viewModel.viewModelScope.launch(block = app.home4.LoadCollectionBlock(20, collection, viewModel, null))
            }
        }
        return Unit
    }

    private suspend fun applyViewTag(): Any {
        val onUnbind = fourthArg as (Any?, Any?) -> Any?
        val view = secondArg as View
        val item = firstArg as app.dispatch27.BoundItem?
        if (item != null) {
            // The view tag holds the last item bound to this view, and it is compared by equals.
            val previous = view.tag as? app.dispatch27.BoundItem
            // A different previous item is unbound first, but only if it was enabled for 27; a
            // previous item that was not enabled is left as it is.
            if (previous != null && previous != item && previous.isEnabled(27)) {
                onUnbind(previous, view)
            }
            // An item not enabled for 27 is neither bound nor stored, so the tag keeps the
            // previous item.
            if (item.isEnabled(27)) {
                (thirdArg as (Any?, Any?) -> Any?)(item, view)
                view.tag = item
            }
        } else {
            // With no item, SuspendBlock gets the view and the unbind callback and runs on the
            // main dispatcher, since it works with the view.
            withContext(Dispatchers.Main, app.coroutines10.SuspendBlock(20, view, onUnbind, null))
        }
        return Unit
    }

    private suspend fun loadBundle(value: Any?): Any {
        val response = value as cz.e_2
        val cache = secondArg as lz.b_2
        val request = thirdArg as cz.d_2
        val adapters = fourthArg as cz.u
        // Always an empty key set; the cache write receives no dependent keys.
        val dependentKeys = emptySet<String>()
        val context = request.c
        // When the context lookup of iz.g.b is non-null, the method throws before anything is
        // written.
        if (context.c(iz.g.b) != null) {
            throw ClassCastException()
        }
        // The write runs only when response.c is non-null and response.d is null or empty; with a
        // non-empty error list nothing is written, and the method may throw instead.
        if (response.c != null) {
            val errors = response.d as Collection<*>?
            if (errors != null && !errors.isEmpty()) {
                if (context.c(iz.g.d) != null) {
                    throw ClassCastException()
                }
            } else {
                // The write block is called directly in this coroutine, so the method returns only
                // after it completes.
                val write = app.weekly.paging.CacheWriteBlock(response, request, cache, adapters, dependentKeys, null, 1)
                context.c(iz.p.a) as iz.p?
                write()
            }
        }
        return Unit
    }

    private suspend fun loadAdFromModel(value: Any?): Any {
        val collector = value as FlowCollector<Any?>
        val state = thirdArg as ads.model.AdState
        // Any state that is not an ArticleAdModel emits a failure naming the actual class, e.g.
        // "loadAd called with invalid model state: FeedAdModel", and stops.
        val model = state as? ads.model.ArticleAdModel
        if (model == null) {
            collector.emit(ads.model.AdFailed("loadAd called with invalid model state: " + state::class.simpleName))
            return Unit
        }
        val config = model.config
        val loader = (fourthArg as app.holder3.ArticleAdModule).adLoader as z40.AdLoader
        // Page types are matched exactly; any other value, including an empty string, uses the
        // default placement.
        val placement = when (config.pageType) {
            "article" -> app.section.ArticlePlacement
            "twib" -> app.section.TwibPlacement
            "weekly" -> app.section.WeeklyPlacement
            "topic" -> app.section.TopicPlacement
            else -> app.section.DefaultPlacement
        }
        // With no configured sizes a single size is built from width and height, e.g. 300 by 250
        // gives one 300×250 entry.
        val sizes = if (config.sizes.isEmpty()) arrayOf(xw0.AdDimensions(config.width, config.height)) else config.sizes
        val result = loader.load(
            v40.AdType.DISPLAY,
            placement,
            config.targeting,
            sizes,
            config.adUnitId,
            config.contentUrl,
            config.section,
        ) as jc0.AdLoadResult
        // A load counts as success only when the result says so and carries a non-null ad;
        // otherwise the result's error is emitted.
        val ad = if (result.isSuccess) result.ad else null
        if (ad != null) {
            // The ad is stored on the model before it is emitted, so collectors of the loaded
            // state find it already set.
            model.ad = ad
            collector.emit(ads.model.AdLoaded(model))
        } else {
            collector.emit(ads.model.AdFailed(result.error))
        }
        return Unit
    }

    private suspend fun loadAdResult(value: Any?): Any {
        val collector = value as FlowCollector<Any?>
        val state = thirdArg as ads.model.AdState
        // Same steps as loadAdFromModel, but the state must be a FeedAdModel and the loader comes
        // from FeedAdModule.
        val model = state as? ads.model.FeedAdModel
        if (model == null) {
            collector.emit(ads.model.AdFailed("loadAd called with invalid model state: " + state::class.simpleName))
            return Unit
        }
        val config = model.config
        val loader = (fourthArg as app.core9.FeedAdModule).adLoader as z40.AdLoader
        val placement = when (config.pageType) {
            "article" -> app.section.ArticlePlacement
            "twib" -> app.section.TwibPlacement
            "weekly" -> app.section.WeeklyPlacement
            "topic" -> app.section.TopicPlacement
            else -> app.section.DefaultPlacement
        }
        val sizes = if (config.sizes.isEmpty()) arrayOf(xw0.AdDimensions(config.width, config.height)) else config.sizes
        val result = loader.load(
            v40.AdType.DISPLAY,
            placement,
            config.targeting,
            sizes,
            config.adUnitId,
            config.contentUrl,
            config.section,
        ) as jc0.AdLoadResult
        val ad = if (result.isSuccess) result.ad else null
        if (ad != null) {
            model.ad = ad
            collector.emit(ads.model.AdLoaded(model))
        } else {
            collector.emit(ads.model.AdFailed(result.error))
        }
        return Unit
    }

    private suspend fun fetchEpisode(): Result<Any?> {
        val id = thirdArg as String
        val client = fourthArg as app.coroutine9.GraphQlClient
        return try {
            // The query is network-only; a missing episode in the data becomes an
            // IllegalStateException inside the try, which the catches turn into a failure result.
            val response = client.query(app.graphql.EpisodeQuery(id), iz.j_2.NetworkOnly) as cz.e_2
            val node = (response.c as app.graphql.EpisodeQueryData?)?.episode
                ?: throw IllegalStateException("Episode with ID $id not found from the stream")
            // The podcast is optional; without it the episode is mapped with a null podcast id and
            // wrapped with a null podcast.
            val podcastModel = node.podcast?.let { app.error2.PodcastMapper.toPodcast(it.fragment) }
            val fragment = node.fragment
            val episode = app.bugreport.util.EpisodeMapper.toEpisode(podcastModel?.id, fragment)
            val podcastEpisode = podcast.PodcastEpisode(episode, podcastModel)
            val segments = app.bugreport.util.EpisodeMapper.toSegments(fragment)
            Result.success(podcast.EpisodeDetails(podcastEpisode, segments))
        } catch (e: CancellationException) {
            throw e
        } catch (e: qz.b_2) {
            val details = app.error3.ErrorDetails(121, null, null, null, null, null, null, null)
            Result.failure(z30.HttpDataException(e.a, e, details))
        } catch (e: qz.c_2) {
            val category = when (e.cause) {
                is UnknownHostException -> app.error3.ErrorCategory.NETWORK_OFFLINE
                is SocketTimeoutException -> app.error3.ErrorCategory.NETWORK_TIMEOUT
                else -> app.error3.ErrorCategory.APOLLO_ERROR
            }
            val details = app.error3.ErrorDetails(121, null, null, null, null, null, null, null)
            Result.failure(z30.GenericDataException(category, e, details))
        } catch (e: qz.a_2) {
            val details = app.error3.ErrorDetails(121, null, null, null, null, null, null, null)
            Result.failure(z30.GenericDataException(app.error3.ErrorCategory.APOLLO_ERROR, e, details))
        } catch (e: SocketTimeoutException) {
            val details = app.error3.ErrorDetails(125, null, null, null, null, null, null, null)
            Result.failure(z30.NetworkDataException(app.error3.NetworkErrorCategory.NETWORK_TIMEOUT, e, details))
        } catch (e: UnknownHostException) {
            val details = app.error3.ErrorDetails(125, null, null, null, null, null, null, null)
            Result.failure(z30.NetworkDataException(app.error3.NetworkErrorCategory.NETWORK_OFFLINE, e, details))
        } catch (e: ConnectException) {
            val details = app.error3.ErrorDetails(125, null, null, null, null, null, null, null)
            Result.failure(z30.NetworkDataException(app.error3.NetworkErrorCategory.NETWORK_OFFLINE, e, details))
        } catch (e: HttpException) {
            val code = e.code()
            val url = e.response()?.raw()?.request?.url?.toString()
            val details = app.error3.ErrorDetails(116, url, null, null, e.code().toString(), null, null, null)
            Result.failure(z30.HttpDataException(code, e, details))
        } catch (e: z30.DataException) {
            Result.failure(e)
        } catch (e: Exception) {
            val details = app.error3.ErrorDetails(121, null, null, null, null, null, null, null)
            Result.failure(z30.GenericDataException(app.error3.ErrorCategory.GENERIC_ERROR, e, details))
        }
    }

    // Keeps the latest value and forwards it downstream once the channel is closed
    private suspend fun emitSafely(value: Any?): Any {
        // A result that is an instance of mi1.p counts as closed; every other result overwrites
        // the stored value, so only the latest one is kept.
        val result = (value as mi1.q_2).a
        val lastValue = thirdArg as kotlin.jvm.internal.x0_2
        val closed = result is mi1.p
        if (!closed) {
            lastValue.a = result
        }
        val downstream = fourthArg as FlowCollector<Any?>
        if (closed) {
            // An error carried by the closed result is rethrown before anything is emitted.
            val error = mi1.q_2.a(result)
            if (error != null) {
                throw error
            }
            val last = lastValue.a
            if (last != null) {
                // A stored value identical to oi1.c_2.b is emitted as null; nothing is emitted
                // when the holder is null.
                downstream.emit(if (last === oi1.c_2.b) null else last)
            }
            // After closing, the holder is set to oi1.c_2.d whether or not a value was emitted.
            lastValue.a = oi1.c_2.d
        }
        return Unit
    }

    // Starts collecting the upstream into the shared flow as the sharing strategy commands
    private suspend fun collectRetrying(): Any {
        val upstream = secondArg as Flow<Any?>
        val shared = thirdArg as MutableSharedFlow<Any?>
        val started = firstArg as SharingStarted
        // Eager sharing collects the upstream into the shared flow at once and never returns while
        // the upstream is active.
        if (started === SharingStarted.Eagerly) {
            upstream.collect(shared)
            return Unit
        }
        // Any other custom strategy is driven by its commands over the subscriber count;
        // distinctUntilChanged drops repeated commands, and collectLatest cancels a running START
        // collection when a new command arrives.
        if (started !== SharingStarted.Lazily) {
            val action = ActionContinuation(upstream, shared, fourthArg)
            started.command(shared.subscriptionCount).distinctUntilChanged().collectLatest { action(it) }
            return Unit
        }
        // Lazy sharing waits for the first subscriber count accepted by PositiveCountPredicate,
        // then collects the upstream without ever stopping.
        shared.subscriptionCount.first(app.glance.session.PositiveCountPredicate(2, 1, null))
        upstream.collect(shared)
        return Unit
    }

    private suspend fun dispatchState(command: Any?): Any {
        val shared = thirdArg as MutableSharedFlow<Any?>
        when (command as SharingCommand) {
            // START collects the upstream into the shared flow until collectLatest cancels it on
            // the next command.
            SharingCommand.START -> (secondArg as Flow<Any?>).collect(shared)
            // Nothing to do here, because the previous START collection has already been cancelled
            // by collectLatest.
            SharingCommand.STOP -> {}
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                val initialValue = fourthArg
                // An initial value identical to ni1.v_2.c clears the replay cache; any other value
                // is offered with tryEmit, which does not suspend.
                if (initialValue === ni1.v_2.c) {
                    shared.resetReplayCache()
                } else {
                    shared.tryEmit(initialValue)
                }
            }
        }
        return Unit
    }

    private suspend fun resolvePodcastEpisode(): Any {
        val episodeId = fourthArg as String
        val viewModel = thirdArg as app.foryou.downloads.PodcastViewModel
        // The episodes are taken from the current UI state snapshot, not from a fresh load.
        val items = (viewModel.stateHolder().state.value as app.scrollstate.PodcastUiState).episodes as Iterable<app.podcast.ui.EpisodeItem>
        val requested = items.map { it.episode }
        // The list is handed to AsyncBlock on the view model's IO dispatcher, and the returned
        // episodes are used for both lookup and queue.
        val episodes = withContext(
            viewModel.ioDispatcher,
            app.tasks5.AsyncBlock(9, viewModel, requested, null),
        ) as List<podcast.PodcastEpisode>
        val playable = episodes.firstOrNull { it.episode.id == episodeId }
            ?.let { reflect.PlayableMapper.toPlayable(it) }
        // An id not in the list, or an episode that cannot be mapped to a playable, is logged with
        // the id and ends the method without dispatching.
        if (playable == null) {
            jl1.d_2.a.o("Failed to resolve podcast episode for playback: episodeId=%s", episodeId)
            return Unit
        }
        val restriction = viewModel.useCases.accessChecker.check(playable) as app.paywall4.AccessRestriction?
        if (restriction != null) {
            viewModel.dispatch(app.scrollstate.ShowEpisodeRestriction(restriction))
        } else {
            // The queue holds every mappable episode in list order, so it includes the chosen one;
            // episodes that map to null are left out.
            val queue = episodes.mapNotNull { reflect.PlayableMapper.toPlayable(it) }
            viewModel.dispatch(app.scrollstate.StartPlayback(playable, queue))
        }
        return Unit
    }

    private suspend fun fetchJson(): Any {
        val onError = fourthArg as app.editions.ErrorHandler
        var connection: HttpsURLConnection? = null
        var reader: BufferedReader? = null
        try {
            connection = URLConnectionInstrumentation.openConnection(
                (firstArg as app.sessions.RemoteUrl).toUrl().openConnection(),
            ) as HttpsURLConnection
            connection.requestMethod = "GET"
            // Caller headers are set after Accept, so one named Accept replaces it because
            // setRequestProperty overwrites.
            connection.setRequestProperty("Accept", "application/json")
            for ((key, value) in secondArg as Map<String, String>) {
                connection.setRequestProperty(key, value)
            }
            val responseCode = connection.responseCode
            // Only 200 counts as success; for example 204 or 304 reports "Bad response code: 204"
            // or "Bad response code: 304" to the error handler.
            if (responseCode == 200) {
                val inputStream = connection.inputStream
                reader = BufferedReader(InputStreamReader(inputStream))
                val builder = StringBuilder()
                // readLine drops line terminators, so the body is joined into one string without
                // newlines before being parsed as JSON.
                while (true) {
                    val line = reader.readLine() ?: break
                    builder.append(line)
                }
                reader.close()
                inputStream.close()
                val json = JSONObject(builder.toString())
                (thirdArg as app.tasks5.AsyncBlock).invoke(json)
            } else {
                onError.invoke("Bad response code: $responseCode")
            }
        } catch (e: Exception) {
            // Any exception, including a non-HTTPS URL failing the connection cast, invalid JSON,
            // or an error thrown by the success callback, is reported through the error handler as
            // its message or else its string form.
            onError.invoke(e.message ?: e.toString())
        } finally {
            // The reader may already be closed on the success path, so the close is wrapped in
            // runCatching; the connection is disconnected on every path.
            runCatching { reader?.close() }
            connection?.disconnect()
        }
        return Unit
    }

    private suspend fun registerPushChannel(): Any {
        val job = secondArg as v91.q1
        val worker = thirdArg as oa1.n_2
        val lock = fourthArg as z81.a_2
        // When job.h is false an event with zero duration is sent and the job finishes
        // immediately, without the calls on worker.c.
        if (!job.h) {
            UALog.i(null, oa1.g(job, 0))
            val event = xa1.p(xa1.i_2.b, 0.toDuration(DurationUnit.SECONDS), null)
            worker.d.a(app.core3.EventEnvelope(event), null)
            return v91.s1_2.FINISHED
        }
        // worker.c.k and worker.c.l are called with worker.a on both sides of the work; l is
        // reached on every outcome handled in the try because it catches Exception.
        synchronized(lock) {}
        worker.c.k(worker.a)
        var result = v91.s1_2.FINISHED
        val experiment = job.e
        // When an experiment is present with d set, its a and b fields are sent with the event
        // instead of calling the worker, and the result stays FINISHED.
        if (experiment != null && experiment.d) {
            UALog.i(null, oa1.g(job, 1))
            val event = xa1.p(
                xa1.k_2.b,
                0.toDuration(DurationUnit.SECONDS),
                xa1.h_2(experiment.a, experiment.b),
            )
            worker.d.a(app.core3.EventEnvelope(event), null)
        } else {
            try {
                UALog.i(null, oa1.g(job, 2))
                val outcome = worker.b.a.a(lock.b as Context, worker.d) as qa1.f_2
                // Ordinal 0 maps to CANCEL and 1 to FINISHED; any other ordinal throws
                // NoWhenBranchMatchedException, which the catch below turns into RETRY.
                result = when (outcome.ordinal) {
                    0 -> v91.s1_2.CANCEL
                    1 -> v91.s1_2.FINISHED
                    else -> throw NoWhenBranchMatchedException()
                }
                val info = worker.a.e
                if (info != null) {
                    m11.b_2.y(worker.e, info.e(), 6, 4)
                }
            } catch (e: Exception) {
                // Any exception in the call, the mapping or the info step is logged and makes the
                // job RETRY.
                UALog.e(e, oa1.e_2.e)
                result = v91.s1_2.RETRY
            }
        }
        worker.c.l(worker.a)
        synchronized(lock) {}
        // A retry returns before the call on lock.c with job.a, so that call happens only for
        // CANCEL or FINISHED.
        if (result == v91.s1_2.RETRY) {
            return result
        }
        (lock.c as ya1.d_2).b(job.a)
        return result
    }
}
