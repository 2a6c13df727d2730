/*
 * Holds loadFeedSections' state between suspensions, which is just the last result and the resume
 * label.
 */
package app.continuelistening;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {
    public Object result;
    public int resumeState;
    public final PodcastsFeedViewModel viewModel;

    public ReloadContinuation(PodcastsFeedViewModel podcastsFeedViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = podcastsFeedViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit marks a resumption and leaves the label bits untouched.
        this.resumeState |= Integer.MIN_VALUE;
        return this.viewModel.loadFeedSections(this);
    }
}
