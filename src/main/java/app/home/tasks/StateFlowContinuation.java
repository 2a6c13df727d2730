/*
 * Holds the suspended state of FeatureGatedPlayerController.fetchMetadata and provides three
 * String slots that nothing here writes. Resuming stores the result, sets the top bit of stateBits
 * and re-enters fetchMetadata with null arguments and this object.
 */
package app.home.tasks;

import app.continuation2.CoroutineContinuation;

public final class StateFlowContinuation extends CoroutineContinuation {
    public int stateBits;

    public Object result;

    public String key;

    public String tag;

    public String name;

    public final FeatureGatedPlayerController owner;

    public StateFlowContinuation(FeatureGatedPlayerController featureGatedPlayerController0, CoroutineContinuation coroutineContinuation0) {
        super(coroutineContinuation0);
        this.owner = featureGatedPlayerController0;
    }

    @Override  // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object object0) {
        this.result = object0;
        this.stateBits |= 0x80000000;
        return this.owner.fetchMetadata(null, null, null, this);
    }
}
