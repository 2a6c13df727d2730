/*
 * Runs one of nine suspend bodies chosen by stateIndex, so one callable type can serve as a
 * channel-result handler, an entitlement-driven flow transform, an event status check, a seek
 * animation step, a parallel asset download, a JSON flow writer, a text input session or a byte
 * channel splitter. Each constructor packs its arguments into the generic slots first, second,
 * third, fourth and scope. Each body casts those slots back to the types it expects, so a
 * constructor and the body its stateIndex selects must agree on slot order. The receiver passed to
 * invoke is cast differently per body: a ChannelResult, a FlowCollector, a CoroutineScope or a
 * WriterScope.
 */
package app.task3

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.platform.PlatformTextInputSession
import app.asset.AssetCacheManager
import app.asset.AssetDownloader
import app.channel.ChannelWriteTask
import sdk.error.SdkBaseException as ApiErrorException
import sdk.error.TypedException as ApolloFailure
import app.core.HttpError
import sdk.error.ErrorCodeException as NetworkFailure
import app.core9.SeekAnimation
import app.core9.SeekTransition
import app.core9.TypedHolder
import app.core9.Vector1
import app.download.AssetDownloadTask
import app.error.ErrorInfo
import app.error.ErrorType
import app.error.NetworkErrorKind
import app.event.EventLiveStatus
import app.featured.FeaturedEventLoadLambda
import app.featured.FeaturedEventWork
import app.flags.TextInputFlags
import app.graphql.GraphqlException
import app.graphql.GraphqlHttpException
import app.graphql.GraphqlNetworkException
import app.home.HomeHolder
import app.input.InputMethodManagerWrapper
import app.input.TextInputAdapter
import app.input.TextInputNode
import app.input.TextInputRequest
import app.featured.CymeDexLoadLambda
import app.insider4.InsiderRepository
import app.insider4.InsiderWork
import app.logging4.Log
import app.node.NodeReference
import app.serialization3.JsonConverter
import app.shared2.SessionCoordinator
import app.tasks.CoroutineTask
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.WriterScope
import io.ktor.utils.io.pool.ByteArrayPool
import io.ktor.utils.io.readAvailable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.roundToLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.KSerializer
import retrofit2.HttpException

/**
 * The primary constructor is private, so instances come only from the secondary constructors
 * below; third, fourth and scope are var while stateIndex, first and second are fixed.
 */
