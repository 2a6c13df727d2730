/*
 * Decides for each upstream failure whether the retrying flow should try again. Each invoke builds
 * a fresh instance holding the cause and runs its state machine at once: label 0 is the first run,
 * and a suspended delay resumes with label 2. The backoff exponent comes from the attempts counter
 * that RetryInterceptor also gives to RetryCheck.
 */
package interceptors

import com.google.android.gms.internal.measurement.a4_2

import kotlin.coroutines.Continuation

import app.continuation2.SuspendLambda

import delays.Delays

import kotlinx.coroutines.flow.FlowCollector

import intrinsics.CoroutineSingletons

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.v0

import results.Results

import time.Duration
import time.DurationCompanion
import time.DurationUnit

/**
 * Retry step of [RetryInterceptor]: on a [RetryableException] it waits 2^attempt seconds and
 * answers true, otherwise it answers false.
 */
class RetryCoroutine(@JvmField val attempts: v0, @JvmField val owner: RetryInterceptor, completion: Continuation<Any?>?) : SuspendLambda(4, completion), Function4<FlowCollector<Any?>, Throwable, Long, Continuation<Any?>, Any?> {

    @JvmField var label: Int = 0
    @JvmField var e: Throwable? = null

    override fun invoke(`$this$retryWhen`: FlowCollector<Any?>, cause: Throwable, attempt: Long, continuation: Continuation<Any?>): Any? {

        // A new instance per failure keeps label and e from carrying over from an earlier failure.
        val coroutine = RetryCoroutine(attempts, owner, continuation)
        coroutine.e = cause
        return coroutine.invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var retry = true
        val coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED

        when (this.label) {
            0 -> {
                Results.throwOnFailure(result)
                val cause = e
                if (cause is RetryableException) {
                    // Pre-increment makes the first retry use exponent 1: 2.0^1 = 2 with
                    // DurationUnit.SECONDS, then 4 and 8. The counter is not reset here, so the
                    // delay keeps growing across one flow's retries.
                    val attemptMultiplier = ++attempts.a
                    val millis: DurationCompanion = Duration.companion
                    val delayInMilliseconds = a4_2.i0(Math.pow(2.0, attemptMultiplier.toDouble()), DurationUnit.SECONDS)

                    // Label 2 is set before the delay so that resuming after a suspension enters
                    // branch 2, which checks the result and returns true; a delay that does not
                    // suspend also falls through to true.
                    this.label = 2
                    if (Delays.delay(delayInMilliseconds, this) === coroutine_suspended) return coroutine_suspended
                } else {
                    retry = false
                }

            }
            1 -> {
                Results.throwOnFailure(result)
            }
            2 -> {
                Results.throwOnFailure(result)
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return retry
    }

}
