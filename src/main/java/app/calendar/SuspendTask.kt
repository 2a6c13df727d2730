/*
 * Bundles eleven suspend bodies into one callable object: the integer kind chooses which body
 * invoke runs, and receiver, first and second carry that body's inputs, cast to whatever types the
 * body expects. Callers must pair each kind with arguments of the matching types, because a
 * mismatch only shows up as a ClassCastException when the body runs. The input passed to invoke is
 * read only by kinds 1, 4 and 5, as a flow collector or a coroutine scope. Kind 0 returns a
 * Result, kind 8 a login outcome, kind 9 mapped feed UI, kind 7 null or Unit, and the others Unit.
 */
package app.calendar

import android.net.Uri
import android.view.InputEvent
import androidx.room.CoroutinesRoom
import ads.measurement.MeasurementClient
import app.actions.ActionRequest
import app.actions.controller.ActionController
import app.actions.controller.ActionResultCallback
import app.actions.controller.ActionStateCallback
import app.actions.runner.runAction
import app.actions.source.ActionSource
import app.apierror.ApiError
import app.apierror.ApiHttpError
import app.apierror.ApiNetworkError
import app.apierror.ApiTypedError
import app.config.ConfigHolder
import app.dialog.DialogActions
import app.dialog.DialogState
import app.dialog.handling.DialogItemHandler
import app.error.ErrorInfo
import app.error.ErrorType
import app.error.NetworkErrorKind
import com.apollographql.apollo3.exception.ApolloException as ApolloError
import com.apollographql.apollo3.exception.ApolloNetworkException as ApolloNetworkError
import app.errors.HttpStatusException
import app.fcx.session.FcxSessionManager
import app.feed.grid.FeedGridState
import app.feed.grid.FeedGridTask
import app.feed.ui.FeedListState
import app.feed.ui.FeedListTask
import app.playback.PlaybackController
import app.podcasts.data.PodcastsFeedRepository
import app.podcasts.db.SectionsQuery
import app.podcasts.feed.PodcastsFeedViewModel
import app.podcasts.feed.filter.applyFilters
import app.podcasts.feed.mapper.FeedUiMapper
import app.podcasts.feed.mapper.withSectionConfig
import app.podcasts.flow.MappingFlow
import app.bravovel.ui.BravoVelPresenter
import app.remoteconfig2.RemoteConfigSource
import app.tracks.TrackRecord
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/**
 * The fields are public JVM fields with no checks; which of them a body reads depends on kind, and
 * the types allow unused ones to be null.
 */
