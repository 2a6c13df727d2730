/*
 * Saves what SponsorshipAdViewModel.loadAdSponsorship needs across a suspension: the request,
 * slot, target, a string and a map in L$0 to L$4, plus the resumed result and the label of the
 * resume point. invokeSuspend re-enters loadAdSponsorship with this object and null arguments.
 */
package app.sponsorship;

import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import slots.AdSlot;

public final class SponsorshipRequestContinuation extends ContinuationImpl {
    public SponsorshipAdRequest L$0;
    public AdSlot L$1;
    public SponsorshipAdTarget L$2;
    public String L$3;
    public Map L$4;
    public Object result;
    public int label;
    public final SponsorshipAdViewModel this$0;

    public SponsorshipRequestContinuation(SponsorshipAdViewModel sponsorshipAdViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = sponsorshipAdViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call below as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return SponsorshipAdViewModel.loadAdSponsorship(this.this$0, null, null, null, this);
    }
}
