/*
 * A no-argument callback on PodcastHomeViewModel that carries an episode's title, URL, page index
 * and count, with kind choosing what runs. Kinds 0 to 2 dismiss the alert dialog and then start a
 * download job, an episode job or an episode selection. Kind 3 and higher kinds send
 * MobileDownloadWarningDialogResult2, with the flag set to false for 3 and true otherwise.
 */
package app.navigation2;

import androidx.lifecycle.ViewModelKt;
import app.dialog.AlertDialogManager;
import app.error.DisplayError;
import coroutinecore.CoroutineLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReaderActionRunner implements Function0 {

    public final PodcastHomeViewModel viewModel;
    public final String title;
    public final String url;
    public final int pageIndex;
    public final int count;
    /**
     * 0 launches EpisodeDownloadJob, 1 calls launchEpisodeJob, 2 calls launchEpisodeSelection, 3
     * sends a warning result with false, and any other value sends one with true.
     */
    public final int kind;

    public ReaderActionRunner(PodcastHomeViewModel viewModel, String title, String url, int pageIndex, int count, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.title = title;
        this.url = url;
        this.pageIndex = pageIndex;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                PodcastHomeViewModel model = this.viewModel;
                ((AlertDialogManager) model.alertDialogManager).dismiss();
                // The job runs in the view-model scope and receives every stored field.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(model), null, null, new EpisodeDownloadJob(model, title, url, pageIndex, count, null, 0), 3);
                return Unit.INSTANCE;
            }
            case 1: {
                PodcastHomeViewModel model = this.viewModel;
                ((AlertDialogManager) model.alertDialogManager).dismiss();
                // The arguments are passed in the order pageIndex, title, url, count, which
                // differs from the constructor's order.
                model.launchEpisodeJob(pageIndex, title, url, count);
                return Unit.INSTANCE;
            }
            case 2: {
                PodcastHomeViewModel model = this.viewModel;
                ((AlertDialogManager) model.alertDialogManager).dismiss();
                // The arguments are passed as title, pageIndex, count, url, with the trailing flag
                // fixed to false.
                model.launchEpisodeSelection(title, pageIndex, count, url, false);
                return Unit.INSTANCE;
            }
            case 3: {
                DisplayError defaultState = PodcastHomeViewModel.defaultState;
                PodcastHomeViewModel model = this.viewModel;
                // No dialog is dismissed here; the user's choice only travels on as an action.
                model.sendAction(new MobileDownloadWarningDialogResult2(title, pageIndex, count, url, false));
                return Unit.INSTANCE;
            }
            default: {
                DisplayError defaultState = PodcastHomeViewModel.defaultState;
                PodcastHomeViewModel model = this.viewModel;
                // Any kind that is not 0 to 3 lands here and sends the result with the flag set to
                // true.
                model.sendAction(new MobileDownloadWarningDialogResult2(title, pageIndex, count, url, true));
                return Unit.INSTANCE;
            }
        }
    }
}
