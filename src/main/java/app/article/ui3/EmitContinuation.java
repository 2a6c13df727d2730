/*
 * Holds the result and label of VideoAutoplayCollector.emit while it is suspended. Resuming sets
 * the label's sign bit and calls emit on the owner again, with a null value and this continuation.
 */
package app.article.ui3;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import ui.videoautoplay.VideoAutoplayCollector;

public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final VideoAutoplayCollector owner;

    public EmitContinuation(VideoAutoplayCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
