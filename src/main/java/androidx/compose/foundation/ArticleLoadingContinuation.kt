/*
 * Runs one of five coroutine bodies, chosen by variant. They can run a block while holding a
 * MutatorMutex, copy a BufferedSource into a ktor byte channel, load audio content and then queue
 * a playlist, forward a flow's values to a collector in step with lifecycle events, or load an
 * article and send view-model events. Every body is a state machine on label: before a call that
 * may suspend, it saves its locals into the spill fields, sets label and returns
 * COROUTINE_SUSPENDED, and on resumption it reads them back in the branch for that label. The
 * capture fields hold constructor inputs, which create copies into a fresh instance together with
 * the incoming scope. invoke must start each run, because calling invokeSuspend on an instance
 * whose label is out of range throws IllegalStateException.
 */
package androidx.compose.foundation

import androidx.lifecycle.LifecycleOwner
import audio.AudioContent
import audio.AudioRequest
import callbacks.RemoveObserverOnClose
import channels.ProducedChannel
import channels.ReceiveChannel
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.article.SymeZaData
import com.priraro.liskov.core.model.article.SymeZaMethod
import com.google.android.gms.internal.ads.AudioPlaylistLoader
import combining.LatestLifecycleBlock
import content.ContentSource
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher
import coroutines.CoroutineHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import coroutines.JobKey
import encoding.ListEncoder
import encoding.ListEncoderImpl
import encoding.ListPayload
import engine.SourceReadBlock
import events.ChannelLifecycleObserver
import events.LifecycleEventReceived
import factory.ChannelFactory
import flow.CollectToChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import intrinsics.CoroutineSingletons
import io.ktor.utils.io.ByteBufferChannel
import io.ktor.utils.io.ByteWriteChannelKt
import io.ktor.utils.io.ChannelScope
import items.ArticleItem
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.BooleanRef
import kotlin.jvm.internal.IntRef
import kotlin.jvm.internal.ObjectRef
import app.continuation2.SuspendLambda
import loading.ArticleLoadOutcomeBlocked
import loading.ArticleLoadOutcomeCached
import loading.ArticleLoadOutcomeFailed
import loading.ArticleLoadOutcomeReady
import loadmethods.LoadMethods
import mapping.ArticleDescriptors
import media.MediaRepository
import media.MediaSource
import okio.BufferedSource
import outcome.Outcome
import outcome.OutcomeSuccess
import pairing.LatestValueBlock
import player.PlayerConfig
import player.PlayerState
import producers.Producers
import receiving.FlowValueReceived
import request.HttpRequestData
import requests.ArticleRequest
import results.ResultSupport
import selects.SelectBuilderImpl
import settings.AudioSettings
import app.result.ResultFailure
import stdlib.Throwables
import stdlib.UnmatchedBranchException
import summaries.ArticleSummary
import kotlinx.coroutines.sync.Mutex
import tasks.LoadAudioContent
import trackevents.ArticleTapEvent
import tracking.TrackerImpl
import viewmodel.ArticleListViewModel
import viewmodel.BlockedEvent
import viewmodel.FailedEvent
import viewmodel.OpenArticleEvent

// Coroutine body shared by several suspend blocks; [variant] selects which one runs.
class ArticleLoadingContinuation : SuspendLambda, Function2<Any?, Any?, Any?> {

    /**
     * Resume point of the state machine. Each body sets it before a call that may suspend and
     * switches on it when it is re-entered; a value a body does not handle throws
     * IllegalStateException.
     */
    @JvmField
    var label: Int = 0
    /**
     * Holds a local across suspension, and its meaning depends on variant: in variant 0 it is the
     * Mutex, in variant 1 the Closeable, in variant 2 the AudioRequest, in variant 4 the view
     * model.
     */
    @JvmField
    var spill1: Any? = null
    /**
     * Set once by a constructor. create, invoke and invokeSuspend switch on it: 0 runs the mutex
     * body, 1 the source copy, 2 the audio load, 3 the lifecycle flow, and any other value the
     * article load.
     */
    @JvmField
    val variant: Int
    /**
     * The three capture fields hold the inputs each variant needs on every run; create passes them
     * unchanged to the new instance.
     */
    @JvmField
    val capture2: Any?
    @JvmField
    val capture1: Any?
    @JvmField
    val capture3: Any?
    @JvmField
    var spill5: Any? = null
    @JvmField
    var spill2: Any? = null
    @JvmField
    var spill3: Any? = null
    @JvmField
    var spill4: Any? = null
    @JvmField
    var spill6: Any? = null

