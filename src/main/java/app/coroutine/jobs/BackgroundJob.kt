/*
 * Runs one of many suspend bodies on demand, chosen by an integer id, with two untyped arguments
 * and a Boolean passed in at construction. Callers build a BackgroundJob and call invoke, which
 * makes a fresh copy, for some ids with the caller's receiver put in place of the first argument,
 * and then runs invokeSuspend. invokeSuspend casts the arguments to the types that id expects and
 * either runs an inline branch or calls one of the private helpers. Some branches start further
 * jobs: id 8 runs id 0 on another dispatcher, and id 25 starts id 24 to fill the channel it reads
 * from. Most network-facing branches turn exceptions into Result or Outcome failures but rethrow
 * cancellation.
 */
package app.coroutine.jobs

import android.content.pm.ActivityInfo
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameMillis
import androidx.lifecycle.viewModelScope
import app.articles2.ArticleRepository
import app.articles.BookmarkRepository
import com.bumptech.glide.d_2
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.network.model.podcasts.PodcastsPageResponse
import com.priraro.liskov.feature.insider.event.EventDetailFragment
import com.priraro.liskov.feature.insider.player.debug.VideoPlayerDebugFragment
import com.google.android.gms.internal.ads.du_2
import config.BooleanFlag
import androidx.compose.ui.autofill.ContentType
import episodeplayer.EpisodeLauncher
import episodes.EpisodeViewModel
import errors.ErrorDetails
import app.error.ErrorType
import errors.NetworkErrorType
import app.analytics.AnalyticsEvent
import exceptions.AppException
import exceptions.HttpError
import exceptions.NetworkError
import exceptions.TypedError
import failures.isNetworkFailure
import failures.toDomainError
import feed.FeedPage
import feeditems.QuickLinksItem
import feedmapping.keepPosition
import feedmapping.withQuickLinks
import feedvariant.FeedVariant
import fetching.ChannelCollector
import fetching.FetcherController
import followevents.FollowFailed
import followevents.FollowSucceeded
import followstore.FollowRecord
import fullscreen.FullscreenTrigger
import graphql.GraphqlException
import graphql.GraphqlHttpException
import graphql.GraphqlNetworkException
import handlers.HandlerEvent
import app.home3.HomeViewModel
import homedomain.FeedRequest
import homedomain.RefreshRequest
import homestate.LoadedContent
import immersive.hideSystemBars
import immersive.showSystemBars
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import library.EpisodeItem
import library.HeaderItem
import library.LibraryUiState
import library.LibraryViewModel
import listing.ListController
import listing.ListingFragment
import listing.PendingLayout
import listingdata.ListingContent
import loading.LoadPolicy
import app.logging.Logger
import mapping.buildFollowInput
import media.MediaReference
import media.MediaType
import model.QuickLinks
import nowplaying.NowPlayingViewModel
import onboarding.FinishOnboarding
import onboarding.OnboardingViewModel
import onboarding.OpenPreferenceCentre
import app.entitlement.ui.Failure
import outcome.Outcome
import app.entitlement.ui.Success
import playback.PlaybackLauncher
import playbackmode.PlaybackModeSwitcher
import podcastfollow.FollowPodcastUseCase
import podcasts.PodcastsFeedKey
import podcasts.PodcastsFeedRepository
import app.podcasts.data.PodcastsRemoteDataSource
import preferences.PreferenceOption
import preferencesui.PreferencesViewModel
import prefquery.PreferenceQuery
import prefsio.readValue
import queue.QueueRequest
import retrofit2.HttpException
import sections.SectionConfig
import store.DataResponse
import store.ErrorResponse
import store.FetcherOrigin
import store.NoNewData
import store.ReadRequest
import tasks.ScheduledTask
import tasks.TaskFailure
import topics.MyTopics
import topics.MyTopicsRepository
import visibility.VisibilityTiming
import windowing.setFitsSystemWindows

/**
 * lambdaId selects the body in invokeSuspend, first and second are cast to whatever that body
 * needs, and flag means something different in each body: a refresh, a force, a selection, a
 * direction or a visibility switch. A wrong argument type for the chosen id surfaces as a
 * ClassCastException at the cast.
 */
