/*
 * Three suspend extensions link the player queue, follow syncing and gating. syncCollections
 * enriches a track list, builds a "weekly" queue and keeps only the tracks with a positive
 * duration. It then routes them by queue state: skip ahead when playing, send an unlistened-track
 * request when paused, or enqueue the entitled tracks otherwise. syncFollows returns the followed
 * set in a Result, calls launchSync when a sync is due, and maps each caught exception type to a
 * typed failure. fetchGate starts four lookups in the given scope before awaiting any, then packs
 * their results into a GateState.
 */
package app.player.ui

import app.collections3.SuspendJob
import app.continuation4.NextTracks
import app.continuation4.TrackCollectionRequest
import app.continuation4.TrackPlaylistParams
import app.entitlements.model.EventParams
import app.entitlements.model.GateState
import app.entitlements.model.ResourceFetchContinuation
import app.error.ErrorInfo
import app.error.ErrorType
import app.error.NetworkErrorKind
import com.apollographql.apollo3.exception.ApolloException as ApolloError
import com.apollographql.apollo3.exception.ApolloNetworkException as ApolloNetworkError
import app.errors.HttpStatusException
import sdk.error.SdkBaseException as ApiErrorException
import sdk.error.TypedException as ApolloFailure
import app.error.failure.HttpError
import sdk.error.ErrorCodeException as NetworkFailure
import app.content.feed.ArticleTeaser
import app.content.feed.PodcastEpisode
import app.flow5.FollowRepository
import app.follow.FollowRequest
import audio.model.AudioTrack
import crashreporting.CrashReportHub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/** Enriches the tracks, builds the weekly queue and hands it to the player. */
internal suspend fun PlayerViewModel.syncCollections(
    trackList: List<AudioTrack>,
    articleMatch: ArticleTeaser,
) {
    // Every later queue, status and repository call goes through this playerUseCase reference.
    val content = playerUseCase
    val enrichedTracks = enrichTracksWithAudio(trackList)

    val currentMatch = filterCurrentAudioTrack(articleMatch)

    val (isPlaying, isPaused) = getQueueState()

    // A teaser gives its own tegId and a podcast episode gives its nested episode's tegId; any
    // other filter result, including null, yields an empty sourceId.
    val sourceId = when (currentMatch) {
        is ArticleTeaser -> currentMatch.tegId
        is PodcastEpisode -> currentMatch.episode.tegId
        else -> ""
    }

    val controller = buildPlayerQueue(enrichedTracks, "weekly", 2, sourceId, true, -1)
    // Only tracks with a positive duration are queued.
    val filteredTracks = controller.tracks.filter { it.duration > 0 }
    // The same queue id keys the playlist request in each branch and the suspendDismissPlayer
    // call.
    val id = controller.id

    // isPlaying is checked first, so if both flags are true the skip-to-next branch wins over the
    // paused branch.
    if (isPlaying || isPaused) {
        if (isPlaying) {
            content.status.skipToNext(NextTracks(audioTracks = filteredTracks))
        } else {
            // The paused branch signals the hub before sending the unlistened-track request.
            content.signalHub.signal()
            content.syncRepo.filterUnlistenedTracks(TrackCollectionRequest(16, id, "weekly", filteredTracks))
        }
        suspendDismissPlayer(id)
    } else {
        // Not in the player: enqueue only the tracks that pass the entitlement filter.
        val entitled = content.playback.filterEntitlements(filteredTracks)
        // With no entitled tracks the function returns before enqueueing, and suspendDismissPlayer
        // is not called on this path.
        if (entitled.isEmpty()) {
            return
        }
        content.queue.enqueue(
            TrackPlaylistParams(id, "weekly", entitled, false)
        )
        suspendDismissPlayer(id)
    }
}

