/*
 * Keeps the suspended state of AdsSession.refreshSession, storing each resume value and label
 * before calling refreshSession again with this object.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.ads4.AdsSession;

public final class ReadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AdsSession session;

    public ReadContinuation(AdsSession session, ContinuationImpl continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Example: a label of 2 is now 0x80000002, so the step bits remain readable.
        return session.refreshSession(null, this);
    }
}
