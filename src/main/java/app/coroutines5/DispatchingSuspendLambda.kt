// SuspendLambda is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines5

import app.analytics.AnalyticsSession
import app.analytics.EventReporting
import app.animation.OffsetAnimationState
import app.awaiting.TimeoutWatcher
import app.awaiting.WaitTimeoutException
import app.compose.motion.MenuIconContent
import app.core.PreviewStateProvider
import app.entitlement.ui.Success
import app.feed2.ForYouRepository
import app.gestures.DragHandler
import app.logging.AppLog
import app.metrics.MetricsReporter
import app.motion.AnimationSpecs
import app.player.PlayerBinding
import app.prefs.PreferenceKeys
import app.progress.ProgressForwarder
import app.prompt.PromptState
import app.prompt.TimeoutStateHolder
import app.requests.SetupRequestLambda
import app.sessions.SessionSuspendLambda
import app.tagging.TagLogger
import app.tracking.EventTracker
import app.updates.PositionUpdater
import app.video.PlaybackMetrics
import app.waiting.WaitState
import com.priraro.liskov.core.network.model.foryou.SetupData
import com.priraro.liskov.core.network.model.foryou.SetupResponse
import ki1.d0_2
import kotlinx.coroutines.CoroutineScope
import ni1.v_2
import xk.b_2
import xk.j_2
import xm.d_2
import java.time.Instant
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Merged SuspendLambda for 13 suspend functions.
 * Each case index selects the function-specific logic.
 */
class DispatchingSuspendLambda : SuspendLambda, Function2<CoroutineScope, Continuation<Unit>, Any?> {

    /**
     * Resume point inside the active case: 0 on the first call, and set to the next step's label
     * just before each suspending call so that the following invokeSuspend resumes after that
     * call. Any label a case does not expect throws IllegalStateException.
     */
    @JvmField var stateLabel: Int = 0
    /**
     * Chooses which branch of create and invokeSuspend runs. create copies it unchanged into every
     * new instance, so an instance keeps its case for life.
     */
    @JvmField val caseIndex: Int
    /**
     * Per-case numeric input, such as a target, wait length or timestamp. Case 6 also uses it
     * across suspensions to hold the last-visit value it read, because locals do not survive a
     * return of COROUTINE_SUSPENDED.
     */
    @JvmField var timeMillis: Long = 0L
    /**
     * Object the active case works on; each branch casts it to the type that case expects, so a
     * mismatched receiver fails with ClassCastException when the case runs.
     */
    @JvmField val receiver: Any?

    constructor(timeMillis: Long, receiver: Any?, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.timeMillis = timeMillis
        this.receiver = receiver
    }

    /**
     * Same fields as the other general constructor with receiver first; create uses this order for
     * every case except 3, 4, 6 and 10.
     */
    constructor(receiver: Any?, timeMillis: Long, completion: Continuation<Any?>?, caseIndex: Int) : super(2, completion) {
        this.caseIndex = caseIndex
        this.receiver = receiver
        this.timeMillis = timeMillis
    }

    /**
     * Dedicated to case 6, which needs no input value, so timeMillis starts at 0 until
     * invokeSuspend stores the last visit in it.
     */
    constructor(repository: ForYouRepository, completion: Continuation<Any?>?) : super(2, completion) {
        this.caseIndex = 6
        this.receiver = repository
    }

