/*
 * Suspended state for ActionCallback.invoke: on resume the incoming object goes into result rather
 * than value, label gets its sign bit set, and invoke is called again on machine with only this
 * continuation.
 */
package app.sessions;

import app.continuation2.CoroutineContinuation;

import semaphore.Waiter;

/**
 * State machine continuation for {@link ActionCallback#invoke}.
 */
public final class SuspendStateOne extends CoroutineContinuation {
    public final ActionCallback machine;
    public Object         value;
    public Waiter         parent;
    public Object         result;
    public int            label;

    public SuspendStateOne(ActionCallback initial, CoroutineContinuation parent) {
        super(parent);
        this.machine = initial;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.machine.invoke(this);
    }
}
