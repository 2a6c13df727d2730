/*
 * Tracks one suspended emit call of the filter collector inside SponsorshipAdViewModel.requestAds:
 * result receives the resumed value, and label records where emit stopped. On resumption,
 * invokeSuspend calls emit again with this continuation and a null element, then returns its
 * result, so the caller sees either a value or another suspension.
 */
package app.sponsorship;

import app.sponsorship.SponsorshipAdViewModel$requestAds$1$invokeSuspend$$inlined$filter$1$1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SponsorshipAdViewModel$requestAds$1$invokeSuspend$$inlined$filter$1$1 this$0;

    public FlowCollectContinuation(SponsorshipAdViewModel$requestAds$1$invokeSuspend$$inlined$filter$1$1 sponsorshipAdViewModel$requestAds$1$invokeSuspend$$inlined$filter$1$1, Continuation continuation) {
        super(continuation);
        this.this$0 = sponsorshipAdViewModel$requestAds$1$invokeSuspend$$inlined$filter$1$1;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the call below as a resumption of this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
