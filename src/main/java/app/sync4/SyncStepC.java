/*
 * Continuation frame for HomeTabsRepository.getTabs. Besides the resumed value, it has slots for a
 * list, a timestamp, two flags and an ExecutionContext. invokeSuspend re-enters getTabs and wraps
 * any result that is not a suspension in t.
 */
package app.sync4;

import bf1.t;
import coroutines.a_2;
import execution.ExecutionContext;
import ff1.c_2;

import java.util.List;

public final class SyncStepC extends c_2 {
    public final HomeTabsRepository delegate;
    public Object result;
    public List items;
    public long timestamp;
    public int resumeLabel;
    public boolean flagA;
    public boolean flagB;
    public ExecutionContext cache;

    public SyncStepC(HomeTabsRepository delegate, c_2 completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.resumeLabel |= Integer.MIN_VALUE;
        // On every resume, null and false fill the leading parameters of getTabs, and the frame
        // itself goes last.
        Object out = delegate.getTabs(null, false, this);
        return out == a_2.COROUTINE_SUSPENDED
                ? out
                : new t(out);
    }
}
