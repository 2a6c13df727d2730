/*
 * Binds a PodcastShowViewModel to one of five parameterless reactions chosen by $r8$classId. Two
 * of them send Action2 effects, one closes the alert dialog, and two pass an action to
 * handleAction. Each one returns Unit.
 */
package app.navigation4;

import actions.Action2;
import app.dialog.AlertDialogController;
import app.podcast.PodcastDetailHeaderColor;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedAction2 implements Function0 {
    public final int $r8$classId;
    public final PodcastShowViewModel this$0;

    public IndexedAction2(PodcastShowViewModel podcastShowViewModel, int i) {
        this.$r8$classId = i;
        this.this$0 = podcastShowViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        Unit unit = null;
        PodcastShowViewModel podcastShowViewModel = this.this$0;
        switch (i) {
            case 0:
                PodcastDetailHeaderColor podcastDetailHeaderColor = PodcastShowViewModel.DARK_COLORS;
                // sendEffect is called before handleAction, so the effect is issued first.
                podcastShowViewModel.sendEffect(new Action2(25));
                podcastShowViewModel.handleAction(AppComponent.INSTANCE);
                unit = Unit.INSTANCE;
                break;
            case 1:
                PodcastDetailHeaderColor podcastDetailHeaderColor2 = PodcastShowViewModel.DARK_COLORS;
                // Index 1 sends Action2(24) on its own, with no follow-up action.
                podcastShowViewModel.sendEffect(new Action2(24));
                unit = Unit.INSTANCE;
                break;
            case 2:
                AlertDialogController alertDialogController = (AlertDialogController) podcastShowViewModel.alertDialogManager;
                alertDialogController.dismiss();
                unit = Unit.INSTANCE;
                break;
            case 3:
                podcastShowViewModel.handleAction(BaseFeatureGate.INSTANCE);
                unit = Unit.INSTANCE;
                break;
            // Index 4 and any higher index send CloseDeleteDownloadDialog with confirmToDelete set
            // to true; no variant here sends false.
            default:
                podcastShowViewModel.handleAction(new CloseDeleteDownloadDialog(true));
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