class ResumableTask private constructor(
    @JvmField val stateIndex: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField var third: Any?,
    @JvmField var fourth: Any?,
    @JvmField var scope: Any?
) : suspend (Any?) -> Any? {

    /**
     * Leaves third, fourth and scope null, which suits bodies that read only first and second,
     * such as states 1 and 2.
     */
    constructor(stateIndex: Int, first: Any?, second: Any?) :
        this(stateIndex, first, second, null, null, null)

    /**
     * Always builds state 0, storing channel in first, the closed flag in second, onValue in third
     * and fallback in fourth, which is the layout runPlayer reads.
     */
    constructor(
        onValue: suspend (Any?) -> Any?,
        channel: ReceiveChannel<*>,
        closed: Ref.BooleanRef,
        fallback: Any?
    ) : this(0, channel, closed, onValue, fallback, null)

    /**
     * Parameter order differs from slot order; for state 5 this means the id list lands in fourth,
     * the cache manager in third, the downloader in first and the prefix in second.
     */
    constructor(fourth: Any?, third: Any?, first: Any?, second: Any?, stateIndex: Int) :
        this(stateIndex, first, second, third, fourth, null)

    /**
     * Leaves fourth and scope null; state 3 fits this form, reading the repository from third, the
     * event id from first and the target status from second.
     */
    constructor(third: Any?, first: Any?, second: Any?, stateIndex: Int) :
        this(stateIndex, first, second, third, null, null)

    /**
     * Always builds state 4 and is the only constructor that fills scope, which runSizeAnimation
     * reads as the animation target.
     */
    constructor(holder: TypedHolder, target: Any?, transition: SeekTransition) :
        this(4, holder, transition, null, null, target)

    /**
     * Always builds state 6; the value lands in fourth, where runJsonStream reads it as the source
     * Flow.
     */
    constructor(converter: JsonConverter, value: Any?, serializer: KSerializer<*>, charset: Charset) :
        this(6, serializer, charset, converter, value, null)

    // stateIndex selects which of the bodies below this instance runs.
    override suspend fun invoke(receiver: Any?): Any? =
        when (stateIndex) {
            0 -> runPlayer(receiver)
            1 -> runSession(receiver)
            2 -> runSessionInsider(receiver)
            3 -> runInsiderEvent()
            4 -> runSizeAnimation()
            5 -> runAssetFanOut(receiver)
            6 -> runJsonStream(receiver)
            // Every index outside 0 through 7, including negative ones, reaches runByteCopy
            // through the else branch.
            7 -> runInputSession(receiver)
            else -> runByteCopy(receiver)
        }

    /**
     * Handles one received ChannelResult: a closed result cancels the channel, raises the shared
     * flag so the caller can stop, and returns the fallback; any other result is unwrapped and
     * passed to onValue, whose return value is returned.
     */
    private suspend fun runPlayer(receiver: Any?): Any? {
        val result = receiver as ChannelResult<Any?>
        // The closed check must come first because getOrThrow throws for a closed result.
        if (result.isClosed) {
            (this.first as ReceiveChannel<*>).cancel(null)
            (this.second as Ref.BooleanRef).element = true
            return this.fourth
        }
        val onValue = this.third as suspend (Any?) -> Any?
        return onValue(result.getOrThrow())
    }

    /**
     * Loads the entitlement once before subscribing, then emits everything the transformed
     * flowState produces; transformLatest cancels the running work block whenever flowState emits
     * again, and emitAll suspends until that flow completes.
     */
    private suspend fun runSession(receiver: Any?): Any? {
        val coordinator = this.first as SessionCoordinator
        val collector = receiver as FlowCollector<Any?>
        val onSuccess = this.second as FeaturedEventLoadLambda
        // A mutable box handed to FeaturedEventWork, so the transform starts from the entitlement
        // loaded here rather than one it would have to fetch itself.
        val previous = Ref.ObjectRef<Any?>()
        previous.element = coordinator.entitlements.loadEntitlements()
        Log.log("previousEntitlement = ${previous.element}")
        val flow = coordinator.repository.flowState.transformLatest(FeaturedEventWork(null, coordinator, previous, onSuccess))
        collector.emitAll(flow)
        return Unit
    }

    /**
     * Mirrors runSession with HomeHolder and InsiderWork in place of SessionCoordinator and
     * FeaturedEventWork.
     */
    private suspend fun runSessionInsider(receiver: Any?): Any? {
        val holder = this.first as HomeHolder
        val collector = receiver as FlowCollector<Any?>
        val onSuccess = this.second as CymeDexLoadLambda
        val previous = Ref.ObjectRef<Any?>()
        previous.element = holder.entitlements.loadEntitlements()
        Log.log("previousEntitlement = ${previous.element}")
        val flow = holder.repository.flowState.transformLatest(InsiderWork(null, holder, previous, onSuccess))
        collector.emitAll(flow)
        return Unit
    }

    /**
     * Yields success(true) only when the stored event maps to LIVE and the requested status maps
     * to ENDED; for example LIVE to ENDED gives true and ENDED to ENDED gives false. Every
     * exception except cancellation is returned as Result.failure rather than thrown.
     */
    private suspend fun runInsiderEvent(): Any? {
        val repository = this.third as InsiderRepository
        val eventId = this.first as String
        val toStatus = this.second as String
        val outcome: Result<Boolean> = try {
            val event = repository.chapterDao.loadById(eventId)
            val fromLive = EventLiveStatus.map(event?.event?.status)
            val toLive = EventLiveStatus.map(toStatus)
            Result.success(fromLive == EventLiveStatus.LIVE && toLive == EventLiveStatus.ENDED)
        } catch (e: CancellationException) {
            throw e
        } catch (e: GraphqlHttpException) {
            val info = ErrorInfo(121, null, null, null, null, null, null, null)
            Result.failure(HttpError(e.statusCode, e, info))
        } catch (e: GraphqlNetworkException) {
            // A cause that is neither a host nor a timeout error, including a null cause, is
            // reported as APOLLO_ERROR.
            val type = when (e.cause) {
                is UnknownHostException -> ErrorType.NETWORK_OFFLINE
                is SocketTimeoutException -> ErrorType.NETWORK_TIMEOUT
                else -> ErrorType.APOLLO_ERROR
            }
            Result.failure(ApolloFailure(type, e, ErrorInfo(121, null, null, null, null, null, null, null)))
        } catch (e: GraphqlException) {
            Result.failure(
                ApolloFailure(ErrorType.APOLLO_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null))
            )
        } catch (e: SocketTimeoutException) {
            Result.failure(
                NetworkFailure(NetworkErrorKind.NETWORK_TIMEOUT, e, ErrorInfo(125, null, null, null, null, null, null, null))
            )
        } catch (e: UnknownHostException) {
            Result.failure(
                NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null))
            )
        } catch (e: ConnectException) {
            // A refused connection is reported with the same offline kind as an unknown host.
            Result.failure(
                NetworkFailure(NetworkErrorKind.NETWORK_OFFLINE, e, ErrorInfo(125, null, null, null, null, null, null, null))
            )
        } catch (e: HttpException) {
            val code = e.code()
            // The URL is null when the response or its raw request is absent; the status code is
            // also stored as text in the ErrorInfo.
            val url = e.response()?.raw()?.request?.url?.toString()
            val info = ErrorInfo(116, url, null, null, e.code().toString(), null, null, null)
            Result.failure(HttpError(code, e, info))
        } catch (e: ApiErrorException) {
            // Passed through as is, keeping its own error details.
            Result.failure(e)
        } catch (e: Exception) {
            Result.failure(
                ApolloFailure(ErrorType.GENERIC_ERROR, e, ErrorInfo(121, null, null, null, null, null, null, null))
            )
        }
        return outcome
    }

    /**
     * If the target differs from the holder's value, the transition is restarted from the current
     * value. The step then waits for composition to catch up, returns if the state already shows
     * the target, and otherwise prepares a seek animation from the current fraction and runs it to
     * the end.
     */
    private suspend fun runSizeAnimation(): Any? {
        val transition = this.second as SeekTransition
        val target = this.scope
        val holder = this.first as TypedHolder
        val current = holder.value.value
        if (target != current) {
            TypedHolder.reset(holder)
            holder.setSize(0.0f)
            transition.updateTarget(target)
            transition.setPlayTimeNanos(0L)
            holder.setStart(current)
            holder.value.value = target
        }
        val composedTarget = holder.mutex.withLock { holder.composedTarget }
        if (target != composedTarget) {
            // Long.MIN_VALUE marks that no frame time has been recorded yet, so the first wait
            // goes through withFrameNanos with the holder's callback.
            if (holder.lastFrameNanos == Long.MIN_VALUE) {
                withFrameNanos(holder.frameCallback)
            } else {
                holder.awaitFrame()
            }
            TypedHolder.awaitComposition(holder)
        }
        val currentState = holder.currentState
        val fraction = holder.fraction
        if (currentState.value == target) {
            return Unit
        }
        if (fraction.floatValue < 1.0f) {
            val existing = holder.seekAnimation
            // A new animation is prepared when none exists or the existing one has a spec; an
            // existing animation without a spec is reused unchanged.
            if (existing == null || existing.spec != null) {
                val spec = existing?.spec
                var velocity = TypedHolder.defaultVelocity
                if (existing != null && spec != null) {
                    velocity = spec.velocityAt(
                        existing.progressNanos,
                        existing.startVector,
                        TypedHolder.targetVector,
                        existing.initialVelocity ?: velocity
                    )
                } else if (existing != null && existing.progressNanos != 0L) {
                    val duration = existing.durationNanos
                    // Velocity is one full fraction over the duration in seconds; a duration of
                    // 500000000 ns gives 0.5 s and velocity 2.0. Long.MIN_VALUE falls back to the
                    // holder's total, and a non-positive result keeps the default velocity.
                    val seconds = (if (duration == Long.MIN_VALUE) holder.totalDurationNanos else duration) / 1E9F
                    if (!(seconds <= 0.0f)) {
                        velocity = Vector1(1.0f / seconds)
                    }
                }
                val animation = existing ?: SeekAnimation()
                val startVector = animation.startVector
                animation.spec = null
                animation.isComplete = false
                animation.startFraction = fraction.floatValue
                startVector.set(fraction.floatValue, 0)
                val total = holder.totalDurationNanos
                animation.durationNanos = total
                animation.progressNanos = 0L
                animation.initialVelocity = velocity
                // Only the remaining part of the run is timed: fraction 0.25 with a total of
                // 400000000 ns gives 300000000 ns.
                animation.animationDurationNanos = ((1.0 - fraction.floatValue) * total).roundToLong()
                holder.seekAnimation = animation
            }
        }
        TypedHolder.runSeekAnimation(holder)
        holder.setStart(target)
        TypedHolder.animateToTarget(holder)
        holder.setSize(0.0f)
        return Unit
    }

    private suspend fun runAssetFanOut(receiver: Any?): Any? {
        val group = receiver as CoroutineScope
        // Duplicate ids are dropped, so ["a", "b", "a"] starts two downloads and returns their
        // results in first-seen order, a then b.
        val ids = (this.fourth as List<String>).toSet()
        val manager = this.third as AssetCacheManager
        val downloader = this.first as AssetDownloader
        val prefix = this.second as String
        val toId = ids.map { id ->
            group.async(block = AssetDownloadTask(manager, id, downloader, prefix, null))
        }
        // awaitAll throws as soon as any download fails; the downloads are children of the
        // receiver scope.
        return toId.awaitAll()
    }

    private suspend fun runJsonStream(receiver: Any?): Any? {
        val writer = receiver as WriterScope
        val converter = this.third as JsonConverter
        val source = this.fourth as Flow<*>
        val serializer = this.first as KSerializer<Any?>
        val charset = this.second as Charset
        // Hands the flow, serializer, charset and writer scope to JsonConverter.serializeFlow and
        // returns Unit once that call completes.
        JsonConverter.serializeFlow(converter, source, serializer, charset, writer)
        return Unit
    }

    /**
     * Returns Nothing because startInputMethod does not return normally; the session lasts until
     * it is cancelled or fails.
     */
    private suspend fun runInputSession(receiver: Any?): Nothing {
        val adapter = this.first as TextInputAdapter
        val session = this.fourth as PlatformTextInputSession
        val coroutineScope = receiver as CoroutineScope
        val inputMethodManager = InputMethodManagerWrapper(session.view)
        val node = this.second as TextInputNode
        val request = TextInputRequest(session.view, NodeReference(node), inputMethodManager)
        if (TextInputFlags.enabled) {
            // A child of the receiver scope, so it ends when that scope is cancelled.
            coroutineScope.launch(block = CoroutineTask(4, adapter, inputMethodManager, null))
        }
        // The optional callback sees the request before the adapter records it and before the
        // input method starts.
        val onRequest = this.third as ((TextInputRequest) -> Unit)?
        onRequest?.invoke(request)
        adapter.currentRequest = request
        try {
            session.startInputMethod(request)
        } finally {
            adapter.currentRequest = null
        }
    }

    // Copies the source into both targets chunk by chunk until the source is closed.
    private suspend fun runByteCopy(receiver: Any?): Any? {
        val coroutineScope = receiver as CoroutineScope
        val source = this.third as ByteReadChannel
        val firstTarget = this.first as ByteChannel
        val secondTarget = this.second as ByteChannel
        val buffer = ByteArrayPool.borrow()
        try {
            // Both writes of a chunk run concurrently and are awaited before the next read because
            // they share one buffer; reading earlier would overwrite bytes still being written. A
            // read of zero bytes just loops.
            while (!source.isClosedForRead) {
                val read = source.readAvailable(buffer, 0, buffer.size)
                if (read > 0) {
                    listOf(
                        coroutineScope.async(block = ChannelWriteTask(firstTarget, buffer, read, null, 0)),
                        coroutineScope.async(block = ChannelWriteTask(secondTarget, buffer, read, null, 1))
                    ).awaitAll()
                }
            }
            // A source closed with an error rethrows that cause so the catch below cancels all
            // three channels with it.
            val cause = source.closedCause
            if (cause != null) {
                throw cause
            }
        } catch (e: Throwable) {
            source.cancel(e)
            firstTarget.cancel(e)
            secondTarget.cancel(e)
        } finally {
            // Runs on every path, returning the buffer to the pool and closing both targets.
            ByteArrayPool.recycle(buffer)
            firstTarget.close()
            secondTarget.close()
        }
        return Unit
    }
}
