/*
 * Carries a suspended ExploreViewModel.publishScreen call across resumptions. It keeps the call's
 * event tracker, content info and navigation info alongside the last result and a label.
 * invokeSuspend stores the result, sets the label's sign bit and calls access$publishScreen again
 * with this continuation.
 */
package explore;

import analytics.info.ContentInfo2;
import analytics.info.NavigationInfo;

import app.continuation2.CoroutineContinuation;
import app.player.params.EventTracker;

// Continuation for method: ExploreViewModel.publishScreen
public final class PublishScreenContinuation extends CoroutineContinuation {
    public EventTracker request;
    public ContentInfo2 loader;
    public NavigationInfo page;
    public Object result;
    public int label;
    public final ExploreViewModel owner;
    @Override
    public final Object invokeSuspend(Object result) { this.result = result; this.label |= Integer.MIN_VALUE; return ExploreViewModel.access$publishScreen(owner, null, this); }

    public PublishScreenContinuation(ExploreViewModel owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

}
