/*
 * Continuation frame that resumes through the static FeatureCoordinator.awaitFirstResult. It
 * returns the suspension marker untouched and wraps any other result in t.
 */
package app.podcast.episodes;

import app.dispatch11.FeatureCoordinator;
import bf1.t;
import coroutines.a_2;
import ff1.c_2;

public final class UploadStepE extends c_2 {
    public final FeatureCoordinator delegate;
    public Object result;
    public int resumeLabel;

    public UploadStepE(FeatureCoordinator delegate, c_2 completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.resumeLabel |= Integer.MIN_VALUE;
        // This is a static call, so delegate is passed as an ordinary argument along with the
        // frame rather than used as the receiver.
        Object out = FeatureCoordinator.awaitFirstResult(delegate, this);
        return out == a_2.COROUTINE_SUSPENDED
                ? out
                : new t(out);
    }
}
