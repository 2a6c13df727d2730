/*
 * Resume object for PodcastShowViewModel.requestAds. It stores the resumed value, sets label's
 * sign bit and re-enters requestAds on the owner with null, false, null and itself.
 */
package app.navigation4;

import app.podcast.PodcastDetailHeaderColor;

public final class SwitchContinuation extends ff1.c_2 {
    /**
     * catchUp and episodeType are not written anywhere in this class.
     */
    public boolean catchUp;
    public String episodeType;
    public int label;
    public final PodcastShowViewModel owner;
    public Object result;

    public SwitchContinuation(PodcastShowViewModel podcastShowViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.owner = podcastShowViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        PodcastDetailHeaderColor podcastDetailHeaderColor = PodcastShowViewModel.DARK_COLORS;
        return this.owner.requestAds(null, false, null, this);
    }
}
