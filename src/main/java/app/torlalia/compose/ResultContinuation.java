/*
 * Continuation for FeatureFlags.load: when resumed it stores the delivered result, marks the label
 * and re-enters load with itself to carry on the suspended call.
 */
package app.torlalia.compose;

public final class ResultContinuation extends ff1.c_2 {
    public Object result;
    public int labelBits;
    public final FeatureFlags owner;

    public ResultContinuation(FeatureFlags featureFlags, ff1.c_2 continuation) {
        super(continuation);
        this.owner = featureFlags;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as resumed
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
