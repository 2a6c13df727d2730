/*
 * Continuation for AdsSession.awaitConfig that holds a session, the resume value and a step label,
 * and re-enters awaitConfig with itself after each resume.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.ads4.AdsSession;

public final class ProcessContinuation extends ContinuationImpl {
    public AdsSession savedSession;
    public Object result;
    public int label;
    public final AdsSession session;

    public ProcessContinuation(AdsSession session, ContinuationImpl continuation) {
        super(continuation);
        this.session = session;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Example: label 1 becomes 0x80000001 above, keeping the step index under the sign bit.
        return session.awaitConfig(this);
    }
}
