/*
 * Resume object for PodcastsHomeViewModel.showDownloadDialog, which receives it as the last of
 * seven arguments. invokeSuspend stores the resumed value, sets label's sign bit, and re-enters
 * with null, false, two nulls and two zeros.
 */
package app.navigation4;

import podcastshome.PodcastsHomeCompanion;

public final class SaveContinuation extends ff1.c_2 {
    /**
     * The episode fields and isDownloadable are not assigned anywhere in this class.
     */
    public int episodeNumber;
    public String episodeTitle;
    public String episodeId;
    public boolean isDownloadable;
    public int label;
    public final PodcastsHomeViewModel owner;
    public int seasonNumber;
    public Object result;

    public SaveContinuation(PodcastsHomeViewModel podcastsHomeViewModel, ff1.c_2 continuation) {
        super(continuation);
        this.owner = podcastsHomeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        PodcastsHomeCompanion companion = PodcastsHomeViewModel.Companion;
        return this.owner.showDownloadDialog(null, false, null, null, 0, 0, this);
    }
}
