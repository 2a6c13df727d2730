/*
 * Resume state for MultiPurposeHelper.getFrontdoorUrl: invokeSuspend saves the result, ORs the
 * sign bit into label, and calls getFrontdoorUrl again with a null first argument and itself.
 */
package app.entitlement.iap;

import app.continuation2.CoroutineContinuation;
import app.core3.MultiPurposeHelper;

public final class LookupContinuation extends CoroutineContinuation {
    /**
     * A string slot that getFrontdoorUrl can keep across a suspension; it starts null.
     */
    public String key;
    public Object result;
    public int label;
    public final MultiPurposeHelper helper;

    public LookupContinuation(MultiPurposeHelper multiPurposeHelper, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.helper = multiPurposeHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.helper.getFrontdoorUrl(null, this);
    }
}
