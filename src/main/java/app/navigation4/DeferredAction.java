/*
 * Holds a view model plus one episode's id, title, season number and type, and when invoked as a
 * no-argument function it runs one of five follow-ups chosen by $r8$classId. The first three
 * variants close the alert dialog held in alertDialogManager before acting, so the dialog is
 * already gone when playback or the episode task begins. The last two leave the dialog alone and
 * hand a DownloadAction to handleAction instead.
 */
package app.navigation4;

import androidx.lifecycle.a1;
import app.dialog.AlertDialogController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import podcastshome.PodcastsHomeCompanion;

public final class DeferredAction implements Function0 {
    public final int $r8$classId;
    public final String $episodeId;
    public final String $episodeTitle;
    public final int $episodeType;
    public final int $seasonNumber;
    public final PodcastsHomeViewModel this$0;

    /**
     * The parameter order differs from the field order: the two ints are season number then
     * episode type, and the last int is the variant. For example, (vm, "e1", "T", 2, 1, 4) falls
     * to default and sends DownloadAction("e1", 2, 1, "T", true).
     */
    public DeferredAction(PodcastsHomeViewModel podcastsHomeViewModel, String str, String str2, int i, int i2, int i3) {
        this.$r8$classId = i3;
        this.this$0 = podcastsHomeViewModel;
        this.$episodeId = str;
        this.$episodeTitle = str2;
        this.$seasonNumber = i;
        this.$episodeType = i2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        PodcastsHomeViewModel podcastsHomeViewModel = this.this$0;
        Unit unit = null;
        // Every branch sets unit to Unit.INSTANCE, so the initial null is never returned.
        switch (i) {
            case 0:
                AlertDialogController alertDialogController = (AlertDialogController) podcastsHomeViewModel.alertDialogManager;
                alertDialogController.dismiss();
                // PlayEpisodeCoroutine gets the four episode values in field order, followed by a
                // null and a final 0.
                pi1.d0_2.C(a1.k(podcastsHomeViewModel), null, null, new PlayEpisodeCoroutine(podcastsHomeViewModel, this.$episodeId, this.$episodeTitle, this.$seasonNumber, this.$episodeType, null, 0), 3);
                unit = Unit.INSTANCE;
                break;
            case 1:
                AlertDialogController alertDialogController2 = (AlertDialogController) podcastsHomeViewModel.alertDialogManager;
                alertDialogController2.dismiss();
                // launchEpisodeTask takes the season number first, ahead of the id and the title.
                podcastsHomeViewModel.launchEpisodeTask(this.$seasonNumber, this.$episodeId, this.$episodeTitle, this.$episodeType);
                unit = Unit.INSTANCE;
                break;
            case 2:
                AlertDialogController alertDialogController3 = (AlertDialogController) podcastsHomeViewModel.alertDialogManager;
                alertDialogController3.dismiss();
                podcastsHomeViewModel.launchEpisodeAction(this.$episodeId, this.$seasonNumber, this.$episodeType, this.$episodeTitle, false);
                unit = Unit.INSTANCE;
                break;
            case 3:
                PodcastsHomeCompanion companion = PodcastsHomeViewModel.Companion;
                podcastsHomeViewModel.handleAction(new DownloadAction(this.$episodeId, this.$seasonNumber, this.$episodeType, this.$episodeTitle, false));
                unit = Unit.INSTANCE;
                break;
            // Any variant outside 0 to 3 lands here, so only the boolean true separates it from
            // case 3.
            default:
                PodcastsHomeCompanion companion2 = PodcastsHomeViewModel.Companion;
                podcastsHomeViewModel.handleAction(new DownloadAction(this.$episodeId, this.$seasonNumber, this.$episodeType, this.$episodeTitle, true));
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
