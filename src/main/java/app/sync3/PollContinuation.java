/*
 * Suspension frame for AdsSession.prepareAds: it keeps the resume value and label and re-enters
 * prepareAds with this object whenever the coroutine resumes.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.ads4.AdsSession;

public final class PollContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AdsSession session;

    public PollContinuation(AdsSession session, ContinuationImpl continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Example: label 1 becomes 0x80000001, so the step survives under the resume flag.
        return session.prepareAds(this);
    }
}
