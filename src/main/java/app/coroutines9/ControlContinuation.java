/*
 * Holds the resume state of AudioPlayerAction.perform, with L$0 keeping an ArticleCardTitles
 * across a suspension. invokeSuspend records the result, sets the sign bit of label and calls
 * perform again, passing null and this continuation.
 */
package app.coroutines9;

import app.dispatch3.ArticleCardTitles;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ControlContinuation extends ContinuationImpl {
    public ArticleCardTitles L$0;
    public Object result;
    public int label;
    public final AudioPlayerAction this$0;

    public ControlContinuation(AudioPlayerAction audioPlayerAction, Continuation continuation) {
        super(continuation);
        this.this$0 = audioPlayerAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.perform(null, this);
    }
}
