/*
 * Keeps the suspended state of MultiRoleComponent.doGet: L$0 keeps the SponsorshipAdRequest across
 * the suspension, result keeps the resumed value and label keeps the resume point. On resumption,
 * invokeSuspend calls doGet again with this object and a null request.
 */
package app.sponsorship;

import app.components.MultiRoleComponent;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceContinuation extends ContinuationImpl {
    public SponsorshipAdRequest L$0;
    public Object result;
    public int label;
    public final MultiRoleComponent this$0;

    public SourceContinuation(MultiRoleComponent multiRoleComponent, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = multiRoleComponent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call below as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.doGet(null, this);
    }
}
