/*
 * Suspending action with two variants, chosen by the order of constructor parameters: passing the
 * GestureScope first gives variant 0, and passing the AdSession first gives variant 1. Variant 1
 * awaits AdSession.awaitHandleGestures for the request and the enabled flag. Variant 0 runs
 * GestureDetector.detect on the request with GestureCallbacks built from a value derived from the
 * owner and the enabled flag, plus ToolbarAction code 6. Label moves from 0 to 1 before the
 * suspending call, so a resume only checks the result and finishes with Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package selection

import com.android.billingclient.api.m0_2
import common.GestureCallbacks
import detection.GestureDetector
import gestures.GestureScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope
import toolbar.ToolbarAction

class ToggleToolbarAction private constructor(
    private val variant: Int,
    private val owner: AdSession,
    private val request: GestureScope,
    private val enabled: Boolean,
    callback: Continuation<*>?,
) : SuspendLambda(2, callback as Continuation<Any?>?), Function2<CoroutineScope, Continuation<*>, Any?> {

    private var label = 0

    constructor(
        request: GestureScope,
        owner: AdSession,
        enabled: Boolean,
        callback: Continuation<*>?,
    ) : this(0, owner, request, enabled, callback)

    constructor(
        owner: AdSession,
        request: GestureScope,
        enabled: Boolean,
        callback: Continuation<*>?,
    ) : this(1, owner, request, enabled, callback)

    /**
     * Create calls the constructor with the matching parameter order, so the copy keeps its
     * variant; variant 0 goes through the GestureScope-first form.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        when (variant) {
            0 -> return ToggleToolbarAction(request, owner, enabled, completion) as Continuation<Unit>
            else -> return ToggleToolbarAction(owner, request, enabled, completion) as Continuation<Unit>
        }
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<*>): Any? {
        // Each invoke runs on a fresh copy whose label starts at 0.
        return (create(p1, p2) as ToggleToolbarAction).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        if (variant != 0) {
            val coroutineSingleton = CoroutineSingletons.COROUTINE_SUSPENDED
            if (label != 0) {
                if (label != 1) {
                    // A label other than 0 or 1 means the action was resumed without a start.
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
            } else {
                result.throwOnFailure()
                label = 1
                if (AdSession.awaitHandleGestures(owner, request, enabled, this) === coroutineSingleton) {
                    return coroutineSingleton
                }
            }
        } else {
            val coroutineSingleton2 = CoroutineSingletons.COROUTINE_SUSPENDED
            if (label != 0) {
                if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                result.throwOnFailure()
            } else {
                result.throwOnFailure()
                val handleCallback = m0_2(owner, enabled, 23)
                val toolbarAction = ToolbarAction(owner, 6)
                label = 1
                val callbacks = GestureCallbacks(6, handleCallback, toolbarAction, null)
                val outcome = GestureDetector.detect(request, callbacks, this)
                // A non-suspended outcome is replaced by Unit, so only the suspension marker
                // returns early; any other result from detect is dropped, and the lambda finishes
                // with Unit.
                if ((if (outcome !== coroutineSingleton2) Unit else outcome) === coroutineSingleton2) {
                    return coroutineSingleton2
                }
            }
        }
        return Unit
    }
}
