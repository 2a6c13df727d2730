/*
 * Builds a list of episodes with chapters for a fixed set of ids and returns it in a Result. Each
 * row from the DAO becomes an audio item, gets its podcast from the database when it has a podcast
 * id, and has its chapters fetched through CoroutineLauncher.withDispatcher. Any exception other
 * than cancellation stops the whole load and becomes one typed failure. Episodes built before the
 * failure are dropped.
 */
package app.tasks5

import com.google.android.gms.internal.ads.r90_2
import concurrency.CoroutineLauncher
import app.content3.EpisodeDao
import app.content3.PodcastDatabase
import conversion.toPodcast
import app.error.ErrorInfo
import app.error.ErrorType
import app.error.NetworkErrorKind
import com.apollographql.apollo3.exception.ApolloException as ApolloError
import com.apollographql.apollo3.exception.ApolloNetworkException as ApolloNetworkError
import app.errors.HttpStatusException
import sdk.error.SdkBaseException as ApiErrorException
import sdk.error.TypedException as ApolloFailure
import failures.HttpError
import sdk.error.ErrorCodeException as NetworkFailure
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import mapping.toAudioItem
import podcast.PodcastEpisode
import podcast.PodcastEpisodeWithChapters
import retrofit2.HttpException
import app.work.MultiCaseSuspendLambda

class ArticleLoader(
    private val api: EpisodeDao,
    private val ids: List<String>,
    private val source: r90_2,
    private val lookup: PodcastDatabase,
) {
    suspend fun load(): Result<List<PodcastEpisodeWithChapters>> {
        val results = mutableListOf<PodcastEpisodeWithChapters>()
        try {
            for (entity in api.getEpisodesByIds(ids)) {
                val episode = entity.toAudioItem()
                // If podcastId is null or the lookup finds nothing, podcastCore is null and the
                // episode is still kept, just without a podcast.
                val podcastCore = episode.podcastId?.let { lookup.findPodcastById(it) }?.toPodcast()
                val audioEpisode = PodcastEpisode(episode, podcastCore)
                // Chapters are loaded on the source's dispatcher
                val chapterList = CoroutineLauncher.withDispatcher(
                    source.c,
                    MultiCaseSuspendLambda(14, episode.audio?.url, source, null)
                )
                results.add(PodcastEpisodeWithChapters(audioEpisode, chapterList))
            }
            return Result.success(results)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpStatusException) {
            return Result.failure(
                HttpError(e.statusCode, e, ErrorInfo(121))
            )
        } catch (e: ApolloNetworkError) {
            // For example, a cause of UnknownHostException gives NETWORK_OFFLINE, while a null or
            // any other cause falls back to APOLLO_ERROR.
            val type = when (e.cause) {
                is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            return Result.failure(
                ApolloFailure(type, e, ErrorInfo(121))
            )
        } catch (e: ApolloError) {
            return Result.failure(
                ApolloFailure(ErrorType.APOLLO_ERROR, e, ErrorInfo(121))
            )
        } catch (e: SocketTimeoutException) {
            return Result.failure(
                NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo(125))
            )
        } catch (e: UnknownHostException) {
            return Result.failure(
                NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125))
            )
        } catch (e: ConnectException) {
            return Result.failure(
                NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125))
            )
        } catch (e: HttpException) {
             // failedUrl is null when the response or its raw request is missing, and moreDetails
             // repeats the status as text, so 404 becomes "404".
             return Result.failure(
                HttpError(e.code(), e, ErrorInfo(
                    errorCode = 116, // Specific HttpException code
                    failedUrl = e.response()?.raw()?.request?.url?.toString(),
                    moreDetails = e.code().toString(),
                ))
            )
        } catch (e: ApiErrorException) {
            return Result.failure(
                e
            )
        } catch (e: Exception) {
            return Result.failure(
                ApolloFailure(ErrorType.GENERIC_ERROR, e, ErrorInfo(121))
            )
        }
    }

}
