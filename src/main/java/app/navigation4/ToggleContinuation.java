/*
 * Resume object for PodcastShowViewModel.loadEpisodePages. It keeps the resumed value, sets
 * label's sign bit and calls loadEpisodePages on the owner with false, false and itself.
 */
package app.navigation4;

import app.podcast.PodcastDetailHeaderColor;

public final class ToggleContinuation extends ff1.c_2 {
    /**
     * forceRefresh and notifyChanges are not written anywhere in this class.
     */
    public boolean forceRefresh;
    public int label;
    public boolean notifyChanges;
    public final PodcastShowViewModel owner;
    public Object result;

    public ToggleContinuation(PodcastShowViewModel podcastShowViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.owner = podcastShowViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        PodcastDetailHeaderColor podcastDetailHeaderColor = PodcastShowViewModel.DARK_COLORS;
        return this.owner.loadEpisodePages(false, false, this);
    }
}
