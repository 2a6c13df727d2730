/*
 * Resume object for PodcastsHomeViewModel.reloadAll. After saving the resumed value and setting
 * the top bit of label, it re-enters reloadAll with false and itself.
 */
package app.navigation4;

import podcastshome.PodcastsHomeCompanion;

public final class RefreshContinuation extends ff1.c_2 {
    public int label;
    public final PodcastsHomeViewModel owner;
    public Object result;

    public RefreshContinuation(PodcastsHomeViewModel podcastsHomeViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.owner = podcastsHomeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        PodcastsHomeCompanion companion = PodcastsHomeViewModel.Companion;
        return this.owner.reloadAll(false, this);
    }
}
