/*
 * Resumes StateOwner.resume: invokeSuspend stores the result in value, ORs the sign bit into label
 * and calls resume on borrowed again with a null first argument and this object.
 */
package app.sessions;

import app.continuation2.CoroutineContinuation;

/**
 * State machine continuation for {@link StateOwner#resume}.
 */
public final class SuspendStateThree extends CoroutineContinuation {
    public final StateOwner borrowed;
    public int        label;
    public Object     value;

    public SuspendStateThree(StateOwner holder, CoroutineContinuation borrower) {
        super(borrower);
        this.borrowed = holder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.borrowed.resume(null, this);
    }
}