    // Runs a block while holding the mutex of the given mutator mutex
    constructor(
        priority: MutatePriority,
        mutatorMutex: MutatorMutex,
        block: Function2<*, *, *>,
        receiver: Any?,
        completion: Continuation?
    ) : super(2, completion) {
        // The scope is not known yet; create later stores it in spill4. spill5 keeps the receiver
        // that block is invoked with.
        variant = 0
        capture2 = priority
        capture1 = mutatorMutex
        capture3 = block as SuspendLambda
        spill5 = receiver
    }

    // Loads the audio of an article and queues its playlist
    constructor(
        loader: AudioPlaylistLoader,
        settings: AudioSettings,
        pending: Any?,
        dispatcher: CoroutineDispatcher,
        mediaSource: MediaSource,
        repository: MediaRepository,
        playerConfig: PlayerConfig,
        playerState: PlayerState,
        completion: Continuation?
    ) : super(2, completion) {
        // This variant keeps most of its inputs in spill fields instead of capture fields. create
        // reads spill2 to spill6 back to build its copy, so these slots must not be overwritten
        // before create runs.
        variant = 2
        spill2 = pending
        spill3 = dispatcher
        spill4 = playerState
        spill5 = playerConfig
        spill6 = repository
        capture1 = mediaSource
        capture2 = settings
        capture3 = loader
    }

    /**
     * Used for variants 1 and 3, and for any other number the caller passes. It sets no spill
     * field, so any input a body reads from a spill slot on its first step must come through
     * create.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation?, variant: Int) : super(2, completion) {
        this.variant = variant
        capture1 = first
        capture2 = second
        capture3 = third
    }

    // Loads an article and reports the result to the view model
    constructor(
        viewModel: ArticleListViewModel,
        item: ArticleItem,
        summary: ArticleSummary,
        source: ContentSource,
        completion: Continuation?
    ) : super(2, completion) {
        // The view model goes into spill6 because the article body reads it from there on every
        // entry, before it looks at label.
        variant = 4
        spill6 = viewModel
        capture1 = item
        capture2 = summary
        capture3 = source
    }

    /**
     * Builds a fresh instance with the same inputs and the given completion, so its label starts
     * at 0. Variants 0, 1 and 3 store value, the scope of the new run, in spill4, spill2 and
     * spill3, the slot their state 0 reads. Variants 2 and 4 ignore value.
     */
    override fun create(value: Any?, completion: Continuation?): Continuation {
        when (variant) {
            0 -> {
                val copy = ArticleLoadingContinuation(
                    capture2 as MutatePriority,
                    capture1 as MutatorMutex,
                    capture3 as Function2<*, *, *>,
                    spill5,
                    completion
                )
                // State 0 of the mutex body reads the scope from spill4 to find its Job.
                copy.spill4 = value
                return copy
            }
            1 -> {
                val copy = ArticleLoadingContinuation(
                    capture1 as BufferedSource,
                    capture2 as CoroutineContext,
                    capture3 as HttpRequestData,
                    completion,
                    1
                )
                copy.spill2 = value
                return copy
            }
            2 -> {
                // Variant 2 is rebuilt from its spill fields, since its constructor put the inputs
                // there; pending is passed on unchanged, including a ResultFailure.
                val pending = spill2
                val dispatcher = spill3 as CoroutineDispatcher
                val playerState = spill4 as PlayerState
                val playerConfig = spill5 as PlayerConfig
                val repository = spill6 as MediaRepository
                val mediaSource = capture1 as MediaSource
                val settings = capture2 as AudioSettings
                return ArticleLoadingContinuation(
                    capture3 as AudioPlaylistLoader,
                    settings,
                    pending,
                    dispatcher,
                    mediaSource,
                    repository,
                    playerConfig,
                    playerState,
                    completion
                )
            }
            3 -> {
                val copy = ArticleLoadingContinuation(
                    capture1 as LifecycleOwner,
                    capture2 as FlowCollector,
                    capture3 as Flow<*>,
                    completion,
                    3
                )
                // In state 0 the lifecycle body reads this scope from spill3, and it then reuses
                // spill3 for the lifecycle channel.
                copy.spill3 = value
                return copy
            }
            else -> return ArticleLoadingContinuation(
                spill6 as ArticleListViewModel,
                capture1 as ArticleItem,
                capture2 as ArticleSummary,
                capture3 as ContentSource,
                completion
            )
        }
    }

