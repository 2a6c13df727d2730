/*
 * Holds the resume state of SponsorshipAdViewModel.collectAdResults: result keeps the value
 * delivered on resumption, and label keeps the resume point. invokeSuspend calls collectAdResults
 * with null for its four other arguments and returns whatever the call returns.
 */
package app.sponsorship;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SponsorshipContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SponsorshipAdViewModel this$0;

    public SponsorshipContinuation(SponsorshipAdViewModel sponsorshipAdViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = sponsorshipAdViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call below as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return SponsorshipAdViewModel.collectAdResults(this.this$0, null, null, null, null, this);
    }
}
