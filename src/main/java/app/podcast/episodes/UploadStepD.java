/*
 * Continuation frame for FeatureCoordinator.fetchNetworkResult, whose only argument is the frame
 * itself. A suspended outcome passes back unchanged, and any other value is wrapped in t.
 */
package app.podcast.episodes;

import app.dispatch11.FeatureCoordinator;
import bf1.t;
import coroutines.a_2;
import ff1.c_2;

public final class UploadStepD extends c_2 {
    public final FeatureCoordinator delegate;
    public Object result;
    public int resumeLabel;

    public UploadStepD(FeatureCoordinator delegate, c_2 completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // For example, a label of 1 becomes 0x80000001, and setting the bit again changes nothing.
        this.resumeLabel |= Integer.MIN_VALUE;
        Object out = delegate.fetchNetworkResult(this);
        return out == a_2.COROUTINE_SUSPENDED
                ? out
                : new t(out);
    }
}
