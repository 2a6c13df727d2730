/*
 * Resume object for PodcastShowViewModel.handleEpisodeLoaded. It records the resumed value, sets
 * label's top bit and calls handleEpisodeLoaded on the owner with null and itself.
 */
package app.navigation4;

import app.podcast.AudioRecord;

public final class ResetContinuation extends ff1.c_2 {
    public int label;
    public final PodcastShowViewModel owner;
    public AudioRecord record;
    public Object result;

    public ResetContinuation(PodcastShowViewModel podcastShowViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.owner = podcastShowViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleEpisodeLoaded(null, this);
    }
}
