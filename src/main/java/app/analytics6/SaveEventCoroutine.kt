/*
 * Runs one suspending call that records a debug action through the event store's recorder, written
 * out as an explicit state machine over the captured identity, tag, priority, date and mode.
 * create copies every captured field into a fresh instance bound to a new completion. invoke
 * builds an instance that way and starts it with Unit. invokeSuspend either makes the recorder
 * call or resumes after it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.analytics6

import app.debug.DebugActionKind
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import java.util.Date
import kotlinx.coroutines.CoroutineScope

/**
 * Records a debug action for a saved event: mode 0 records it as already expired,
 * any other mode as a success.
 */
class SaveEventCoroutine(
    val eventStore: EventStore,
    val identity: String,
    val tag: String,
    val priority: Int?,
    val date: Date?,
    completion: Continuation<Any?>?,
    val mode: Int,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>?, Any?> {

    /**
     * 0 before the recorder call and 1 while waiting for it to resume; any other value makes a
     * resume throw.
     */
    private var state: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SaveEventCoroutine(
            eventStore,
            identity,
            tag,
            priority,
            date,
            completion as Continuation<Any?>?,
            mode,
        ) as Continuation<Unit>

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>?): Any? =
        (create(p1, p2!!) as SaveEventCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            result.getOrThrow()
        } else {
            result.getOrThrow()
            val recorder = eventStore.debugActionRecorder
            val kind = if (mode == 0) DebugActionKind.AlreadyExpired else DebugActionKind.Success
            // Set before the call so that a later resumption enters the state-1 branch instead of
            // recording a second time.
            state = 1
            if (recorder.record(
                    identity,
                    tag,
                    priority,
                    date,
                    kind,
                    this,
                ) == suspended
            ) {
                return suspended
            }
        }
        // The recorder's own result is dropped, and the lambda always completes with Unit.
        return Unit
    }
}
