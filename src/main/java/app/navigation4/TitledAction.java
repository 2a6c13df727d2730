/*
 * Binds a PodcastShowViewModel and a path string to one of five reactions chosen by $r8$classId.
 * Three of them close the alert dialog first and then either refresh episodes or start a
 * PodcastActionCoroutine for the path. The other two leave the dialog alone and pass a
 * MobileDownloadWarningDialogResult2 carrying the path to handleAction. Every branch returns Unit.
 */
package app.navigation4;

import androidx.lifecycle.a1;
import app.dialog.AlertDialogController;
import app.podcast.PodcastDetailHeaderColor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TitledAction implements Function0 {
    public final int $r8$classId;
    public final String $path;
    public final PodcastShowViewModel this$0;

    public TitledAction(PodcastShowViewModel podcastShowViewModel, String str, int i) {
        this.$r8$classId = i;
        this.this$0 = podcastShowViewModel;
        this.$path = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit;
        int i = this.$r8$classId;
        String str = this.$path;
        PodcastShowViewModel podcastShowViewModel = this.this$0;
        switch (i) {
            case 0:
                AlertDialogController alertDialogController = (AlertDialogController) podcastShowViewModel.alertDialogManager;
                alertDialogController.dismiss();
                // Dismissal comes first, so the dialog is closed before refreshEpisodes is called
                // for the path.
                podcastShowViewModel.refreshEpisodes(str);
                unit = Unit.INSTANCE;
                break;
            case 1:
                AlertDialogController alertDialogController2 = (AlertDialogController) podcastShowViewModel.alertDialogManager;
                alertDialogController2.dismiss();
                // This variant and the default build the same PodcastActionCoroutine and differ
                // only in its last int: 3 here and 0 there.
                pi1.d0_2.C(a1.k(podcastShowViewModel), null, null, new PodcastActionCoroutine(podcastShowViewModel, str, null, 3), 3);
                unit = Unit.INSTANCE;
                break;
            case 2:
                PodcastDetailHeaderColor podcastDetailHeaderColor = PodcastShowViewModel.DARK_COLORS;
                // Cases 2 and 3 differ only in the boolean, false for 2 and true for 3, with the
                // path unchanged.
                podcastShowViewModel.handleAction(new MobileDownloadWarningDialogResult2(false, str));
                unit = Unit.INSTANCE;
                break;
            case 3:
                PodcastDetailHeaderColor podcastDetailHeaderColor2 = PodcastShowViewModel.DARK_COLORS;
                podcastShowViewModel.handleAction(new MobileDownloadWarningDialogResult2(true, str));
                unit = Unit.INSTANCE;
                break;
            // Index 4 and any higher index arrive here.
            default:
                AlertDialogController alertDialogController3 = (AlertDialogController) podcastShowViewModel.alertDialogManager;
                alertDialogController3.dismiss();
                pi1.d0_2.C(a1.k(podcastShowViewModel), null, null, new PodcastActionCoroutine(podcastShowViewModel, str, null, 0), 3);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
