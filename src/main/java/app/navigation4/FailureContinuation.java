/*
 * Resumes PodcastsHomeViewModel.handleLoadError by saving the resumed value, setting label's sign
 * bit and calling handleLoadError on the owner with null and this object.
 */
package app.navigation4;

import podcastshome.PodcastsHomeCompanion;

public final class FailureContinuation extends ff1.c_2 {
    public int label;
    public final PodcastsHomeViewModel owner;
    /**
     * The throwable slot is not assigned anywhere in this class.
     */
    public Throwable throwable;
    public Object result;

    public FailureContinuation(PodcastsHomeViewModel podcastsHomeViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.owner = podcastsHomeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        PodcastsHomeCompanion companion = PodcastsHomeViewModel.Companion;
        return this.owner.handleLoadError(null, this);
    }
}
