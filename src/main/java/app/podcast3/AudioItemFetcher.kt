package app.podcast3

import app.apm.toPlayableItem
import app.apollo.ApiException
import app.apollo.ApolloErrorException
import app.apollo.ApolloNetworkFailure
import app.audio.track.EpisodeDao
import app.audio.track.PodcastDao2
import app.content.cache.PodcastEpisodeEntity
import app.error.ErrorCategory
import app.error.ErrorInfo
import app.error.NetworkErrorKind
import app.network.ApiConfig
import app.podcast.AudioItemBundle
import app.podcast.PodcastEpisode
import sdk.error.ErrorCodeException
import sdk.error.HttpFailure
import sdk.error.SdkBaseException
import sdk.error.TypedException
import app.task.SuspendTask
import app.util.toArticleRecord
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Loads the given episode entities as playable bundles and turns every thrown failure into a
 * Result, so callers only see an exception when the coroutine is cancelled.
 */
class AudioItemFetcher (
    private val source: EpisodeDao,
    private val items: List<PodcastEpisodeEntity>,
    private val config: ApiConfig,
    private val cache: PodcastDao2
)  {

     /**
      * All bundles are built inside one try, so a failure for any single episode (query, cache
      * lookup or asset task) fails the whole call and no partial list is returned.
      */
     suspend fun fetchAudioItems(): Result<List<AudioItemBundle>> = try {
        val episodes = source.queryEpisodesOrderedByDate(items)
        // map keeps the query's date order, and each item's SuspendTask runs on the IO dispatcher
        // one after another rather than in parallel.
        Result.success(episodes.map { item ->
            val ai = item.toPlayableItem()
            // A null podcastId or a cache miss gives the episode a null record instead of an
            // error.
            PodcastEpisode(ai, ai.podcastId?.let { cache.findById(it)?.toArticleRecord() }).let { pe ->
                AudioItemBundle(pe, withContext(config.ioDispatcher, SuspendTask(ai.audio?.assetId, config)))
            }
        })

    } catch (e: CancellationException) {
        throw e  // ✅ Always re-throw so coroutine cancellation works properly
    } catch (e: ApolloNetworkFailure) {

        Result.failure(HttpFailure(e.code(), e, ErrorInfo(121, null, null, null, null, null, null, null)))

    } catch(e: ApiException) {

        // Only the direct cause is checked: an ApiException wrapping an UnknownHostException maps
        // to NETWORK_OFFLINE, but one nested two levels deep falls to APOLLO_ERROR.
        val type =   when {

            e.cause is UnknownHostException -> ErrorCategory.NETWORK_OFFLINE
            e.cause is SocketTimeoutException -> ErrorCategory.NETWORK_TIMEOUT
            else -> ErrorCategory.APOLLO_ERROR
        }
          Result.failure(TypedException(type, e, ErrorInfo(121, null, null, null, null, null, null, null)))

    } catch (e: ApolloErrorException) {

          Result.failure(TypedException(ErrorCategory.APOLLO_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null)))

    } catch (e: SocketTimeoutException) {

        // Socket errors that reach here use NetworkErrorKind with a different ErrorInfo code than
        // the Apollo clauses above.
        Result.failure(ErrorCodeException(NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo(125, null, null, null, null, null, null, null)))

    } catch (err: UnknownHostException) {

        Result.failure(ErrorCodeException(NetworkErrorKind.NETWORK_OFFLINE, err, ErrorInfo(125, null, null, null, null, null, null, null)))

    } catch (e: ConnectException) {

        Result.failure(ErrorCodeException(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null)))


    } catch (e: HttpException) {
        // ✅ Extract the actual URL from Retrofit exceptions
        val actualUrl = e.response()?.raw()?.request?.url?.toString()

        // The URL is null when no response is attached, and the status code is stored both as
        // statusCode and as text in ErrorInfo.
        Result.failure(HttpFailure(
            statusCode = e.code(),
            cause = e,
            errorInfo = ErrorInfo(116, actualUrl, null, null, e.code().toString(), null, null, null)
        ))

        } catch (e: SdkBaseException) {
            // Exceptions already of the SDK's own base type are returned unchanged instead of
            // being wrapped again.
            Result.failure(e)

    } catch (e: Exception) {

        // This catch-all comes last so every more specific clause above gets the first match.
        Result.failure(TypedException(ErrorCategory.GENERIC_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null)))

    }
}
