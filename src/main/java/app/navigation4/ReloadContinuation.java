/*
 * Resume object for PodcastsHomeViewModel.loadPodcastList. It keeps the resumed value in result,
 * marks label with its sign bit and calls loadPodcastList again on the owner with false and
 * itself.
 */
package app.navigation4;

import java.util.List;
import podcastshome.PodcastsHomeCompanion;

public final class ReloadContinuation extends ff1.c_2 {
    public boolean flag;
    /**
     * The items and flag fields are not written anywhere in this class.
     */
    public List items;
    public int label;
    public final PodcastsHomeViewModel owner;
    public Object result;

    public ReloadContinuation(PodcastsHomeViewModel podcastsHomeViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.owner = podcastsHomeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        PodcastsHomeCompanion companion = PodcastsHomeViewModel.Companion;
        return this.owner.loadPodcastList(false, this);
    }
}
