/*
 * Holds syncPlaybackSetting's state between suspensions: the lock, the isFirstLoad flag, the last
 * result and the resume label.
 */
package app.continuelistening;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import alerts.AlertsConfigurationSuccess;

public final class LoadContinuation extends ContinuationImpl {
    public AlertsConfigurationSuccess lock;
    public boolean isFirstLoad;
    public Object result;
    public int resumeState;
    public final PodcastsFeedViewModel session;

    public LoadContinuation(PodcastsFeedViewModel podcastsFeedViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.session = podcastsFeedViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit leaves the label bits unchanged (for example, 2 becomes 0x80000002)
        // and marks the call as a resumption, following the Kotlin state-machine convention.
        this.resumeState |= Integer.MIN_VALUE;
        return PodcastsFeedViewModel.syncPlaybackSetting(this.session, false, this);
    }
}
