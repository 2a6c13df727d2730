/*
 * Suspension frame for AdsSession.ensureConsent that records the resume value and label, then
 * calls ensureConsent again with this object as the continuation.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.ads4.AdsSession;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AdsSession session;

    public LoadContinuation(AdsSession session, ContinuationImpl continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Null fills the first argument; this instance carries label and result into the next
        // step.
        return session.ensureConsent(null, this);
    }
}
