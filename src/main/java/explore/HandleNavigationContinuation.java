/*
 * Stores the suspended state of ExploreViewModel.handleNavigation: the saved video event, the last
 * result and a label. On resume, invokeSuspend keeps the result, sets the label's sign bit and
 * re-enters the method through access$handleNavigation, passing this object.
 */
package explore;

import app.content.feed.VerticalVideoEvent;
import app.continuation2.CoroutineContinuation;

// Continuation for method: ExploreViewModel.handleNavigation
public final class HandleNavigationContinuation extends CoroutineContinuation {
    public VerticalVideoEvent state;
    public Object result;
    public int label;
    public final ExploreViewModel owner;
    @Override
    public final Object invokeSuspend(Object result) { this.result = result; this.label |= Integer.MIN_VALUE; return ExploreViewModel.access$handleNavigation(owner, null, this); }

    public HandleNavigationContinuation(ExploreViewModel owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

}
