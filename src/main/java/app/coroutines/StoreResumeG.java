/*
 * Suspension state for AutomationStore.G, with one saved value. invokeSuspend stores the resumed
 * result, sets the top bit of resumeFlags and calls AutomationStore.G again with the store and
 * this continuation.
 */
package app.coroutines;

import com.urbanairship.automation.engine.AutomationStore;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreResumeG extends ContinuationImpl {
    public Object result;
    public final AutomationStore store;
    public Object savedValue;
    public int resumeFlags;

    public StoreResumeG(AutomationStore store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        resumeFlags |= Integer.MIN_VALUE;
        return AutomationStore.G(store, this);
    }
}
