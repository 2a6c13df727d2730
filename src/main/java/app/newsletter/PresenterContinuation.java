/*
 * Suspend-state holder for the owner's process call; the extra fields hold the source and
 * presenter values kept between resumptions.
 */
package app.newsletter;

import app.continuation2.CoroutineContinuation;
import app.source.Source;

public final class PresenterContinuation extends CoroutineContinuation {
    public Source source;
    public ConvivaConnector presenter;
    public Object result;
    public int label;
    public final FeatureFlags owner;

    public PresenterContinuation(FeatureFlags featureFlags, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = featureFlags;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Marks the state as resumed with the sign bit of label and re-enters process with null
        // arguments, which the re-entered call is left to replace from the stored state.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, null, this);
    }
}
