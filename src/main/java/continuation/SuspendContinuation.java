/*
 * Keeps the label, the last result and a collector for a suspended call to
 * EventHandlerAdapter.dispatchCoroutine, and re-enters that method when resumed.
 */
package continuation;

import ff1.c_2;

import flow.i_2;

import app.ads4.EventHandlerAdapter;

// Continuation state for EventHandlerAdapter.dispatchCoroutine.
public final class SuspendContinuation extends c_2 {

    public int label;

    public final EventHandlerAdapter owner;

    public Object result;

    public i_2 collector;

    public SuspendContinuation(EventHandlerAdapter owner, c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit makes label negative each time dispatchCoroutine is re-entered from
        // here, and leaves the other bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.dispatchCoroutine(this);
    }
}
