/*
 * Stores the suspended state of ExploreViewModel.emitCollectedItems: the saved outline event, the
 * last result and a label. On resume, invokeSuspend keeps the result, sets the label's sign bit
 * and re-enters the method through access$emitCollectedItems, passing this object.
 */
package explore;

import app.content.feed.InsiderEvent;
import app.continuation2.CoroutineContinuation;

// Continuation for method: ExploreViewModel.emitCollectedItems
public final class EmitCollectedItemsContinuation extends CoroutineContinuation {
    public InsiderEvent outline;
    public Object result;
    public int label;
    public final ExploreViewModel owner;
    @Override
    public final Object invokeSuspend(Object result) { this.result = result; this.label |= Integer.MIN_VALUE; return ExploreViewModel.access$emitCollectedItems(owner, null, this); }

    public EmitCollectedItemsContinuation(ExploreViewModel owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

}
