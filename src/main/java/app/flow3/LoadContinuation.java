/*
 * Keeps the suspended state of FeaturedPodcast.load; on resume it saves the result, marks state as
 * resumed and re-enters load with itself as the continuation.
 */
package app.flow3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {

    public final FeaturedPodcast outer;
    public int state;

    public Object result;

    public LoadContinuation(FeaturedPodcast outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Set the sign bit so the outer method knows it is being resumed.
        this.state |= 0x80000000;
        return this.outer.load(this);
    }


}
