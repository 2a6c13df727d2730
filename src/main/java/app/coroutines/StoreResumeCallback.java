/*
 * Keeps a Function1 callback and a saved value for ScheduleRepository.withCallback while it is
 * suspended. On resume the result is stored, resumeFlags gets its top bit and withCallback is
 * re-entered with this continuation.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class StoreResumeCallback extends ContinuationImpl {
    public Object result;
    public final ScheduleRepository store;
    public Object savedValue;
    public Function1 callback;
    public int resumeFlags;

    public StoreResumeCallback(ScheduleRepository store, Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // A counter of 1 becomes Integer.MIN_VALUE + 1.
        resumeFlags |= Integer.MIN_VALUE;
        return ScheduleRepository.withCallback(store, null, null, this);
    }
}
