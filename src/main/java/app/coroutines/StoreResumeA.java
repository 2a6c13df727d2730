/*
 * Keeps a list, a saved ScheduleRepository and the step counter for ScheduleRepository.storePages
 * across suspensions. invokeSuspend stores the result and calls storePages again with a null list
 * argument and this continuation.
 */
package app.coroutines;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreResumeA extends ContinuationImpl {
    public Object result;
    public final ScheduleRepository store;
    public ArrayList pages;
    public int resumeFlags;
    public ScheduleRepository savedStore;

    public StoreResumeA(ScheduleRepository store, Continuation continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Leaves the low bits intact, so 2 becomes Integer.MIN_VALUE + 2.
        resumeFlags |= Integer.MIN_VALUE;
        return ScheduleRepository.storePages(store, null, this);
    }
}
