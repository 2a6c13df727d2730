/*
 * Drives a two-stage card animation, loads story data while turning each failure into a typed
 * Result failure, and merges several flows into combined snapshots. The animation moves the player
 * card to 1, waits, signals the end, then shows the collection card and moves it to 0. Story
 * loading optionally syncs first, then posts a request through the secondary service. The flow
 * helper gathers values from every source over one channel and calls the transform with the latest
 * value per source.
 */
package app.animation

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import com.priraro.liskov.core.network.model.stories.StoriesRequestBody
import com.priraro.liskov.core.network.model.stories.StoriesResponse
import com.priraro.liskov.core.network.restapi.StoriesApiService
import app.error.ErrorInfo
import app.error.ErrorType
import app.error.NetworkErrorKind
import com.apollographql.apollo3.exception.ApolloException as ApolloError
import errors.ApolloHttpError
import com.apollographql.apollo3.exception.ApolloNetworkException as ApolloNetworkError
import failures.FailureException
import app.errors.HttpStatusException
import failures.NetworkFailureException
import failures.TypedFailureException
import retrofit2.HttpException
import app.dispatch12.TaggedHandler
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Marks slots that have not received a value yet.
private val UNINITIALIZED = Any()

class StoryLoader {

    suspend fun runAnimation(
        playerState: Animatable<Float, AnimationVector1D>,
        animationDurationMillis: Int,
        holdDurationMillis: Int,
        onAnimationEnd: () -> Unit,
        collectionCardState: Animatable<Float, AnimationVector1D>,
        collectionVisibilitySetter: () -> Unit,
        kickoffAction: () -> Unit,
        isCollectionVisible: MutableState<Boolean>,
        coroutineScope: CoroutineScope
    ) {
        // The kickoff runs in its own coroutine, so it proceeds alongside the animation and this
        // function does not wait for it.
        coroutineScope.launch { kickoffAction() }

        // Animate the main player card to 1.
        playerState.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = animationDurationMillis,
                easing = FastOutSlowInEasing
            )
        )

        // A zero or negative hold skips the wait; the fixed 32 ms delay that follows always runs.
        if (holdDurationMillis > 0) delay(holdDurationMillis.toLong())
        delay(2 * 16L)

        // The end callback runs before the collection card is made visible, so anything it sets is
        // in place when that card starts animating.
        onAnimationEnd()
        isCollectionVisible.value = true

        // Animate the collection card to 0.
        collectionCardState.animateTo(
            targetValue = 0f,
            animationSpec = tween(750, easing = FastOutSlowInEasing)
        )
        // Runs only after the collection card has reached 0.
        collectionVisibilitySetter()
    }

    // Helper to load story data, consolidating error handling
    suspend fun loadStory(
        services: TaggedHandler,
        baseFetcherPath: String,
        fetcherPath: String
    ): Result<StoriesResponse> {
        return try {
            // Only paths starting with "gobbet/" sync first; an exception from the sync is mapped
            // by the same catches as the request.
            if (baseFetcherPath.startsWith("gobbet/")) {
                services.syncStory(true, baseFetcherPath, fetcherPath)
            }
            // If the secondary service is not a StoriesApiService, the cast throws and the last
            // catch turns it into a GENERIC_ERROR failure.
            val service = services.secondary as StoriesApiService
            val request = StoriesRequestBody(fetcherPath = baseFetcherPath, recordId = fetcherPath)
            val response = service.createStory(request)
            Result.success(response)
        } catch (e: CancellationException) { throw e }
        catch (e: ApolloHttpError) {
            Result.failure(
                HttpStatusException(e.statusCode, e, ErrorInfo(121, null, null, null, null, null, null, null))
            )
        } catch (e: ApolloNetworkError) {
            // The Apollo network error is classed by its cause; any other cause, including none,
            // counts as an Apollo error.
            val type = when (e.cause) {
                is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            Result.failure(TypedFailureException(type, e, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (e: ApolloError) {
            Result.failure(
                TypedFailureException(ErrorType.APOLLO_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null))
            )
        } catch (e: SocketTimeoutException) {
            Result.failure(
                NetworkFailureException(
                    NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo(125, null, null, null, null, null, null, null)
                )
            )
        } catch (e: UnknownHostException) {
            Result.failure(
                NetworkFailureException(
                    NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null)
                )
            )
        } catch (e: ConnectException) {
            Result.failure(
                NetworkFailureException(
                    NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null)
                )
            )
        } catch (e: HttpException) {
            val code = e.code()
            // The URL is null if the error has no response or any link down to the request URL is
            // missing.
            val url: String? = e.response()?.raw()?.request?.url?.toString()
            Result.failure(
                HttpStatusException(code, e, ErrorInfo(116, url, null, null, e.code().toString(), null, null, null))
            )
        } catch (e: FailureException) {
            // Failures that are already typed pass through unchanged.
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(
                TypedFailureException(ErrorType.GENERIC_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null))
            )
        }
    }

    // Helper function to handle the parallel Flow collection and initial state combining
    private suspend fun Array<Flow<Any?>>.forEachLoaded(
        collector: FlowCollector<Any?>,
        coroutineScope: CoroutineScope,
        block: () -> Array<Any?>?,
        transform: suspend FlowCollector<Any?>.(Array<Any?>) -> Unit,
    ) {
        var remaining = this@forEachLoaded.size
        if (remaining == 0) return // Trivial case: no sources
        // Slots start as a sentinel rather than null, so a source that emits null still counts as
        // loaded.
        val results: Array<Any?> = arrayOfNulls(remaining)
        results.fill(UNINITIALIZED)
        // The channel buffers one pending update per source before senders suspend.
        val updates = Channel<IndexedValue<Any?>>(remaining)
        val pendingCount = AtomicInteger(remaining)

        for (index in 0 until remaining) {
            coroutineScope.launch {
                try {
                    this@forEachLoaded[index].collect { value ->
                        updates.send(IndexedValue(index, value))
                    }
                } finally {
                    // The last source to finish, normally or by failing, closes the channel, which
                    // ends the receive loop.
                    if (pendingCount.decrementAndGet() == 0) updates.close()
                }
            }
        }

        // Each round drains the buffered updates until a source repeats, then emits once.
        val lastEpoch = ByteArray(remaining)
        // The epoch rises once per round, and each slot records the round in which it last took an
        // update.
        var epoch: Byte = 0
        while (true) {
            epoch++
            var update = updates.receiveCatching().getOrNull() ?: return
            while (true) {
                val index = update.index
                val previous = results[index]
                results[index] = update.value
                if (previous === UNINITIALIZED) remaining--
                if (lastEpoch[index] == epoch) break
                lastEpoch[index] = epoch
                // Takes more buffered updates without suspending; an empty channel also ends the
                // round.
                update = updates.tryReceive().getOrNull() ?: break
            }
            // Nothing is emitted until every source has produced a value. With sources A and B and
            // buffered A1, B1, A2, one round stores A1, then B1, which brings the remaining count
            // to 0, then A2 over A1. The transform then runs once with [A2, B1].
            if (remaining == 0) {
                // All flows have emitted.
                val initialValues = block()
                if (initialValues == null) {
                    collector.transform(results)
                } else {
                    // When a target array is supplied, the results are copied into it from index 0
                    // and the transform gets that array instead of the shared one.
                    results.copyInto(initialValues)
                    collector.transform(initialValues)
                }
            }
        }
    }
}