    /**
     * Builds a fresh instance with the same case, receiver and timeMillis, and stateLabel back at
     * 0; the scope passed as value is ignored. Any index outside 0..11 falls to the else branch
     * and is rebuilt as case 12.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        val created = when (caseIndex) {
            0 -> DispatchingSuspendLambda(receiver as PreviewStateProvider, timeMillis, continuation, 0)
            1 -> DispatchingSuspendLambda(receiver as b_2, timeMillis, continuation, 1)
            2 -> DispatchingSuspendLambda(receiver as MenuIconContent, timeMillis, continuation, 2)
            3 -> DispatchingSuspendLambda(timeMillis, receiver as TimeoutStateHolder, continuation, 3)
            4 -> DispatchingSuspendLambda(timeMillis, receiver as TimeoutWatcher, continuation, 4)
            5 -> DispatchingSuspendLambda(receiver as PlayerBinding, timeMillis, continuation, 5)
            6 -> DispatchingSuspendLambda(receiver as ForYouRepository, continuation)
            7 -> DispatchingSuspendLambda(receiver as ProgressForwarder, timeMillis, continuation, 7)
            8 -> DispatchingSuspendLambda(receiver as AnalyticsSession, timeMillis, continuation, 8)
            9 -> DispatchingSuspendLambda(receiver as PlaybackMetrics, timeMillis, continuation, 9)
            10 -> DispatchingSuspendLambda(timeMillis, receiver as TimeoutStateHolder, continuation, 10)
            11 -> DispatchingSuspendLambda(receiver as DragHandler, timeMillis, continuation, 11)
            else -> DispatchingSuspendLambda(receiver as OffsetAnimationState, timeMillis, continuation, 12)
        }
        @Suppress("UNCHECKED_CAST")
        return created as Continuation<Unit>
    }

    /**
     * Each call runs on a new instance from create rather than on this one, so this object's
     * stateLabel is never advanced. The first step is started with a successful Unit result.
     */
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as DispatchingSuspendLambda).invokeSuspend(Result.success(Unit))
    }

    /**
     * Runs the selected case as a state machine. It returns COROUTINE_SUSPENDED when a callee
     * suspends and Unit when the case finishes; on resumption the runtime calls it again with the
     * callee's result, and stateLabel picks the step to continue from.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            0 -> {
                val context = (receiver as PreviewStateProvider).context
                when (stateLabel) {
                    // A failed starting result is rethrown before any work is done; each later
                    // step does the same with the callee's result.
                    0 -> {
                        throwIfFailed(result)
                        val config = context.config
                        val time = timeMillis
                        // The URL takes the configured account name and profile name, then the
                        // same timeMillis twice, once as a path part and once as the cb query
                        // value. For example, time 5 gives a=acct/prof/5 and cb=5.
                        val url = String.format(
                            Locale.ROOT,
                            "https://tags.tiqcdn.com/utag/tiqapp/utag.v.js?a=%s/%s/%s&cb=%s",
                            config.accountName as String,
                            config.profileName as String,
                            time,
                            time,
                        )
                        TagLogger.debug("Tealium-TagManagementDispatcher-1.2.1", "Registering new Tag Management session - " + url)
                        val client = context.client
                        stateLabel = 1
                        // The new session lambda receives the URL and the context's client; case 0
                        // does nothing further after it returns or resumes.
                        if (d0_2.n(SessionSuspendLambda(28, url, client, null), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            1 -> {
                when (stateLabel) {
                    0 -> {
                        throwIfFailed(result)
                        val animatable = receiver as b_2
                        val target = d_2(timeMillis)
                        val spec = AnimationSpecs.defaultSpec
                        stateLabel = 1
                        // Passes the receiver, a target built from timeMillis and the shared
                        // default spec, then ends the case whether this completes at once or after
                        // resuming.
                        if (b_2.c(animatable, target, spec, null, this, 12) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            2 -> {
                val menu = receiver as MenuIconContent
                when (stateLabel) {
                    0 -> {
                        throwIfFailed(result)
                        // Case 2 runs two steps in sequence: first toward the timeMillis target,
                        // then (label 1 falls through to the code after this when) toward a target
                        // of 0 with a custom spec. The state is cleared only after the second
                        // step.
                        val animatable = menu.animatable
                        val target = d_2(timeMillis)
                        stateLabel = 1
                        if (animatable.f(target, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> throwIfFailed(result)
                    2 -> {
                        throwIfFailed(result)
                        // Label 2 is the resume after the second step, so only the final state
                        // reset is left.
                        menu.state.setValue(null)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val animatable = menu.animatable
                val target = d_2(0L)
                // Packs the (1f, 1f) pair into a single long.
                val high = 1.0f.toRawBits().toLong()
                // The float 1f has raw bits 0x3F800000, so the packed value is 0x3F8000003F800000,
                // with the same bits in the upper and lower 32 bits.
                val packed = (1.0f.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
                val spec = j_2.b(0.0f, 400.0f, d_2(packed), 1)
                // Set before the call so that a suspension here resumes in the label 2 branch; if
                // the call finishes at once, the two lines below run the same reset directly.
                stateLabel = 2
                if (b_2.c(animatable, target, spec, null, this, 12) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                menu.state.setValue(null)
                return Unit
            }
            3 -> {
                when (stateLabel) {
                    0 -> {
                        throwIfFailed(result)
                        val time = timeMillis
                        stateLabel = 1
                        // Waits on timeMillis before the state check below; cases 3 and 10 differ
                        // only in which state pair they compare.
                        if (d0_2.p(time, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (receiver as TimeoutStateHolder).state.compareAndSet(PromptState.WaitingForUi, PromptState.Pending)
                // The state moves to Pending only if it is still WaitingForUi after the wait, so a
                // state changed by other code in the meantime is left as it is.
                return Unit
            }
            4 -> {
                val time = timeMillis
                when (stateLabel) {
                    0 -> {
                        throwIfFailed(result)
                        stateLabel = 1
                        // The total timeMillis is split into time minus 8 and then 8; for example,
                        // 100 runs as 92 and then 8. Label 1 resumes after the first part and
                        // label 2 after the second.
                        if (d0_2.o(time - 8L, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> throwIfFailed(result)
                    2 -> throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The first wait has finished; the last 8 ms are waited for separately.
                if (stateLabel == 1) {
                    // On a resume at label 2 this block is skipped, so the second part is never
                    // repeated.
                    stateLabel = 2
                    if (d0_2.o(8L, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val continuation = (receiver as TimeoutWatcher).continuation
                if (continuation != null) {
                    // A pending continuation is resumed with a failure carrying the full
                    // timeMillis; with no continuation stored, the timeout has no effect.
                    continuation.resumeWith(Result.failure(WaitTimeoutException(time)))
                }
                return Unit
            }
            5 -> {
                when (stateLabel) {
                    0 -> {
                        throwIfFailed(result)
                        val updater = (receiver as PlayerBinding).updater as PositionUpdater
                        val time = timeMillis
                        stateLabel = 1
                        // The time is forwarded to the player binding's updater, which is cast to
                        // PositionUpdater, so another updater type fails here.
                        if (PositionUpdater.update(updater, time, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            6 -> {
                val repository = receiver as ForYouRepository
                // Labels 0 to 3 mean: start, after reading the last visit, after the setup
                // request, and after writing the flag.
                val step = stateLabel
                if (step !in 0..3) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (step == 0) {
                    // Only the starting result is checked outside the try; failures from later
                    // resumptions are rethrown inside it and end up in the catch below.
                    throwIfFailed(result)
                }
                try {
                    var value: Any?
                    if (step == 0) {
                        // A missing preference reads as the default -1.
                        val lastVisitFlow = repository.preferences.get(PreferenceKeys.lastForYouVisit, -1L)
                        stateLabel = 1
                        value = v_2.x(lastVisitFlow, this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        value = throwIfFailed(result)
                    }
                    // Label 3 means the flag write has already finished, so nothing is left to do.
                    if (step != 3) {
                        val lastVisit: Long
                        if (step <= 1) {
                            // A last visit of 0 or below, such as the -1 default, queries from
                            // Instant.EPOCH; a positive value is formatted as an ISO instant from
                            // those epoch milliseconds.
                            lastVisit = (value as Number).toLong()
                            val since = if (lastVisit > 0L) {
                                DateTimeFormatter.ISO_INSTANT.format(Instant.ofEpochMilli(lastVisit))
                            } else {
                                DateTimeFormatter.ISO_INSTANT.format(Instant.EPOCH)
                            }
                            val api = repository.api
                            // Stored before suspending, so that label 2 can restore lastVisit from
                            // timeMillis.
                            timeMillis = lastVisit
                            stateLabel = 2
                            value = d0_2.N(api.dispatcher, SetupRequestLambda(6, api, since, null), this)
                            if (value === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            lastVisit = timeMillis
                        }
                        // Any result that is not Success is skipped without writing the flag.
                        if (value is Success<*>) {
                            val data: SetupData? = (value.body as SetupResponse).data
                            // The flag is true only when data is present and its count is above
                            // zero; for example, a null data or count 0 gives false, and count 3
                            // gives true.
                            val hasNewTopics = (data?.count ?: 0) > 0
                            val preferences = repository.preferences
                            val key = PreferenceKeys.hasNewForYouTopics
                            timeMillis = lastVisit
                            stateLabel = 3
                            if (preferences.set(key, hasNewTopics, this) === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any Exception from reading, the request or writing is logged and the lambda
                    // still completes with Unit, so the caller never sees the error.
                    AppLog.error(e, "Error checking new For You Topics articles since last visit")
                }
                return Unit
            }
            7 -> {
                when (stateLabel) {
                    0 -> {
                        throwIfFailed(result)
                        val listener = (receiver as ProgressForwarder).listener
                        val time = timeMillis
                        stateLabel = 1
                        // The listener receives timeMillis, and the case finishes once onProgress
                        // returns or resumes.
                        if (listener.onProgress(time, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            8 -> {
                val value: Any?
                when (stateLabel) {
                    0 -> {
                        throwIfFailed(result)
                        val session = receiver as AnalyticsSession
                        stateLabel = 1
                        // The tracker comes either from this call directly or, after a suspension,
                        // from the resumed result at label 1.
                        value = session.awaitTracker(this)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> value = throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val tracker = value as EventTracker?
                if (tracker == null) {
                    return Unit
                }
                // Nothing is sent when no tracker is available. Otherwise the event carries
                // timeMillis with the other arguments passed exactly as written.
                EventReporting.send(tracker, 37, "", 0L, 0.0f, timeMillis, 24)
                return Unit
            }
            9 -> {
                when (stateLabel) {
                    0 -> {
                        throwIfFailed(result)
                        val source = (receiver as PlaybackMetrics).source
                        val time = timeMillis
                        stateLabel = 1
                        val reporter = source.reporter
                        // The label is set before the null check; with no reporter the case skips
                        // reporting and returns Unit without suspending, so that label is never
                        // used.
                        if (reporter != null && MetricsReporter.report(reporter, time, "os", this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            10 -> {
                when (stateLabel) {
                    0 -> {
                        throwIfFailed(result)
                        val time = timeMillis
                        stateLabel = 1
                        if (d0_2.p(time, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (receiver as TimeoutStateHolder).state.compareAndSet(WaitState.Waiting, WaitState.TimedOut)
                return Unit
            }
            11 -> {
                when (stateLabel) {
                    0 -> {
                        throwIfFailed(result)
                        val onDrag = (receiver as DragHandler).onDrag
                        val target = d_2(timeMillis)
                        stateLabel = 1
                        // The drag callback receives a value built from timeMillis, and the case
                        // ends when it returns or resumes.
                        if (onDrag.invoke(target, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                when (stateLabel) {
                    0 -> {
                        throwIfFailed(result)
                        val animatable = (receiver as OffsetAnimationState).animatable
                        val target = d_2(timeMillis)
                        val spec = AnimationSpecs.defaultSpec
                        stateLabel = 1
                        // Same sequence as case 1, except the target comes from the receiver's
                        // animatable property instead of the receiver itself.
                        if (b_2.c(animatable, target, spec, null, this, 12) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }

    /**
     * Returns the success value, or rethrows the stored exception so a failure from a callee
     * surfaces inside the coroutine at the step that resumed.
     */
    private fun throwIfFailed(result: Result<Any?>): Any? = result.getOrThrow()
}