    /**
     * Function2 entry point: p1 is the receiver scope (a ChannelScope for variant 1) and p2 the
     * completion. Each call runs a new copy from create with Unit, so it always starts at label 0
     * whatever state this instance is in. It returns either COROUTINE_SUSPENDED or the body's
     * result.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (variant) {
            0 -> (create(p1 as CoroutineScope, p2 as Continuation) as ArticleLoadingContinuation).invokeSuspend(Unit)
            1 -> (create(p1 as ChannelScope, p2 as Continuation) as ArticleLoadingContinuation).invokeSuspend(Unit)
            2 -> (create(p1 as CoroutineScope, p2 as Continuation) as ArticleLoadingContinuation).invokeSuspend(Unit)
            3 -> (create(p1 as CoroutineScope, p2 as Continuation) as ArticleLoadingContinuation).invokeSuspend(Unit)
            else -> (create(p1 as CoroutineScope, p2 as Continuation) as ArticleLoadingContinuation).invokeSuspend(Unit)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {
        when (variant) {
            0 -> {
                // States: 0 registers the mutator and asks for the lock, 1 has the lock and runs
                // the block, 2 has the block's result.
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                val mutatorMutex: MutatorMutex
                val mutator: Mutator
                val mutex: Mutex
                var block: Any? = null
                var receiver: Any? = null
                when (state) {
                    0 -> {
                        ResultSupport.throwOnFailure(result)
                        mutatorMutex = capture1 as MutatorMutex
                        val scope = spill4 as CoroutineScope
                        val priority = capture2 as MutatePriority
                        // The scope's context must contain a Job; if it does not, the !! throws a
                        // NullPointerException before any lock is taken.
                        val job = scope.coroutineContext[JobKey.INSTANCE]!! as Job
                        mutator = Mutator(priority, job)
                        // Gets the new mutator before the lock is requested; if it throws, no lock
                        // is held yet, so nothing needs unlocking.
                        MutatorMutex.tryMutateOrCancel(mutatorMutex, mutator)
                        val lock = mutatorMutex.mutex
                        block = capture3
                        receiver = spill5
                        // Saved before label is set to 1 so that branch 1 can restore them if lock
                        // suspends.
                        spill4 = mutator
                        spill1 = lock
                        spill2 = block
                        spill3 = receiver
                        spill6 = mutatorMutex
                        label = 1
                        // If lock suspends, resumption enters state 1 with the lock held;
                        // otherwise execution falls through to run the block at once.
                        if (lock.lock(this) === suspended) {
                            return suspended
                        }
                        mutex = lock
                    }
                    1 -> {
                        mutatorMutex = spill6 as MutatorMutex
                        receiver = spill3
                        block = spill2
                        mutex = spill1 as Mutex
                        mutator = spill4 as Mutator
                        ResultSupport.throwOnFailure(result)
                    }
                    // State 2 is reached only when the block suspended; its result arrives in
                    // result. block and receiver are no longer needed.
                    2 -> {
                        mutatorMutex = spill2 as MutatorMutex
                        mutex = spill1 as Mutex
                        mutator = spill4 as Mutator
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // value is the block's return value, and it becomes this body's result once the
                // lock is released.
                val value = try {
                    if (state == 2) {
                        ResultSupport.throwOnFailure(result)
                        result
                    } else {
                        spill4 = mutator
                        spill1 = mutex
                        spill2 = mutatorMutex
                        // The receiver and the spill6 reference are dropped because state 2 does
                        // not read them.
                        spill3 = null
                        spill6 = null
                        label = 2
                        // The block runs with the saved receiver and this continuation. If it
                        // suspends, its result comes back through state 2.
                        val blockResult = (block as Function2<Any?, Any?, Any?>).invoke(receiver, this)
                        if (blockResult === suspended) {
                            return suspended
                        }
                        blockResult
                    }
                } catch (e: Throwable) {
                    // On failure the mutator slot is cleared and the error rethrown. The inner
                    // catch also receives that rethrow, so the mutex is unlocked and the original
                    // error is thrown.
                    try {
                        val current = mutatorMutex.currentMutator
                        // Clears the current mutator only while it is still this one
                        while (!current.compareAndSet(mutator, null) && current.get() === mutator) {
                        }
                        throw e
                    } catch (e2: Throwable) {
                        mutex.unlock(null)
                        throw e2
                    }
                }
                try {
                    // The loop clears the slot only if it still holds this mutator. If
                    // compareAndSet fails because another mutator took the slot, get() no longer
                    // returns this one and the loop ends with the slot unchanged.
                    val current = mutatorMutex.currentMutator
                    while (!current.compareAndSet(mutator, null) && current.get() === mutator) {
                    }
                } catch (e: Throwable) {
                    mutex.unlock(null)
                    throw e
                }
                // On both the success and failure paths the mutator slot is cleared before the
                // mutex is unlocked.
                mutex.unlock(null)
                return value
            }
            1 -> {
                // States: 0 is the first entry, 1 resumes after a write and 2 resumes after a
                // flush; 1 and 2 restore the same locals from spill1 to spill6.
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                var failure: Throwable? = null
                val scope: ChannelScope
                val closeable: Closeable?
                val context: CoroutineContext
                val requestData: HttpRequestData
                val source: BufferedSource
                // SourceReadBlock gets this same IntRef, so the values it stores there decide when
                // the copy loop stops: the loop goes on only while element is at least 0.
                val lastRead: IntRef
                when (state) {
                    0 -> {
                        ResultSupport.throwOnFailure(result)
                        scope = spill2 as ChannelScope
                        val buffered = capture1 as BufferedSource
                        closeable = buffered
                        context = capture2 as CoroutineContext
                        requestData = capture3 as HttpRequestData
                        source = buffered
                        // Starts at 0 so that the first check of the loop condition passes.
                        lastRead = IntRef(0)
                    }
                    1, 2 -> {
                        lastRead = spill6 as IntRef
                        source = spill5 as BufferedSource
                        requestData = spill4 as HttpRequestData
                        context = spill3 as CoroutineContext
                        closeable = spill1 as Closeable
                        scope = spill2 as ChannelScope
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    // State 0 already checked result at entry; a resumed call must check it here,
                    // inside the try, so that a failure still reaches the close logic.
                    if (state != 0) {
                        ResultSupport.throwOnFailure(result)
                    }
                    // On resuming after a write, flush comes next, keeping the write then flush
                    // order of the loop body before the loop condition is checked again.
                    if (state == 1) {
                        val channel = scope.channel
                        spill2 = scope
                        spill1 = closeable
                        spill3 = context
                        spill4 = requestData
                        spill5 = source
                        spill6 = lastRead
                        label = 2
                        // The channel must be a ByteBufferChannel; a failed cast is caught below
                        // like any other error, and the source is still closed.
                        if ((channel as ByteBufferChannel).flush(this) === suspended) {
                            return suspended
                        }
                    }
                    // Copies the source into the channel until it is closed, cancelled or exhausted
                    while (source.isOpen && CoroutineHelpers.isActive(context) && lastRead.element >= 0) {
                        val writeChannel = scope.channel
                        val readBlock = SourceReadBlock(lastRead, source, requestData, context, 4)
                        spill2 = scope
                        spill1 = closeable
                        spill3 = context
                        spill4 = requestData
                        spill5 = source
                        spill6 = lastRead
                        label = 1
                        if (ByteWriteChannelKt.write(writeChannel, readBlock, this) === suspended) {
                            return suspended
                        }
                        val channel = scope.channel
                        spill2 = scope
                        spill1 = closeable
                        spill3 = context
                        spill4 = requestData
                        spill5 = source
                        spill6 = lastRead
                        label = 2
                        if ((channel as ByteBufferChannel).flush(this) === suspended) {
                            return suspended
                        }
                    }
                } catch (e: Throwable) {
                    // The error is stored rather than thrown at once, so that closing the source
                    // always runs.
                    failure = e
                }
                // Closes the source in the same way as use: an error from close is thrown only
                // when the copy succeeded; otherwise it is added to the first error as suppressed.
                // For example, a read error and then a close error throw the read error with the
                // close error attached.
                if (failure == null) {
                    if (closeable != null) {
                        try {
                            closeable.close()
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                } else {
                    if (closeable != null) {
                        try {
                            closeable.close()
                        } catch (e: Throwable) {
                            Throwables.addSuppressed(failure, e)
                        }
                    }
                }
                if (failure != null) {
                    throw failure
                }
                return Unit
            }
            2 -> {
                // States: 0 loads the audio content, 1 has the content, 2 has finished loading the
                // playlist.
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                val request: AudioRequest
                val loaded: Any?
                when (state) {
                    0 -> {
                        ResultSupport.throwOnFailure(result)
                        val pending = spill2
                        // A pending value that is a ResultFailure or null ends the body with Unit
                        // and loads nothing.
                        request = (if (pending is ResultFailure) null else pending) as AudioRequest? ?: return Unit
                        val dispatcher = spill3 as CoroutineDispatcher
                        val playerState = spill4 as PlayerState
                        val playerConfig = spill5 as PlayerConfig
                        val repository = spill6 as MediaRepository
                        val mediaSource = capture1 as MediaSource
                        val settings = capture2 as AudioSettings
                        val reference = request.source
                        // The request is saved so that state 1 can read its trackIds after
                        // resuming.
                        spill1 = request
                        label = 1
                        // The content is loaded on the given dispatcher through withContext; the
                        // loaded value comes back either directly or through state 1.
                        loaded = CoroutineHelpers.withContext(
                            dispatcher,
                            LoadAudioContent(reference, repository, mediaSource, playerConfig, true, playerState, settings, null),
                            this
                        )
                        if (loaded === suspended) {
                            return suspended
                        }
                    }
                    1 -> {
                        request = spill1 as AudioRequest
                        ResultSupport.throwOnFailure(result)
                        loaded = result
                    }
                    2 -> {
                        ResultSupport.throwOnFailure(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The cast requires LoadAudioContent to produce an AudioContent; anything else
                // throws ClassCastException.
                val audioContent = loaded as AudioContent
                val trackIds = request.trackIds
                // The playlist is loaded only when the request carries trackIds; otherwise the
                // body ends after loading the content.
                if (trackIds != null) {
                    val loader = capture3 as AudioPlaylistLoader
                    val audio: Audio? = audioContent.audio
                    // audioId is null when the content has no audio, and it is passed to
                    // loadPlaylist as it is.
                    val audioId = audio?.id
                    // The request is dropped because state 2 returns without reading it.
                    spill1 = null
                    label = 2
                    if (loader.loadPlaylist(this, audioId, trackIds) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            3 -> {
                // States: 0 sets up the channels, 1 resumes with a value from a select that
                // suspended, 2 resumes after emit.
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label
                val latestValue: ObjectRef
                val lifecycleState: ObjectRef
                val lifecycleEvents: ReceiveChannel
                val values: ProducedChannel
                val none: Any
                val done: BooleanRef
                // Holds the lifecycle channel once it exists, so it can be cancelled if the
                // collection fails.
                var events: ReceiveChannel? = if (state == 1 || state == 2) spill3 as ReceiveChannel else null
                try {
                when (state) {
                    0 -> {
                        ResultSupport.throwOnFailure(result)
                        val scope = spill3 as CoroutineScope
                        val lifecycle = (capture1 as LifecycleOwner).lifecycle
                        val channel = ChannelFactory.create(-1, 6, null)
                        lifecycleEvents = channel
                        events = channel
                        // The observer sends lifecycle events into the channel; closing the
                        // channel runs RemoveObserverOnClose with the same lifecycle and observer.
                        val observer = ChannelLifecycleObserver(channel)
                        lifecycle.addObserver(observer)
                        channel.invokeOnClose(RemoveObserverOnClose(20, lifecycle, observer))
                        val flow = capture3 as Flow<*>
                        // Flow values are produced into a channel within the scope, so the flow
                        // and the lifecycle events can be awaited in one select.
                        values = Producers.produce(scope, 0, CollectToChannel(flow, null, 2), 3)
                        // Marks "nothing to emit"
                        none = Any()
                        lifecycleState = ObjectRef(0)
                        latestValue = ObjectRef(0)
                        latestValue.element = none
                        // done is passed to the receive handlers, which set it to end the loop.
                        done = BooleanRef(0)
                    }
                    // Resumed from a select that suspended: result is what the chosen handler
                    // returned, and it is emitted unless it is none.
                    1 -> {
                        done = spill6 as BooleanRef
                        latestValue = spill5 as ObjectRef
                        lifecycleState = spill4 as ObjectRef
                        none = spill2!!
                        values = spill1 as ProducedChannel
                        lifecycleEvents = spill3 as ReceiveChannel
                        ResultSupport.throwOnFailure(result)
                        val received = result
                        if (received != none) {
                            val collector = capture2 as FlowCollector
                            spill3 = lifecycleEvents
                            spill1 = values
                            spill2 = none
                            spill4 = lifecycleState
                            spill5 = latestValue
                            spill6 = done
                            label = 2
                            if (collector.emit(received, this) === suspended) {
                                return suspended
                            }
                        }
                    }
                    2 -> {
                        done = spill6 as BooleanRef
                        latestValue = spill5 as ObjectRef
                        lifecycleState = spill4 as ObjectRef
                        none = spill2!!
                        values = spill1 as ProducedChannel
                        lifecycleEvents = spill3 as ReceiveChannel
                        ResultSupport.throwOnFailure(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Each pass waits on both channels at once. The handlers share lifecycleState,
                // latestValue and done across passes, and the body's state is saved before the
                // select because it may suspend.
                while (!done.element) {
                    spill3 = lifecycleEvents
                    spill1 = values
                    spill2 = none
                    spill4 = lifecycleState
                    spill5 = latestValue
                    spill6 = done
                    label = 1
                    val select = SelectBuilderImpl(this)
                    try {
                        val lifecycleBlock = LatestLifecycleBlock(lifecycleState, latestValue, none, null)
                        val lifecycleClause = lifecycleEvents.onReceive
                        select.invoke(lifecycleClause, LifecycleEventReceived(lifecycleBlock, null, values, done, none))
                        val valueBlock = LatestValueBlock(latestValue, lifecycleState, none, null, 3)
                        select.invoke(values.onReceive, FlowValueReceived(valueBlock, null, done, none))
                    } catch (e: Throwable) {
                        select.uCont.resumeWith(ResultSupport.createFailure(e))
                    }
                    // getResult returns COROUTINE_SUSPENDED when no clause is ready yet; the
                    // chosen value then arrives later through state 1.
                    val received = select.getResult()
                    if (received === suspended) {
                        return suspended
                    }
                    // The handlers return none when there is nothing to send to the collector on
                    // this pass.
                    if (received != none) {
                        val collector = capture2 as FlowCollector
                        spill3 = lifecycleEvents
                        spill1 = values
                        spill2 = none
                        spill4 = lifecycleState
                        spill5 = latestValue
                        spill6 = done
                        label = 2
                        if (collector.emit(received, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // After the loop ends, cancelling the lifecycle channel closes it, which runs its
                // close handler.
                lifecycleEvents.cancel(null)
                return Unit
                } catch (e: Throwable) {
                    // On any error, the lifecycle channel, if it was already created, is cancelled
                    // as well before the error is rethrown.
                    events?.cancel(null)
                    throw e
                }
            }
            else -> {
                // Both values are read before the state switch because every state and the
                // tracking step at the end use them.
                val item = capture1 as ArticleItem
                val viewModel = spill6 as ArticleListViewModel
                val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
                val state = label

                // Sends the event that opens the loaded article
                fun openArticle(
                    target: ArticleListViewModel,
                    summary: ArticleSummary,
                    loadedItem: ArticleItem,
                    source: ContentSource,
                    encodedList: String?
                ) {
                    // Builds the event from the summary's id, title and type and the item's
                    // position, index and id; SymeZaData combines the item id, the referrer and
                    // the method that LoadMethods derives from source.
                    val id = summary.id
                    val position = loadedItem.position
                    val index = loadedItem.index
                    val itemId = loadedItem.id
                    val referrer = loadedItem.referrer
                    // A null referrer becomes an empty string, since SymeZaData gets a non-null
                    // value here.
                    val resolvedReferrer = referrer ?: ""
                    val method: SymeZaMethod = LoadMethods.toLoadMethod(source)
                    val data = SymeZaData(itemId, resolvedReferrer, method)
                    val title = summary.title
                    val type = summary.type
                    target.sendEvent(OpenArticleEvent(id, position, index, data, title, type, encodedList))
                }

                // Encodes the loaded entries with the ids of the view model's current items, in
                // list order; the encoder must be a ListEncoderImpl.
                fun encodeEntries(target: ArticleListViewModel, entries: List<*>, encoder: ListEncoder): String {
                    // Every item must be an ArticleItem, or the cast throws ClassCastException.
                    val ids = (ArticleListViewModel.getItems(target) as Iterable<*>).map { (it as ArticleItem).id }
                    val payload = ListPayload(entries, null, null, ids, 6)
                    return (encoder as ListEncoderImpl).encode(payload)
                }

                // States: 0 starts the article load, 1 resumes with the load result, 2 resumes
                // with the loaded entries; 3 shares the branch of 2.
                when (state) {
                    0, 1 -> {
                        val loaded: Any?
                        if (state == 0) {
                            ResultSupport.throwOnFailure(result)
                            val loadArticle = viewModel.useCases.loadArticle
                            val request = ArticleRequest(item)
                            label = 1
                            loaded = loadArticle.execute(request, this)
                            if (loaded === suspended) {
                                return suspended
                            }
                        } else {
                            ResultSupport.throwOnFailure(result)
                            loaded = result
                        }
                        val outcome = loaded as Outcome
                        val summary = capture2 as ArticleSummary
                        val source = capture3 as ContentSource
                        // A result that is not an OutcomeSuccess sends no event; only the tracking
                        // step below runs.
                        if (outcome is OutcomeSuccess) {
                            val value = outcome.value
                            // Only a ready result needs the entry list, so only that case can
                            // suspend a second time. Cached opens the article without a list,
                            // blocked and failed send their own events, and any other type throws
                            // UnmatchedBranchException.
                            if (value !is ArticleLoadOutcomeReady) {
                                if (value is ArticleLoadOutcomeCached) {
                                    openArticle(viewModel, summary, item, source, null)
                                } else if (value is ArticleLoadOutcomeBlocked) {
                                    viewModel.sendEvent(BlockedEvent.INSTANCE)
                                } else {
                                    if (value !is ArticleLoadOutcomeFailed) {
                                        throw UnmatchedBranchException(0)
                                    }
                                    val error = value.reason
                                    val retryable = value.retryable
                                    viewModel.sendEvent(FailedEvent(error, retryable))
                                }
                            } else {
                                val encoder = viewModel.encoder
                                // Saved so that state 2 can open the article after loadEntries
                                // suspends.
                                spill1 = viewModel
                                spill2 = summary
                                spill3 = item
                                spill4 = source
                                spill5 = encoder
                                label = 2
                                val entries = ArticleListViewModel.loadEntries(viewModel, this)
                                if (entries === suspended) {
                                    return suspended
                                }
                                openArticle(viewModel, summary, item, source, encodeEntries(viewModel, entries as List<*>, encoder))
                            }
                        }
                    }
                    // Resumed after loadEntries: result is the entry list, which is encoded and
                    // attached to the open event.
                    2, 3 -> {
                        val encoder = spill5 as ListEncoder
                        val source = spill4 as ContentSource
                        val loadedItem = spill3 as ArticleItem
                        val summary = spill2 as ArticleSummary
                        val target = spill1 as ArticleListViewModel
                        ResultSupport.throwOnFailure(result)
                        openArticle(target, summary, loadedItem, source, encodeEntries(target, result as List<*>, encoder))
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The tap is tracked for every outcome handled above, including results that are
                // not successes. It is skipped only when an exception leaves the body first, such
                // as a failed load result or an unmatched type.
                val tracker = viewModel.tracker
                val descriptor = ArticleDescriptors.fromItem(item, null)
                val event = ArticleTapEvent(descriptor)
                (tracker as TrackerImpl).track(event, null)
                return Unit
            }
        }
    }
}
