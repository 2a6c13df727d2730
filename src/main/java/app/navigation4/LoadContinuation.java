/*
 * Holds the state for resuming PodcastShowViewModel.loadPodcast. invokeSuspend stores the resumed
 * value, ORs Integer.MIN_VALUE into label and calls loadPodcast on the owner with null and this
 * object.
 */
package app.navigation4;

import app.podcast.AudioRecord;
import app.podcast.PodcastDetailHeaderColor;

public final class LoadContinuation extends ff1.c_2 {
    /**
     * The AudioRecord slot is not written anywhere in this class.
     */
    public AudioRecord L$0;
    public int label;
    public final PodcastShowViewModel owner;
    public Object result;

    public LoadContinuation(PodcastShowViewModel podcastShowViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.owner = podcastShowViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        PodcastDetailHeaderColor podcastDetailHeaderColor = PodcastShowViewModel.DARK_COLORS;
        return this.owner.loadPodcast(null, this);
    }
}
