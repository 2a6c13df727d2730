/*
 * Resumes PodcastsHomeViewModel.buildPodcastsState. It saves the resumed value, sets label's sign
 * bit and re-enters that method on the owner.
 */
package app.navigation4;

import podcastshome.PodcastsHomeCompanion;

public final class UpdateContinuation extends ff1.c_2 {
    public int label;
    public final PodcastsHomeViewModel owner;
    public Object result;

    public UpdateContinuation(PodcastsHomeViewModel podcastsHomeViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.owner = podcastsHomeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        PodcastsHomeCompanion companion = PodcastsHomeViewModel.Companion;
        // Unlike its sibling resume objects, this one passes itself as the first argument,
        // followed by two nulls.
        return this.owner.buildPodcastsState(this, null, null);
    }
}
