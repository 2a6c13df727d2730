/*
 * Continuation for InvocationManager.forwardEvent. It keeps a playback state and a second, mutable
 * manager reference beside the final owner, and each resume calls forwardEvent again on the owner.
 */
package app.analytics2;

import kotlin.coroutines.Continuation;
import app.continuation2.CoroutineContinuation;
import app.misc.InvocationManager;
import app.playback4.PlaybackState2;

public final class ResumableValidate
        extends CoroutineContinuation {
    public PlaybackState2 state;
    public Object result;
    public int label;
    public InvocationManager manager;
    public final InvocationManager owner;

    public ResumableValidate(InvocationManager owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= -2147483648;
        return owner.forwardEvent(null, this);
    }
}
