/*
 * Keeps scheduleId and key for a suspended AutomationStore.H call. invokeSuspend stores the result
 * and re-enters AutomationStore.H with the store, two nulls and this object.
 */
package app.coroutines;

import com.urbanairship.automation.engine.AutomationStore;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StoreResumeH extends ContinuationImpl {
    public Object result;
    public final AutomationStore store;
    public int resumeFlags;
    public String scheduleId;
    public String key;

    public StoreResumeH(AutomationStore store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set and the lower bits are kept.
        resumeFlags |= Integer.MIN_VALUE;
        return AutomationStore.H(store, null, null, this);
    }
}
