/*
 * Binds a PodcastsHomeViewModel to one of seven parameterless reactions picked by $r8$classId, and
 * each one produces Unit. Index 0 only closes the alert dialog. The other indices forward a fixed
 * action object or a ConfirmDeleteDialog to the view model without touching the dialog.
 */
package app.navigation4;

import app.dialog.AlertDialogController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IndexedAction implements Function0 {
    public final int $r8$classId;
    public final PodcastsHomeViewModel this$0;

    public IndexedAction(PodcastsHomeViewModel podcastsHomeViewModel, int i) {
        this.$r8$classId = i;
        this.this$0 = podcastsHomeViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.$r8$classId;
        PodcastsHomeViewModel podcastsHomeViewModel = this.this$0;
        // The null start is always replaced, because every branch assigns Unit.INSTANCE.
        Unit unit = null;
        switch (i) {
            case 0:
                AlertDialogController alertDialogController = (AlertDialogController) podcastsHomeViewModel.alertDialogManager;
                alertDialogController.dismiss();
                unit = Unit.INSTANCE;
                break;
            case 1:
                podcastsHomeViewModel.handleAction(EpisodeTeaserRubricData.INSTANCE);
                unit = Unit.INSTANCE;
                break;
            case 2:
                podcastsHomeViewModel.handleAction(CloseIconButtonInversePreviewParams.INSTANCE);
                unit = Unit.INSTANCE;
                break;
            case 3:
                podcastsHomeViewModel.handleAction(BookmarkToggleLambda.INSTANCE);
                unit = Unit.INSTANCE;
                break;
            case 4:
                // Index 4 is the only one that goes through dispatchAction rather than
                // handleAction.
                podcastsHomeViewModel.dispatchAction(PlayAction.INSTANCE);
                unit = Unit.INSTANCE;
                break;
            case 5:
                // Indices 5 and 6 differ only in confirmToDelete. Index 5 passes false, while 6
                // and any index above it pass true.
                ConfirmDeleteDialog confirmDeleteDialog = new ConfirmDeleteDialog(false);
                podcastsHomeViewModel.handleAction(confirmDeleteDialog);
                unit = Unit.INSTANCE;
                break;
            default:
                ConfirmDeleteDialog confirmDeleteDialog2 = new ConfirmDeleteDialog(true);
                podcastsHomeViewModel.handleAction(confirmDeleteDialog2);
                unit = Unit.INSTANCE;
                break;
        }
        return unit;
    }
}
