/*
 * Loads a stored episode together with its podcast and chapter list and returns it as a Result,
 * turning each thrown exception into a failure value with its own error type. A second,
 * independent method takes a layer's drawable, obtains a bitmap in a supported config, and rewraps
 * it in a new BitmapDrawable inside a fresh LayerContent. The two methods share no state and need
 * no call order.
 */
package app.tasks5

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.google.android.gms.internal.ads.r90_2
import app.chapters.ChapterLoadTask
import app.content3.EpisodeDao
import app.content3.PodcastDatabase
import app.dispatch18.ChainHandler
import app.episodes.toAudioItem
import app.error.ErrorInfo
import app.error.ErrorType
import app.error.NetworkErrorKind
import com.apollographql.apollo3.exception.ApolloException as ApolloError
import com.apollographql.apollo3.exception.ApolloNetworkException as ApolloNetworkError
import app.errors.HttpStatusException
import app.failures.DomainError
import app.failures.GeneralError
import app.failures.HttpError
import app.failures.NetworkError
import app.graphics.DrawableBitmaps
import app.imaging.BitmapConfigs
import app.imaging.ImageLogger
import app.render.layer.EngineParams
import app.input.ImageRequestHolder
import app.podcasts.toSegmentAudioItems
import app.render.layer.LayerContent
import app.render.layer.LayerInterceptor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import podcast.PodcastEpisode
import podcast.PodcastEpisodeWithChapters
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class EpisodeRequestCoroutine {
    /**
     * A missing episode throws IllegalStateException, which only the final generic catch matches,
     * so the caller gets a GENERIC_ERROR failure rather than an exception.
     */
    suspend fun getEpisode(
        dao: EpisodeDao,
        episodeId: String,
        chapterSource: r90_2,
        podcastDatabase: PodcastDatabase
    ): Result<PodcastEpisodeWithChapters> =
        try {
            val episodeEntity = dao.getEpisode(episodeId) ?: throw IllegalStateException("Episode with ID $episodeId not found in local source")
            val audioEntity = episodeEntity.toAudioItem()
            val podcastId = audioEntity.tegId
            // When the audio item has no tegId, no database lookup happens and the episode is
            // built with a null podcast.
            val podcastEntity = podcastId?.let {
                podcastDatabase.findPodcastById(
                    it
                )
            }
            val podcast = podcastEntity?.toSegmentAudioItems()
            val episode = PodcastEpisode(
                audio = audioEntity,
                podcast = podcast
            )
            // The URL may be null; it is still passed to ChapterLoadTask unchanged.
            val audioUrl = audioEntity.audio?.url

            // The chapter list is loaded on the chapter source's dispatcher
            @Suppress("UNCHECKED_CAST")
            val chapters = withContext(
                chapterSource.c as CoroutineDispatcher,
                ChapterLoadTask(14, audioUrl, chapterSource, null) as suspend CoroutineScope.() -> List<Nothing>
            )

            // Return the episode as a PodcastEpisodeWithChapters
            Result.success(
                PodcastEpisodeWithChapters(
                    episode = episode,
                    chapterCollection = chapters
                )
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of reporting cancellation as
            // a failed Result.
            throw e
        } catch (e: HttpStatusException) {
            val info = ErrorInfo(121, null, null, null, null, null, null, null)
            Result.failure(HttpError(e.code, e, info))
        } catch (e: ApolloNetworkError) {
            // Only the direct cause is checked: an unknown host gives NETWORK_OFFLINE, a socket
            // timeout gives NETWORK_TIMEOUT, and anything else falls back to APOLLO_ERROR.
            val type = if (e.cause is UnknownHostException) {
                ErrorType.NETWORK_OFFLINE
            } else if (e.cause is SocketTimeoutException) {
                ErrorType.NETWORK_TIMEOUT
            } else {
                ErrorType.APOLLO_ERROR
            }
            val info = ErrorInfo(121, null, null, null, null, null, null, null)
            Result.failure(GeneralError(type, e, info))
        } catch (e: ApolloError) {
            val info = ErrorInfo(121, null, null, null, null, null, null, null)
            Result.failure(GeneralError(ErrorType.APOLLO_ERROR, e, info))
        } catch (e: SocketTimeoutException) {
            val info = ErrorInfo(125, null, null, null, null, null, null, null)
            Result.failure(NetworkError(NetworkErrorKind.NETWORK_TIMEOUT, e, info))
        } catch (e: UnknownHostException) {
            val info = ErrorInfo(125, null, null, null, null, null, null, null)
            Result.failure(NetworkError(NetworkErrorKind.NETWORK_OFFLINE, e, info))
        } catch (e: ConnectException) {
            val info = ErrorInfo(125, null, null, null, null, null, null, null)
            Result.failure(NetworkError(NetworkErrorKind.NETWORK_OFFLINE, e, info))
        } catch (e: HttpException) {
            val code = e.code()
            // The request URL is taken from the raw response when available; if any step in the
            // chain is null the error info records a null URL.
            val url = e.response()?.raw()?.request?.url?.toString()
            val info = ErrorInfo(116, url, null, null, e.code().toString(), null, null, null)
            Result.failure(HttpError(code, e, info))
        } catch (e: DomainError) {
            Result.failure(e)
        } catch (e: Exception) {
            val info = ErrorInfo(121, null, null, null, null, null, null, null)
            Result.failure(GeneralError(ErrorType.GENERIC_ERROR, e, info))
        }

    /**
     * The result always holds a new BitmapDrawable; visibility, bounds and tag are copied from the
     * input.
     */
    suspend fun transform(
        vertex: CoroutineScope,
        interceptor: LayerInterceptor,
        context: EngineParams,
        input: LayerContent,
        options: List<Any?>,
        handler: ChainHandler,
        request: ImageRequestHolder
    ): LayerContent {
        val inputDrawable = input.drawable
        val logger = interceptor.logger
        val inputBitmap = if (inputDrawable is BitmapDrawable) {
            val bitmap = inputDrawable.bitmap
            // A bitmap with no reported config is treated as ARGB_8888 for the check, so it is
            // kept when that config is in the valid set.
            val config = bitmap.config ?: Bitmap.Config.ARGB_8888
            // A bitmap whose config is already valid is reused as is; only other configs are
            // redrawn through convertToBitmap using the engine's config, size, scale and
            // inexact-size setting.
            if (config in BitmapConfigs.validConfigs) {
                bitmap
            } else {
                // Logging happens only when the interceptor has a logger; the conversion runs
                // either way.
                if (logger != null) {
                    ImageLogger.log(
                        "EngineInterceptor",
                        4,
                        "Converting bitmap with config $config to apply transformations: $options.",
                        null
                    )
                }
                DrawableBitmaps.convertToBitmap(inputDrawable, context.config, context.size, context.scale, context.allowInexactSize)
            }
        } else {
            // Any drawable that is not a BitmapDrawable is always converted, whatever its type.
            if (logger != null) {
                ImageLogger.log(
                    "EngineInterceptor",
                    4,
                    "Converting drawable of type ${inputDrawable.javaClass.canonicalName} to apply transformations: $options.",
                    null
                )
            }
            DrawableBitmaps.convertToBitmap(inputDrawable, context.config, context.size, context.scale, context.allowInexactSize)
        }

        // No transformation can be applied here: a non-null entry fails the cast, a null one fails the call
        if (options.isNotEmpty()) {
            if (options[0] != null) {
                throw ClassCastException()
            }
            throw NullPointerException()
        }

        // The drawable is built with the request context's resources so the bitmap gets that
        // context's display density.
        val resources = request.context.resources
        val drawable = BitmapDrawable(resources, inputBitmap)

        return LayerContent(drawable, input.visible, input.bounds, input.tag)
    }
}
