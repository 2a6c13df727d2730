/*
 * Resume object for PodcastShowViewModel.fetchPodcast. It saves the resumed value, sets label's
 * sign bit and calls fetchPodcast on this$0 with false and itself.
 */
package app.navigation4;

import app.podcast.AudioMetadata;

public final class RetryContinuation extends ff1.c_2 {
    public boolean flag;
    public int label;
    /**
     * showViewModel, metadata and flag are not assigned here; the constructor fixes only this$0.
     */
    public PodcastShowViewModel showViewModel;
    public final PodcastShowViewModel this$0;
    public AudioMetadata metadata;
    public Object result;

    public RetryContinuation(PodcastShowViewModel podcastShowViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.this$0 = podcastShowViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        PodcastShowViewModel podcastShowViewModel = this.this$0;
        return podcastShowViewModel.fetchPodcast(false, this);
    }
}
