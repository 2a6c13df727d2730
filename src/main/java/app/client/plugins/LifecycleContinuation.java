/*
 * Continuation that stores the value it is resumed with in result, then re-enters
 * VideoHomeViewModel.process with null and itself.
 */
package app.client.plugins;

public final class LifecycleContinuation extends ff1.c_2 {

    public Object result;
    public int label;
    public final VideoHomeViewModel owner;

    public LifecycleContinuation(VideoHomeViewModel owner, ff1.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the lower label bits
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
