/*
 * Continuation frame for HomeTabsRepository.loadCachedTabs. It stores the resumed value, flags its
 * label and calls the repository again with itself.
 */
package app.sync4;

import ff1.c_2;

public final class SyncStepB extends c_2 {
    public final HomeTabsRepository delegate;
    public Object result;
    public int resumeLabel;

    public SyncStepB(HomeTabsRepository delegate, c_2 completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the sign bit; the lower bits of resumeLabel are left as they were.
        this.resumeLabel |= Integer.MIN_VALUE;
        // tail call: propagate the coroutine's own result (CoroutineSingletons or value), unwrapped
        return delegate.loadCachedTabs(this);
    }
}
