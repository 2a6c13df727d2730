/*
 * Holds handleError's state between suspensions: the isRefreshing flag, the DisplayError, the last
 * result and the resume label.
 */
package app.continuelistening;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.error.DisplayError;

public final class RefreshContinuation extends ContinuationImpl {
    public boolean isRefreshing;
    public DisplayError session;
    public Object result;
    public int resumeState;
    public final PodcastsFeedViewModel viewModel;

    public RefreshContinuation(PodcastsFeedViewModel podcastsFeedViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = podcastsFeedViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit marks a resumption and keeps the label bits; handleError is then re-entered
        // with a null first argument and this continuation.
        this.resumeState |= Integer.MIN_VALUE;
        return this.viewModel.handleError(null, this);
    }
}
