/*
 * Resume point for AppServices.compute: it stores the value, flags the label and calls compute
 * with two nulls and false. A COROUTINE_SUSPENDED marker is returned unchanged; any other value is
 * wrapped in a new t.
 */
package app.coroutine3;

import bf1.t;

public final class ValueContinuation extends ff1.c_2 {
    public Object result;
    public int resumeLabel;

    public ValueContinuation(final AppServices owner, ff1.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // sign bit tells the suspend function that it is being resumed
        this.resumeLabel |= Integer.MIN_VALUE;
        value = this.owner.compute(null, null, false, this);
        return value == ef1.a_2.COROUTINE_SUSPENDED ? value : new t(value);
    }

    public final AppServices owner;
}
