/*
 * Carries refreshConsentState on a TaggedDispatcher across suspension. On resume it stores the
 * result, sets the top bit of state and calls refreshConsentState(false, this) again.
 */
package coroutines2;

import app.ads4.TaggedDispatcher;

public final class FxSuspendContinuation extends ff1.c_2 {
    public Object result;
    public int state;
    public final TaggedDispatcher dispatcher;
    public boolean flag;

    public FxSuspendContinuation(TaggedDispatcher taggedDispatcher, ff1.c_2 continuation) {
        super(continuation);
        this.dispatcher = taggedDispatcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return dispatcher.refreshConsentState(false, this);
    }
}
