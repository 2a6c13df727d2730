/*
 * Stores the state of a suspended fetch on AuthDebugIapsScreenKt. When resumed, it records the
 * result, flags the resumption in label and calls fetch again with itself, so fetch carries on.
 */
package app.serialization3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    /**
     * Owner reference kept across the suspension point.
     */
    public AuthDebugIapsScreenKt savedOwner;
    public Object result;
    public int label;
    public final AuthDebugIapsScreenKt owner;

    public LoadContinuation(AuthDebugIapsScreenKt authDebugIapsScreenKt, ContinuationImpl completion) {
        super(completion);
        this.owner = authDebugIapsScreenKt;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended fetch.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(this);
    }
}
