/*
 * Two private suspend extensions support playback: one on PlayerViewModel starts or resumes a
 * playlist, and one on VideoRepository loads a single playlist item. The loader returns the cached
 * item from the DAO when it is still playable at the current time. Otherwise it calls the REST
 * service, stores the fetched entity and converts that entity. Every failure except cancellation
 * comes back as a failed Result wrapping a typed error rather than being thrown.
 */
package app.player.ui

import com.apollographql.apollo3.exception.ApolloException as ApolloError
import com.apollographql.apollo3.exception.ApolloNetworkException as ApolloNetworkError
import app.errors.HttpStatusException
import sdk.error.SdkBaseException as ApiErrorException
import sdk.error.TypedException as ApolloFailure
import app.failure.HttpError
import sdk.error.ErrorCodeException as NetworkFailure
import app.error.ErrorInfo
import app.error.ErrorType
import app.error.NetworkErrorKind
import app.media.PlayableItem
import app.network.mapApiException
import app.playback.PlaybackSession
import app.playlist.PlaylistItemModel
import app.video.mapping.toEntity
import app.video.mapping.toPlaylistItem
import app.coroutine5.VideoRepository
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

/**
 * Starts the playlist for [item] unless it is already the current media, in which case playback
 * is resumed. The request registered under [requestKey] is always released afterwards.
 */
private suspend fun PlayerViewModel.playOrResume(
    item: PlayableItem,
    items: List<Any?>,
    title: String,
    startIndex: Int,
    source: String,
    section: String,
    position: Int,
    requestKey: String,
) {
    // The try/finally releases the request on every exit: the early resume return, a normal start,
    // an exception from resolveItems or startPlaylist, and cancellation.
    try {
        // Matching ids means the already-loaded item is resumed rather than rebuilt; the cast
        // throws if player is not a PlaybackSession, and the finally still runs.
        if ((player as PlaybackSession).currentMediaId() == item.id) {
            resumeCurrent()
            return
        }
        val resolved = resolveItems(items)
        startPlaylist(resolved, item.id, title, startIndex, source, section, position)
    } finally {
        requestTracker.release(requestKey)
    }
}

/** Fetch the video item - cache first, then REST. Failures are returned as a failed Result. */
private suspend fun VideoRepository.fetchVideoByKey(
    key: String,
    contentType: String,
): Result<PlaylistItemModel> {
    return try {
        // 1. Try local cache first
        val cached = videoDao.queryByUrl(key)
        if (cached != null) {
            val item = cached.toPlaylistItem(contentType, contentType, configRepository.currentConfig())
            // A cached row that is not playable now is not returned; control falls through to the
            // network fetch.
            if (item.isPlayable(System.currentTimeMillis())) {
                return Result.success(item)
            }
        }

        // 2. Fetch from the REST API and store it
        val video = try {
            val response = videoApiService.getVideoByKey(key)
            response.data
        } catch (e: Exception) {
            // Exceptions from the service call are converted by mapApiException and rethrown, so
            // the outer clauses below match the converted exception, not the raw one.
            throw mapApiException(e, errorMapper)
        }
        // The entity is stamped with the fetch time, and the result is built from the stored
        // entity through the same conversion as the cache path.
        val entity = video.toEntity(System.currentTimeMillis())
        videoDao.insertTrack(entity)
        Result.success(entity.toPlaylistItem(contentType, contentType, configRepository.currentConfig()))
    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation from becoming a failed Result; this clause must
        // precede the broad Exception catch.
        throw e
    } catch (e: HttpStatusException) {
        Result.failure(
            HttpError(
                code = e.statusCode,
                cause = e,
                info = ErrorInfo(121, null, null, null, null, null, null, null)
            )
        )
    } catch (e: ApolloNetworkError) {
        // The cause picks the type: a wrapped UnknownHostException gives NETWORK_OFFLINE, a
        // SocketTimeoutException gives NETWORK_TIMEOUT, anything else APOLLO_ERROR.
        Result.failure(
            ApolloFailure(
                type = when (e.cause) {
                    is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                    is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                    else -> ErrorType.APOLLO_ERROR
                },
                cause = e,
                info = ErrorInfo(121, null, null, null, null, null, null, null)
            )
        )
    } catch (e: ApolloError) {
        // Kotlin takes the first matching clause, so this is reached only by Apollo errors that
        // are not network errors.
        Result.failure(
            ApolloFailure(
                type = ErrorType.APOLLO_ERROR,
                cause = e,
                info = ErrorInfo(121, null, null, null, null, null, null, null)
            )
        )
    } catch (e: SocketTimeoutException) {
        Result.failure(
            NetworkFailure(
                type = NetworkErrorKind.NETWORK_TIMEOUT,
                cause = e,
                info = ErrorInfo(125, null, null, null, null, null, null, null)
            )
        )
    } catch (e: UnknownHostException) {
        Result.failure(
            NetworkFailure(
                type = NetworkErrorKind.NETWORK_OFFLINE,
                cause = e,
                info = ErrorInfo(125, null, null, null, null, null, null, null)
            )
        )
    } catch (e: ConnectException) {
        // A refused connection is reported with the same kind as an unresolved host.
        Result.failure(
            NetworkFailure(
                type = NetworkErrorKind.NETWORK_OFFLINE,
                cause = e,
                info = ErrorInfo(125, null, null, null, null, null, null, null)
            )
        )
    } catch (e: retrofit2.HttpException) {
        // Only this clause fills in details: the request URL when the response has one, else null,
        // and the status code as text, such as "404".
        Result.failure(
            HttpError(
                code = e.code(),
                cause = e,
                info = ErrorInfo(
                    116,
                    e.response()?.raw()?.request?.url?.toString(),
                    null,
                    null,
                    e.code().toString(),
                    null,
                    null,
                    null
                )
            )
        )
    } catch (e: ApiErrorException) {
        // Exceptions already of this SDK type are passed through unchanged.
        Result.failure(e)
    } catch (e: Exception) {
        // Anything not matched above becomes a GENERIC_ERROR failure.
        Result.failure(
            ApolloFailure(
                type = ErrorType.GENERIC_ERROR,
                cause = e,
                info = ErrorInfo(121, null, null, null, null, null, null, null)
            )
        )
    }
}
