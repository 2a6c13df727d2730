/*
 * Carries the suspended state of DispatchHolder.handleEvent, holding a ContextMenuItems value in
 * L$0 across a suspension.
 */
package audio.playback.history;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.dispatch22.DispatchHolder;

public final class HandleEventContinuation extends ContinuationImpl {
    public ContextMenuItems L$0;
    public Object result;
    public int label;
    public final DispatchHolder this$0;

    public HandleEventContinuation(DispatchHolder holder, Continuation continuation) {
        super(continuation);
        this.this$0 = holder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Re-entry passes null as the event argument, so only the fields on this object carry
        // state into the resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.handleEvent(null, this);
    }
}