class BackgroundJob(
    val lambdaId: Int,
    private var first: Any?,
    private val second: Any?,
    private var flag: Boolean,
) {
    /**
     * Reads the bookmark store once, bypassing caches when refresh is true and otherwise allowing
     * cached data, and returns the data string or a mapped failure. For example, an
     * UnknownHostException raised directly ends up as NetworkError NETWORK_OFFLINE with detail
     * code 125. The same cause wrapped in a GraphqlNetworkException becomes TypedError
     * NETWORK_OFFLINE with code 121.
     */
    private suspend fun mapFailure(repository: BookmarkRepository, refresh: Boolean): Result<String> {
        val result: Result<String> = try {
            val request = if (refresh) {
                ReadRequest(ReadRequest.SKIP_CACHES, Unit, true, true)
            } else {
                ReadRequest.cached(Unit, true)
            }
            // Responses that are neither data nor error are skipped, so first() suspends until the
            // store yields one of those two.
            val response = repository.store.stream(request)
                .filter { it is DataResponse || it is ErrorResponse }
                .first()
            // Anything thrown while the data is taken out goes through the same catch clauses as a
            // failed read.
            val data: String = response.requireData()
            Result.success(data)
        } catch (e: CancellationException) {
            throw e
        } catch (e: GraphqlHttpException) {
            Result.failure(HttpError(e.statusCode, e, ErrorDetails(121, null, null, null, null, null, null, null)))
        } catch (e: GraphqlNetworkException) {
            // Only the wrapped cause tells an offline or timed-out request apart from any other
            // GraphQL transport failure.
            val type = when (e.cause) {
                is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            Result.failure(TypedError(type, e, ErrorDetails(121, null, null, null, null, null, null, null)))
        } catch (e: GraphqlException) {
            Result.failure(TypedError(ErrorType.APOLLO_ERROR, e, ErrorDetails(121, null, null, null, null, null, null, null)))
        } catch (e: SocketTimeoutException) {
            Result.failure(NetworkError(NetworkErrorType.NETWORK_TIMEOUT, e, ErrorDetails(125, null, null, null, null, null, null, null)))
        } catch (e: UnknownHostException) {
            Result.failure(NetworkError(NetworkErrorType.NETWORK_OFFLINE, e, ErrorDetails(125, null, null, null, null, null, null, null)))
        } catch (e: ConnectException) {
            Result.failure(NetworkError(NetworkErrorType.NETWORK_OFFLINE, e, ErrorDetails(125, null, null, null, null, null, null, null)))
        } catch (e: HttpException) {
            val code = e.code()
            // The URL is null whenever Retrofit has no raw response to read it from; the status
            // code is stored both as the HttpError code and as a string in the details.
            val url = e.response()?.raw()?.request?.url?.toString()
            Result.failure(HttpError(code, e, ErrorDetails(116, url, null, null, e.code().toString(), null, null, null)))
        } catch (e: AppException) {
            // Errors that are already AppException pass through unchanged; this clause has to stay
            // ahead of the generic Exception clause.
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(TypedError(ErrorType.GENERIC_ERROR, e, ErrorDetails(121, null, null, null, null, null, null, null)))
        }
        return result
    }

    /**
     * Entering (enabled) turns off fitting to system windows, forces sensor landscape only for a
     * BUTTON trigger, hides the system bars and returns at once. Exiting waits 100 ms, restores
     * window fitting and the bars, and puts back the fragment's previousOrientation for BUTTON or
     * NONE triggers when one was saved. Any other trigger leaves the orientation as it is.
     */
    private suspend fun applyFullscreen(fragment: EventDetailFragment, trigger: FullscreenTrigger, enabled: Boolean) {
        if (enabled) {
            setFitsSystemWindows(fragment.requireActivity().window, false)
            if (trigger == FullscreenTrigger.BUTTON) {
                fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
            fragment.activity?.let { hideSystemBars(it) }
            Logger.debug("Entered fullscreen - trigger: $trigger")
            return
        }
        // Only the exit path waits; entering applies its changes with no delay.
        delay(100)
        setFitsSystemWindows(fragment.requireActivity().window, true)
        fragment.activity?.let { showSystemBars(it) }
        if (trigger == FullscreenTrigger.BUTTON || trigger == FullscreenTrigger.NONE) {
            val orientation = fragment.previousOrientation
            if (orientation != null) {
                fragment.activity?.requestedOrientation = orientation
            }
        }
        Logger.debug("Exited fullscreen - trigger: $trigger")
    }

    /**
     * The media's type and id go into the QueueRequest, and the job's flag is passed on as
     * autoPlay.
     */
    private suspend fun syncDownload(launcher: PlaybackLauncher, media: MediaReference, autoPlay: Boolean) {
        (launcher.queue as du_2).y(QueueRequest(media.type, media.id, autoPlay = autoPlay))
    }

    /**
     * Same as syncDownload, except the media type is always PODCAST_EPISODE and the id is the
     * given episode id.
     */
    private suspend fun downloadEpisode(launcher: EpisodeLauncher, episodeId: String, autoPlay: Boolean) {
        (launcher.queue as du_2).y(QueueRequest(MediaType.PODCAST_EPISODE, episodeId, autoPlay = autoPlay))
    }

    /**
     * Returns topics according to the load policy, always read back from repository.cachedTopics
     * rather than from what the refresh call returned. Both the followed-topics preference and
     * connectivity are read up front, even for CACHE_ONLY, which uses neither. NETWORK_FIRST
     * example: online, refresh fails, topics were followed, so the cached topics are returned as
     * Success. The same case with nothing followed returns the refresh's error, or GENERIC_ERROR
     * when it has none.
     */
    private suspend fun reloadTopicData(repository: MyTopicsRepository, policy: LoadPolicy): Outcome<MyTopics> {
        Logger.debug("Reload my topic data")
        val hasCachedTopics: Boolean = readValue(repository.preferences.store, true, false) { it.hasFollowedTopics }
        val isOnline = repository.connectivity.isOnline()
        val offline = Failure(TypedError(ErrorType.NETWORK_OFFLINE))
        return when (policy) {
            LoadPolicy.CACHE_ONLY -> Success(repository.cachedTopics())
            LoadPolicy.NETWORK_ONLY -> {
                if (!isOnline) {
                    return offline
                }
                // After a successful refresh the cache is read again, so the caller sees the
                // stored result.
                when (val refreshed = repository.refreshTopics(null)) {
                    is Success -> Success(repository.cachedTopics())
                    is Failure -> Failure(refreshed.error)
                }
            }
            LoadPolicy.CACHE_FIRST -> {
                // CACHE_FIRST goes to the network only when no topics are followed; it never
                // refreshes data that is already there.
                if (hasCachedTopics) {
                    return Success(repository.cachedTopics())
                }
                if (!isOnline) {
                    return offline
                }
                when (val refreshed = repository.refreshTopics(null)) {
                    is Success -> Success(repository.cachedTopics())
                    is Failure -> Failure(refreshed.error)
                }
            }
            LoadPolicy.NETWORK_FIRST -> {
                if (!isOnline) {
                    if (hasCachedTopics) {
                        return Success(repository.cachedTopics())
                    }
                    return offline
                }
                val refreshed = repository.refreshTopics(null)
                // A failed refresh counts as success here only when followed topics exist to fall
                // back on.
                if (refreshed !is Success && !hasCachedTopics) {
                    return Failure(refreshed.errorOrNull() ?: AppException(ErrorType.GENERIC_ERROR))
                }
                Success(repository.cachedTopics())
            }
        }
    }

    /**
     * Checks connectivity first and throws NETWORK_OFFLINE directly, outside the mapping below.
     * Then it calls the API and maps any exception into the same error types as mapFailure.
     * getOrThrow then rethrows the mapped error, so callers get a typed exception, not a Result.
     */
    private suspend fun loadPodcastsPage(dataSource: PodcastsRemoteDataSource, enabled: Boolean): PodcastsPageResponse {
        if (!dataSource.connectivity.isConnected()) {
            throw TypedError(ErrorType.NETWORK_OFFLINE)
        }
        val result: Result<PodcastsPageResponse> = try {
            // A false flag is sent as null, so the API receives either true or no value at all.
            Result.success(dataSource.api.getPodcastsPage(if (enabled) true else null))
        } catch (e: CancellationException) {
            throw e
        } catch (e: GraphqlHttpException) {
            Result.failure(HttpError(e.statusCode, e, ErrorDetails(121, null, null, null, null, null, null, null)))
        } catch (e: GraphqlNetworkException) {
            val type = when (e.cause) {
                is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            Result.failure(TypedError(type, e, ErrorDetails(121, null, null, null, null, null, null, null)))
        } catch (e: GraphqlException) {
            Result.failure(TypedError(ErrorType.APOLLO_ERROR, e, ErrorDetails(121, null, null, null, null, null, null, null)))
        } catch (e: SocketTimeoutException) {
            Result.failure(NetworkError(NetworkErrorType.NETWORK_TIMEOUT, e, ErrorDetails(125, null, null, null, null, null, null, null)))
        } catch (e: UnknownHostException) {
            Result.failure(NetworkError(NetworkErrorType.NETWORK_OFFLINE, e, ErrorDetails(125, null, null, null, null, null, null, null)))
        } catch (e: ConnectException) {
            Result.failure(NetworkError(NetworkErrorType.NETWORK_OFFLINE, e, ErrorDetails(125, null, null, null, null, null, null, null)))
        } catch (e: HttpException) {
            val code = e.code()
            val url = e.response()?.raw()?.request?.url?.toString()
            Result.failure(HttpError(code, e, ErrorDetails(116, url, null, null, e.code().toString(), null, null, null)))
        } catch (e: AppException) {
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(TypedError(ErrorType.GENERIC_ERROR, e, ErrorDetails(121, null, null, null, null, null, null, null)))
        }
        return result.getOrThrow()
    }

    /**
     * Loads the podcasts feed for one key, bypassing caches when refresh is true. An error
     * response and a thrown exception both go to repository.handleLoadFailure with the same key
     * and refresh flag, so the repository decides the Outcome in either case.
     */
    private suspend fun loadPodcastsFeed(
        repository: PodcastsFeedRepository,
        key: PodcastsFeedKey,
        refresh: Boolean,
    ): Outcome<Unit> {
        val request = if (refresh) {
            ReadRequest(ReadRequest.SKIP_CACHES, key, true, false)
        } else {
            ReadRequest.cached(key, false)
        }
        return try {
            val response = repository.store.stream(request)
                .filter { it is DataResponse || it is ErrorResponse }
                .first()
            // After the filter only the DataResponse and ErrorResponse branches can match.
            when (response) {
                is DataResponse -> Success(Unit)
                is ErrorResponse -> repository.handleLoadFailure(key, refresh, response.error)
                else -> Success(Unit)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.error(e, "Failed to load podcasts feed")
            repository.handleLoadFailure(key, refresh, e)
        }
    }

    /**
     * Emits everything job 24 pushes into an unlimited channel into the given collector. onStart
     * runs job 24 with the controller and this channel before the channel is read. Its receiver
     * argument is ignored because 24 is not one of the ids whose first argument invoke replaces.
     * Unlimited capacity keeps the sends from waiting on a full buffer. onCompletion closes the
     * channel however the forwarded flow ends: normally, with an error or on cancellation.
     */
    private suspend fun collectPlaylist(collector: FlowCollector<Any?>, controller: FetcherController, flag: Boolean) {
        val channel = Channel<Any?>(Channel.UNLIMITED)
        val updates = channel.receiveAsFlow()
            .onStart { BackgroundJob(24, controller, channel, flag).invoke(this) }
        val forwarded = flow { emitAll(updates) }
            .onCompletion { channel.close() }
        collector.emitAll(forwarded)
    }

    private suspend fun collectSettings(controller: FetcherController, channel: Channel<Any?>, flag: Boolean) {
        try {
            val fetcher = controller.fetcher
            // Each update from the fetcher's source is handed to a ChannelCollector that writes
            // into the shared channel, together with the flag.
            fetcher.source.updates.collect(ChannelCollector(channel, flag))
        } catch (e: ClosedSendChannelException) {
            channel.close()
        }
    }

    /**
     * Reads the class field flag, not a parameter: when it is set, the controls are shown at once.
     * Otherwise it waits fade plus hold before hiding them; for example, fadeMillis 300 and
     * holdMillis 2000 hide them after 2300 ms.
     */
    private suspend fun animateControlsVisibility(state: State<VisibilityTiming>, visible: MutableState<Boolean>) {
        if (flag) {
            visible.value = true
        } else {
            delay(state.value.fadeMillis.toLong() + state.value.holdMillis)
            visible.value = false
        }
    }

    /**
     * Replaces the now-playing UI state with whatever loadState returns for the given flag.
     */
    private suspend fun pushNotification(viewModel: NowPlayingViewModel, enabled: Boolean) {
        val uiState = viewModel.uiState
        uiState.value = viewModel.loadState(enabled)
    }

    /**
     * Visible animates to the negated offset with the default spec, so an offset of 48f moves to
     * -48f. Hidden returns to 0f with a 50 ms tween.
     */
    private suspend fun animateFloatValue(
        animatable: Animatable<Float, AnimationVector1D>,
        offset: MutableFloatState,
        visible: Boolean,
    ) {
        if (visible) {
            animatable.animateTo(-offset.floatValue)
        } else {
            animatable.animateTo(0f, tween(durationMillis = 50))
        }
    }

    suspend fun invoke(receiver: Any?): Any? {
        // These jobs run with the caller's scope or collector as their first argument.
        val job = when (lambdaId) {
            // Every other id keeps its constructed first argument and ignores the receiver. Either
            // way a new instance is made, so this one's fields never change. Ids 11 and 22 read
            // only second, so the replaced value goes unused there.
            11, 22, 25, 29 -> BackgroundJob(lambdaId, receiver, second, flag)
            else -> BackgroundJob(lambdaId, first, second, flag)
        }
        return job.invokeSuspend()
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun invokeSuspend(): Any? {
        return when (lambdaId) {
            // Quick links. Cached data is returned only while it is within the cache duration, was
            // saved today and flag does not force a fetch. For example, savedAt 1_000, duration
            // 500, now 1_400 is fresh because 1_400 <= 1_500. Days come from TimeUnit.toDays on
            // epoch milliseconds, so the day changes at UTC midnight. If the fetch fails, any
            // cached data is returned even when stale. Failure is returned only when there is no
            // cache.
            0 -> {
                val repository = second as QuickLinksRepository
                val cached = repository.cache.read()
                if (cached != null) {
                    val savedAt = cached.savedAt
                    val maxAge = repository.settings.cacheDuration()
                    val now = System.currentTimeMillis()
                    val unit = TimeUnit.MILLISECONDS
                    val today = unit.toDays(now)
                    val savedDay = unit.toDays(savedAt)
                    // The cached links are used only while fresh and saved on the current day.
                    if (now <= savedAt + maxAge && today <= savedDay && !flag) {
                        return Success(cached.data)
                    }
                }
                val fetched = try {
                    Result.success(repository.fetchQuickLinks())
                } catch (e: Throwable) {
                    // Catching Throwable would also catch cancellation; ensureActive rethrows it
                    // when this coroutine has been cancelled, so only real failures are mapped.
                    coroutineContext.ensureActive()
                    Result.failure(toDomainError(e))
                }
                val error = fetched.exceptionOrNull()
                if (error == null) {
                    Success(fetched.getOrThrow())
                } else {
                    val fallback = cached?.data
                    if (fallback != null) Success(fallback) else Failure(error)
                }
            }
            1 -> {
                val viewModel = first as PreferencesViewModel
                // isSaving is set before the request so the UI shows saving while updatePreference
                // runs.
                viewModel.setState { it.copy(isSaving = true) }
                val result = viewModel.interactors.userRepository.updatePreference(flag, second as PreferenceOption)
                val update = result.getOrNull()
                val error = result.exceptionOrNull()
                // The error is reduced to a domain error only to classify it; onSaveResult still
                // receives the raw error and the full result.
                val isNetworkError = error != null && isNetworkFailure(toDomainError(error))
                viewModel.updateState { it.onSaveResult(error, result, update, isNetworkError) }
                Unit
            }
            2 -> {
                val id = second as String
                val useCase = first as FollowPodcastUseCase
                // Logged-out users get the follow saved locally, and logged-in users get it sent
                // remotely; flag goes both into the local record and into the remote input. A null
                // state from either path emits FollowFailed for the id.
                val state = if (!useCase.authRepository.isLoggedIn()) {
                    useCase.localRepository.save(FollowRecord(ContentType.PODCAST, id, flag)).toFollowState()
                } else {
                    d_2.D(useCase.remoteDataSource.follow(buildFollowInput(id, flag)))
                }
                useCase.events.emit(if (state != null) FollowSucceeded(state) else FollowFailed(id))
                Unit
            }
            3 -> {
                val id = first as String
                val viewModel = second as EpisodeViewModel
                viewModel.useCases.toggleSaved(id, flag)
                Unit
            }
            4 -> {
                // Runs only when flag is false and first is a PendingLayout; withFrameMillis
                // suspends until the next frame and passes that frame's time in milliseconds to
                // onFrame.
                if (!flag && first is PendingLayout) {
                    val controller = second as ListController
                    withFrameMillis { controller.onFrame(it) }
                }
                Unit
            }
            5 -> {
                val fragment = first as ListingFragment
                fragment.bind(second as ListingContent)
                // Binding always happens, but scrolling to the top is skipped when flag is set or
                // the fragment was restored.
                if (!flag && !fragment.isRestored) {
                    fragment.scrollToTop()
                }
                // getAndSet(null) takes the pending position atomically, so each pending value is
                // applied at most once.
                val pending = fragment.pendingScrollPosition.getAndSet(null)
                if (pending != null) {
                    fragment.scrollPosition.set(pending)
                }
                Unit
            }
            6 -> {
                val viewModel = first as HomeViewModel
                val preferences = viewModel.useCases.preferences
                val query = PreferenceQuery(flag)
                // Wrapping in flow defers calling observe until collection starts. collect does
                // not return while the preference flow keeps emitting, so this job lives until it
                // is cancelled, passing each value to the view model with the section.
                val updates = flow { emitAll(preferences.observe(query)) }
                val section = second as SectionConfig
                updates.collect { viewModel.onPreferencesChanged(it, section) }
                Unit
            }
            7 -> {
                val viewModel = second as HomeViewModel
                val useCases = viewModel.useCases
                try {
                    viewModel.updateState { it.copy(isLoading = true) }
                    val variant = useCases.getFeedVariant()
                    // isPlayVariant and the state's variant are set before the feed request, so
                    // both reflect the chosen variant while the load is in flight.
                    viewModel.isPlayVariant = variant == FeedVariant.PLAY
                    viewModel.updateState { it.copy(variant = variant) }
                    val result = useCases.feedRepository.load(FeedRequest(variant))
                    // A result for a variant that is no longer shown is dropped.
                    if (viewModel.stateHolder().state.value.variant == variant) {
                        viewModel.applyFeedResult(result, false)
                        // The first_load event is tracked only when flag is set and the result was
                        // actually applied.
                        if (flag) {
                            viewModel.analytics.track(AnalyticsEvent("first_load", emptyMap()), null)
                        }
                    }
                } finally {
                    // isFeedLoading is cleared in finally, so it is reset even when loading throws
                    // or is cancelled; isLoading is left to applyFeedResult.
                    viewModel.isFeedLoading = false
                }
                Unit
            }
            // Runs job 0 on the quick links repository's dispatcher and applies the outcome to the
            // home view model. Exceptions are mapped, with cancellation rethrown by ensureActive.
            // A thrown failure is logged and treated like a Failure outcome. Each QuickLinksItem
            // in the feed is either filled with the links or emptied, and keepPosition is called
            // with the new item and the old one.
            8 -> {
                val viewModel = first as HomeViewModel
                val loaded: Result<Any?> = try {
                    val store = viewModel.useCases.quickLinksStore
                    val repository = store.b as QuickLinksRepository
                    Result.success(
                        withContext(repository.dispatcher) {
                            // Job 0 is not one of the receiver-replacing ids, so passing this does
                            // not change its null first argument.
                            BackgroundJob(0, null, repository, flag).invoke(this)
                        },
                    )
                } catch (e: Throwable) {
                    coroutineContext.ensureActive()
                    Result.failure(toDomainError(e))
                }
                val error = loaded.exceptionOrNull()
                val outcome: Outcome<*> = if (error != null) {
                    Logger.warn(error, "Quick Links load failed")
                    Failure(error)
                } else {
                    loaded.getOrNull() as Outcome<*>
                }
                // An empty links list counts as no quick links. For example, a Success holding
                // zero links gives null, so every QuickLinksItem is emptied and the loaded
                // callback is skipped.
                val quickLinks = (outcome.getOrNull() as QuickLinks?)?.takeUnless { it.links.isEmpty() }
                viewModel.quickLinks = quickLinks
                viewModel.feedItems = viewModel.feedItems.map { item ->
                    if (item is QuickLinksItem) {
                        keepPosition(
                            if (quickLinks != null) withQuickLinks(item, quickLinks) else item.copy(links = emptyList()),
                            item,
                        )
                    } else {
                        item
                    }
                }
                viewModel.updateState { it.copy(quickLinks = quickLinks) }
                // Without links the job stops here, after clearing the state, so
                // onQuickLinksLoaded runs only when links exist.
                if (quickLinks == null) {
                    return Unit
                }
                viewModel.onQuickLinksLoaded(second as FeedPage)
                viewModel.useCases.quickLinksStore.r(quickLinks)
                Unit
            }
            9 -> {
                val viewModel = second as HomeViewModel
                val refreshing = viewModel.isRefreshing
                // Pagination is reset before the refresh request so the refreshed page starts
                // paging from the beginning.
                viewModel.pagination.reset()
                refreshing.value = true
                val result = viewModel.useCases.feedRefresher.refresh(
                    RefreshRequest(viewModel.stateHolder().state.value.variant),
                )
                viewModel.applyFeedResult(result, true)
                if (flag) {
                    val page = result.getOrNull()
                    if (page != null) {
                        val error = page.error
                        // With flag set, a page-level error is written to the state only when
                        // content is already loaded; otherwise applyFeedResult alone decides what
                        // is shown.
                        if (error != null && viewModel.stateHolder().state.value.content is LoadedContent) {
                            viewModel.updateState { it.copy(error = error) }
                        }
                    }
                }
                // The feed is persisted on the IO dispatcher before the 250 ms pause that precedes
                // clearing the refreshing indicator.
                withContext(viewModel.ioDispatcher) { viewModel.persistFeed() }
                delay(250)
                refreshing.value = false
                if (!viewModel.hasPrefetched && !viewModel.isPrefetching()) {
                    // Prefetch is launched in viewModelScope rather than awaited, so this job
                    // finishes without waiting for it; it starts only if no prefetch has happened
                    // or is running.
                    viewModel.viewModelScope.launch { viewModel.prefetch() }
                }
                Unit
            }
            10 -> {
                // Same enter and exit steps as applyFullscreen, applied to a
                // VideoPlayerDebugFragment with flag as the enter switch.
                val trigger = second as FullscreenTrigger
                val fragment = first as VideoPlayerDebugFragment
                if (flag) {
                    setFitsSystemWindows(fragment.requireActivity().window, false)
                    if (trigger == FullscreenTrigger.BUTTON) {
                        fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    }
                    fragment.activity?.let { hideSystemBars(it) }
                    Logger.debug("Entered fullscreen - trigger: $trigger")
                    return Unit
                }
                delay(100)
                setFitsSystemWindows(fragment.requireActivity().window, true)
                fragment.activity?.let { showSystemBars(it) }
                if (trigger == FullscreenTrigger.BUTTON || trigger == FullscreenTrigger.NONE) {
                    val orientation = fragment.previousOrientation
                    if (orientation != null) {
                        fragment.activity?.requestedOrientation = orientation
                    }
                }
                Logger.debug("Exited fullscreen - trigger: $trigger")
                Unit
            }
            // flag is the refresh switch: true bypasses caches.
            11 -> mapFailure(second as BookmarkRepository, flag)
            12 -> {
                val id = second as String
                val repository = first as BookmarkRepository
                val result: Result<Unit> = try {
                    // flag chooses adding or removing the bookmark. Only HttpError and TypedError
                    // are caught; any other exception leaves this job uncaught.
                    if (flag) {
                        repository.addBookmark(id)
                    } else {
                        repository.removeBookmark(id)
                    }
                } catch (e: HttpError) {
                    // HTTP failures are handed to the repository together with the bookmark id,
                    // and its Result becomes this job's result.
                    repository.handleSyncError(id, e)
                } catch (e: TypedError) {
                    if (e.type is ErrorType) {
                        Logger.debug("Network error during bookmark sync - will retry later")
                        Result.success(Unit)
                    } else {
                        Logger.warn("Unhandled network exception during bookmark sync: " + e.detail)
                        Result.failure(e)
                    }
                }
                result
            }
            13 -> {
                // Waits for the task's delay only when flag is set. Each yield gives cancellation
                // a chance to act between steps. A failure in prepare, block or complete is turned
                // into a TaskFailure that is passed to complete and returned. Cancellation is
                // rethrown without completing the task.
                val task = second as ScheduledTask
                try {
                    if (flag) {
                        task.timer.awaitDelay(task.delayMillis)
                    }
                    yield()
                    task.prepare()
                    yield()
                    val result = task.block()
                    yield()
                    task.complete(result)
                    result
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    val failure = TaskFailure()
                    task.complete(failure)
                    failure
                }
            }
            14 -> {
                // flag selects or deselects every item. Each episode's selection is launched in
                // the view model's scope and not awaited. The selection title is computed before
                // the new state is set.
                val selectAll = flag
                val viewModel = second as LibraryViewModel
                val selected = viewModel.selectedEpisodes
                val items = viewModel.currentState().items.map { item ->
                    when (item) {
                        is HeaderItem -> item.copy(isSelected = selectAll)
                        is EpisodeItem -> {
                            val episode = item.episode
                            viewModel.scope.launch { viewModel.setEpisodeSelected(episode, selectAll) }
                            item.copy(isSelected = selectAll)
                        }
                    }
                }
                val title = viewModel.selectionTitle()
                viewModel.setState(LibraryUiState(items, selectAll, selected.size, title))
                // The selected set is cleared after the new state is built and refilled only when
                // selecting, using the episodes in the state just set.
                selected.clear()
                if (!selectAll) {
                    return Unit
                }
                val episodes = viewModel.currentState().items.filterIsInstance<EpisodeItem>()
                if (episodes.isNotEmpty()) {
                    selected.addAll(episodes.map { it.episode })
                }
                Unit
            }
            15 -> {
                val switcher = first as PlaybackModeSwitcher
                // flag picks the online handler, otherwise the offline one, for the event.
                val handler = if (flag) switcher.onlineHandler else switcher.offlineHandler
                handler.handle(second as HandlerEvent)
                Unit
            }
            16 -> {
                val viewModel = second as OnboardingViewModel
                val dependencies = viewModel.dependencies
                // The preference centre opens only when this remote flag is on and the user has no
                // preferences yet; every other case finishes onboarding.
                val torlaLiaEnabled = dependencies.remoteConfig.isEnabled(
                    BooleanFlag(RemoteConfigKey.PREFERENCE_CENTRE_V1_ENABLED, false),
                )
                val hasPreferences = dependencies.userRepository.hasPreferences()
                viewModel.navigate(
                    if (!hasPreferences && torlaLiaEnabled) OpenPreferenceCentre else FinishOnboarding,
                )
                Unit
            }
            17 -> applyFullscreen(first as EventDetailFragment, second as FullscreenTrigger, flag)
            18 -> {
                val repository = first as ArticleRepository
                // Removes every "/content/" occurrence from the single id; "/content/abc" becomes
                // "abc".
                val ids = listOf(second as String).map { it.replace("/content/", "") }
                repository.refreshArticles(ids, flag)
            }
            19 -> syncDownload(first as PlaybackLauncher, second as MediaReference, flag)
            20 -> downloadEpisode(first as EpisodeLauncher, second as String, flag)
            21 -> reloadTopicData(first as MyTopicsRepository, second as LoadPolicy)
            22 -> loadPodcastsPage(second as PodcastsRemoteDataSource, flag)
            // Argument roles are swapped here: the key comes from first and the repository from
            // second.
            23 -> loadPodcastsFeed(second as PodcastsFeedRepository, first as PodcastsFeedKey, flag)
            24 -> collectSettings(first as FetcherController, second as Channel<Any?>, flag)
            25 -> collectPlaylist(first as FlowCollector<Any?>, second as FetcherController, flag)
            // The timing state comes from second and the visibility state from first.
            26 -> animateControlsVisibility(second as State<VisibilityTiming>, first as MutableState<Boolean>)
            27 -> pushNotification(second as NowPlayingViewModel, flag)
            28 -> animateFloatValue(first as Animatable<Float, AnimationVector1D>, second as MutableFloatState, flag)
            else -> {
                // Runs for id 29 and for any id not listed above. It waits for the optional job in
                // second to finish, then emits NoNewData from an origin built with null, but only
                // when flag is false.
                val collector = first as FlowCollector<Any?>
                (second as Job?)?.join()
                if (!flag) {
                    collector.emit(NoNewData(FetcherOrigin(null)))
                }
                Unit
            }
        }
    }
}
