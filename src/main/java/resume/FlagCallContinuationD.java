/*
 * Saved state for a suspended Delegate.refreshAsync call. Resuming records the result, marks label
 * and calls refreshAsync again with false and itself.
 */
package resume;

import app.bridge2.Delegate;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagCallContinuationD extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * The target whose refreshAsync suspended; set once at construction.
     */
    public final Delegate delegate;

    public FlagCallContinuationD(Delegate delegate, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.refreshAsync(false, this);
    }
}
