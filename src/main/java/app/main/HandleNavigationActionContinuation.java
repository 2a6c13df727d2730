/*
 * Saves the suspended state of MainActivityViewModel.handleNavigationAction and, when resumed,
 * stores the result and calls back into it with this frame.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandleNavigationActionContinuation extends ContinuationImpl {
    public int label;
    public final MainActivityViewModel owner;
    public Object value;

    public HandleNavigationActionContinuation(MainActivityViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // The sign bit marks the label as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return MainActivityViewModel.handleNavigationAction(this.owner, null, this);
    }
}