/** Loads the followed items and starts a background sync when one is due. */
internal suspend fun FollowRepository.syncFollows(params: FollowRequest, idx: List<String>, batch: Boolean): Result<Set<Any?>> {
    return try {
        // toSet drops duplicate entries. Because the whole body sits in the try, a failure here,
        // in the config read or in launchSync becomes a Result.failure instead of being thrown.
        val followedUrls = loadFollowsOfType(params).toSet()

        // Sync when the interval has passed, the day has changed, or a sync is forced.
        val lastUpdatedMs = sharedPrefsHelper.getLong(
            "last_updated_time_follow_collection", 0L
        )
        val syncIntervalMs = configRepository.getFollowSyncIntervalMillis()
        val currentMs = System.currentTimeMillis()

        val currentDay = TimeUnit.MILLISECONDS.toDays(currentMs)
        // An unset key reads as 0L, which is day 0, so the first run always counts as a day
        // change.
        val lastDay = TimeUnit.MILLISECONDS.toDays(lastUpdatedMs)
        // toDays truncates to whole epoch days, so the boundary falls at UTC midnight:
        // lastUpdatedMs 86_399_999 is day 0 and currentMs 86_400_000 is day 1, which triggers a
        // sync after one millisecond.
        val isDayChanged = currentDay > lastDay

        // Any one of the three conditions is enough. This function never writes the timestamp key
        // itself.
        if (currentMs > lastUpdatedMs + syncIntervalMs || isDayChanged || batch) {
            launchSync(idx, params)
        }

        Result.success(followedUrls)
    } catch (e: CancellationException) {
        throw e  // CancellationException must always propagate.
    } catch (e: HttpStatusException) {
        val failure = HttpError(
            statusCode = e.statusCode,
            rawError = e,
            info = ErrorInfo(code = 121)
        )
        Result.failure(failure)
    } catch (e: ApolloNetworkError) {
        val errorType = when (e.cause) {
            is UnknownHostException -> ErrorType.NETWORK_OFFLINE
            is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
            else -> ErrorType.APOLLO_ERROR
        }
        val failure = ApolloFailure(
            type = errorType,
            rawError = e,
            info = ErrorInfo(code = 121)
        )
        Result.failure(failure)
    } catch (e: ApolloError) {
        val failure = ApolloFailure(
            type = ErrorType.APOLLO_ERROR,
            rawError = e,
            info = ErrorInfo(code = 121)
        )
        Result.failure(failure)
    } catch (e: SocketTimeoutException) {
        val failure = NetworkFailure(
            kind = NetworkErrorKind.NETWORK_TIMEOUT,
            rawError = e,
            info = ErrorInfo(code = 125)
        )
        Result.failure(failure)
    } catch (e: UnknownHostException) {
        val failure = NetworkFailure(
            kind = NetworkErrorKind.NETWORK_OFFLINE,
            rawError = e,
            info = ErrorInfo(code = 125)
        )
        Result.failure(failure)
    } catch (e: ConnectException) {
        val failure = NetworkFailure(
            kind = NetworkErrorKind.NETWORK_OFFLINE,
            rawError = e,
            info = ErrorInfo(code = 125)
        )
        Result.failure(failure)
    } catch (e: HttpException) {
        // The url comes through safe calls and is null when there is no response. httpStatus
        // repeats the status code as a string.
        val failure = HttpError(
            statusCode = e.code(),
            rawError = e,
            info = ErrorInfo(code = 116, url = e.response()?.raw()?.request?.url?.toString(), httpStatus = "${e.code()}")
        )
        Result.failure(failure)
    } catch (e: ApiErrorException) {
        // SDK exceptions are returned unchanged rather than wrapped.
        Result.failure(e)
    } catch (e: Exception) {
        // This catch-all is last, so only unmatched Exceptions become GENERIC_ERROR. Throwables
        // that are not Exceptions still propagate.
        val failure = ApolloFailure(
            type = ErrorType.GENERIC_ERROR,
            rawError = e,
            info = ErrorInfo(code = 121)
        )
        Result.failure(failure)
    }
}

/**
 * Fetches the gate state, running the four lookups concurrently.
 */
internal suspend fun CrashReportHub.fetchGate(scope: CoroutineScope, eventParams: EventParams): GateState {
    // All four async blocks start before the first await, so the lookups overlap even though they
    // are awaited one after another.
    val authDeferred = scope.async { ResourceFetchContinuation(this@fetchGate, null, 1).invoke() }
    val networkDeferred = scope.async { ResourceFetchContinuation(this@fetchGate, null, 0).invoke() }
    val paywallDeferred = scope.async { ResourceFetchContinuation(this@fetchGate, null, 2).invoke() }
    val markerDeferred = scope.async { SuspendJob(20, this@fetchGate, eventParams, null).invoke() }

    // await rethrows a lookup's exception, and the later deferreds are then left unawaited by this
    // function.
    val isAuthenticated = authDeferred.await()
    val isNetworkAvailable = networkDeferred.await()
    val paywallType = paywallDeferred.await()

    val markerValue = markerDeferred.await()

    return GateState(
        isAuthenticated = isAuthenticated,
        isNetworkAvailable = isNetworkAvailable,
        paywallType = paywallType,
        markerValue = markerValue
    )
}