class SuspendTask(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : suspend (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: Any?): Any? = when (kind) {
        0 -> runAuthSession()
        1 -> runBravoVel(input as FlowCollector<Any?>)
        2 -> runBravoVelStates()
        3 -> runDialogSignal()
        4 -> runLazyListDelay(input as CoroutineScope)
        5 -> runLazyGridDelay(input as CoroutineScope)
        6 -> runPlaybackDelay()
        7 -> runAudioTrackUpdate()
        8 -> runEntitlementCheck()
        9 -> runPodcastsFeedLoad()
        else -> runPlayerSignal()
    }

    /**
     * Runs the calendar sync and turns its outcome into a Result instead of throwing. Success
     * carries Unit, and each failure becomes an ApiError subtype with an ErrorInfo. Catch order
     * matters: ApolloNetworkException must come before its parent ApolloException, and the broad
     * Exception handler comes last so the specific handlers match first.
     */
    private suspend fun runAuthSession(): Any? {
        val syncer = first as CalendarSyncer
        val params = second as CalendarActionParams
        // Failures are mapped to typed errors; the resulting value is returned
        val result = try {
            syncer.sync(params)
            Result.success(Unit)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates; without this, the final Exception
            // handler would turn a cancellation into a generic error.
            throw e
        } catch (e: HttpStatusException) {
            Result.failure<Unit>(
                ApiHttpError(e.statusCode, e, ErrorInfo(121, null, null, null, null, null, null, null))
            )
        } catch (e: ApolloNetworkError) {
            // The wrapped cause decides the type. For example, an UnknownHostException inside
            // becomes NETWORK_OFFLINE, while any cause not listed stays APOLLO_ERROR.
            val type = when (e.cause) {
                is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            Result.failure<Unit>(
                ApiTypedError(type, e, ErrorInfo(121, null, null, null, null, null, null, null))
            )
        } catch (e: ApolloError) {
            Result.failure<Unit>(
                ApiTypedError(ErrorType.APOLLO_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null))
            )
        } catch (e: SocketTimeoutException) {
            Result.failure<Unit>(
                ApiNetworkError(NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo(125, null, null, null, null, null, null, null))
            )
        } catch (e: UnknownHostException) {
            Result.failure<Unit>(
                ApiNetworkError(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null))
            )
        } catch (e: ConnectException) {
            // A refused connection is reported the same way as an unknown host.
            Result.failure<Unit>(
                ApiNetworkError(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null))
            )
        } catch (e: HttpException) {
            val code = e.code()
            // Null when the error response, its raw response or its request is absent. The status
            // code is also copied into ErrorInfo as text, so 404 becomes "404".
            val url = e.response()?.raw()?.request?.url?.toString()
            Result.failure<Unit>(
                ApiHttpError(code, e, ErrorInfo(116, url, null, null, e.code().toString(), null, null, null))
            )
        } catch (e: ApiError) {
            // Errors that are already typed pass through unchanged instead of being wrapped a
            // second time.
            Result.failure<Unit>(e)
        } catch (e: Exception) {
            Result.failure<Unit>(
                ApiTypedError(ErrorType.GENERIC_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null))
            )
        }
        return result
    }

    /**
     * Looks up the entry for the id in second and emits it to the collector given to invoke. A
     * missing entry throws instead of emitting null, so the collecting flow fails.
     */
    private suspend fun runBravoVel(collector: FlowCollector<Any?>): Any? {
        val bravoVelId = second as String
        val bravoVel = (first as BravoVelPresenter).repository
            .getBravoVel(bravoVelId)
            ?: throw IllegalStateException("Null preference center for id: $bravoVelId")
        collector.emit(bravoVel)
        return Unit
    }

    private suspend fun runBravoVelStates(): Any? {
        val controller = receiver as ActionController
        val source = first as ActionSource
        val request = second as ActionRequest
        // The controller receives both results and state changes for this request through the two
        // callbacks, and this body returns only when runAction returns.
        runAction(source, ActionResultCallback(controller, request), ActionStateCallback(controller, request))
        return Unit
    }

    private suspend fun runDialogSignal(): Any? {
        val item = (receiver as DialogState).pendingItem
        // Nothing happens without a pending item. onHandled runs only after handle returns, so a
        // throwing handler leaves the item unacknowledged.
        if (item != null) {
            (first as DialogItemHandler).handle(item)
            (second as DialogActions).onHandled.invoke()
        }
        return Unit
    }

    private suspend fun runLazyListDelay(scope: CoroutineScope): Any? {
        val state = second as FeedListState
        // The task runs as a separate job in the caller's scope, so this body can wait on it and
        // cancel it independently.
        val job = scope.launch(block = FeedListTask(5, state, null))
        delay(100L)
        // Still running after the grace period: stop it and jump back to the top
        if (job.isActive) {
            job.cancel()
            // Scrolls to the first item at offset 0. If the job finishes within 100 ms, the scroll
            // position is left untouched.
            state.scrollToItem(0, 0)
        }
        return Unit
    }

    private suspend fun runLazyGridDelay(scope: CoroutineScope): Any? {
        val state = second as FeedGridState
        // Follows the same 100 ms pattern as the list variant; the grid's scrollToItem takes only
        // an index.
        val job = scope.launch(block = FeedGridTask(state, null))
        delay(100L)
        // Still running after the grace period: stop it and jump back to the top
        if (job.isActive) {
            job.cancel()
            state.scrollToItem(0)
        }
        return Unit
    }

    private suspend fun runPlaybackDelay(): Any? {
        val controller = first as PlaybackController
        val config = second as ConfigHolder
        val settings = (config.source as RemoteConfigSource).fetchSettings()
        // The configured interval is in seconds; only positive values are used
        val intervalSeconds = settings?.let { it.playback.intervalSeconds }?.takeIf { it > 0L }
        // For example, an interval of 30 gives 30000 ms. Null settings, a missing value, 0 or a
        // negative value all fall back to 10000 ms.
        controller.progressIntervalMs = if (intervalSeconds != null) intervalSeconds * 1000 else 10000L
        return Unit
    }

    private suspend fun runAudioTrackUpdate(): Any? {
        val controller = second as PlaybackController
        // Returns null rather than Unit when there is no current track, so nothing is stored and
        // the controller is not notified.
        val track = controller.currentTrackSource.currentTrack() ?: return null
        // The id from the insert is converted to Long and passed on together with the track's
        // position.
        val recordId = controller.trackRecordStore.insert(TrackRecord(track.id, track.title))
        controller.onTrackRecorded(recordId.toLong(), track.position)
        return Unit
    }

    private suspend fun runEntitlementCheck(): Any? {
        val sessionManager = second as FcxSessionManager
        (first as Deferred<*>).await()
        val user = sessionManager.userRepository.currentUser()
        if (!sessionManager.needsLogin(user)) {
            return true
        }
        // Otherwise returns whatever logIn returns, using a fixed fallback name when the user has
        // none.
        return sessionManager.logIn(user.userName ?: "fcx_iap_user")
    }

    /**
     * Builds the podcasts feed once from a Room flow over the sections table. It combines the
     * mapped sections with the selected section, section config, active filters and section
     * states, then maps the result for the UI.
     */
    private suspend fun runPodcastsFeedLoad(): Any? {
        val mapper = FeedUiMapper
        val viewModel = second as PodcastsFeedViewModel
        val useCase = viewModel.sectionsUseCase
        val key = viewModel.feedKey
        val repository = useCase.feedRepository as PodcastsFeedRepository
        // false runs the query outside a transaction; the table name list is what Room watches for
        // invalidation.
        val sectionsFlow = CoroutinesRoom.createFlow(
            repository.sectionsDao.database,
            false,
            arrayOf("podcasts_feed_sections"),
            SectionsQuery(key.enabled, 0),
        )
        // first() suspends until the mapped flow emits, then stops collecting, so later table
        // changes do not update the returned value.
        val sections = MappingFlow(29, sectionsFlow, repository).distinctUntilChanged().first()
        // Selection, filters and section states are read as current snapshots rather than
        // observed, so the result reflects their values at this moment.
        val selected = viewModel.selectedSectionHolder.selected.value
        val feed = viewModel.buildFeed(sections, selected)
        val items = applyFilters(
            withSectionConfig(feed.sections, viewModel.sectionConfig),
            viewModel.filterState.activeFilters.items.value,
        )
        val states = viewModel.sectionStateHolder.states.value
        return mapper.map(items, states)
    }

    private suspend fun runPlayerSignal(): Any? {
        val measurementManager = (receiver as MeasurementClient).measurementManager
        // Registers a measurement source using the Uri from first and the input event from second.
        measurementManager.registerSource(first as Uri, second as InputEvent)
        return Unit
    }
}
