/*
 * Holds the resume state for emit on the filterIsInstance collector created in
 * SponsorshipAdViewModel.requestSponsorshipAds: result stores the value passed back in, and label
 * stores the point to continue from. invokeSuspend hands this object back to emit with a null
 * value and returns whatever emit returns, which may again be the suspension marker.
 */
package app.sponsorship;

import app.sponsorship.SponsorshipAdViewModel$requestSponsorshipAds$$inlined$filterIsInstance$1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SponsorshipAdViewModel$requestSponsorshipAds$$inlined$filterIsInstance$1 this$0;

    public StateCollectContinuation(SponsorshipAdViewModel$requestSponsorshipAds$$inlined$filterIsInstance$1 sponsorshipAdViewModel$requestSponsorshipAds$$inlined$filterIsInstance$1, Continuation continuation) {
        super(continuation);
        this.this$0 = sponsorshipAdViewModel$requestSponsorshipAds$$inlined$filterIsInstance$1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call below as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
