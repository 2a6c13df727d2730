/*
 * Keeps the resumed result and step counter for a suspended AutomationStore.F call. invokeSuspend
 * records the result and calls AutomationStore.F again with the store, null and this object.
 */
package app.coroutines;

import com.urbanairship.automation.engine.AutomationStore;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreResumeF extends ContinuationImpl {
    public Object result;
    public final AutomationStore store;
    public int resumeFlags;

    public StoreResumeF(AutomationStore store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // For example, 1 becomes Integer.MIN_VALUE + 1.
        resumeFlags |= Integer.MIN_VALUE;
        return AutomationStore.F(store, null, this);
    }
}
