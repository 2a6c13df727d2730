/*
 * Continuation frame for FeatureCoordinator.fetchFirstCategoryItem. It stores the resumed value,
 * sets the sign bit of resumeLabel, and returns the coordinator's result with no wrapping.
 */
package app.podcast.episodes;

import app.dispatch11.FeatureCoordinator;
import ff1.c_2;

public final class UploadStepF extends c_2 {
    public final FeatureCoordinator delegate;
    public Object result;
    public int resumeLabel;

    public UploadStepF(FeatureCoordinator delegate, c_2 completion) {
        super(completion);
        this.delegate = delegate;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.resumeLabel |= Integer.MIN_VALUE;
        Object out = delegate.fetchFirstCategoryItem(this);
        // tail call: propagate the coroutine's own result (CoroutineSingletons or value), unwrapped
        return out;
    }
}
