/*
 * A no-argument callback bound to a PodcastShowViewModel and a title, with kind choosing the
 * action it runs. Some kinds dismiss the current alert dialog and then load the article or launch
 * a PodcastEpisodeAction coroutine. Kinds 2 and 3 instead send a MobileDownloadWarningDialogResult
 * carrying false or true. Each call returns Unit.
 */
package app.navigation2;

import androidx.lifecycle.ViewModelKt;
import app.dialog.AlertDialogManager;
import coroutinecore.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ReaderActionFunction implements Function0 {

    public final PodcastShowViewModel viewModel;
    public final String title;
    /**
     * Chooses the branch: 0 loads the article, 1 launches action mode 3, 2 and 3 send a warning
     * result, and any other value launches action mode 0.
     */
    public final int kind;

    public ReaderActionFunction(PodcastShowViewModel viewModel, String title, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.title = title;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                PodcastShowViewModel model = viewModel;
                AlertDialogManager alertDialogManager = (AlertDialogManager) model.alertDialogManager;
                alertDialogManager.dismiss();
                // The dialog is dismissed before loading starts, so it is not left on screen while
                // the title loads.
                model.loadArticle(title);
                return Unit.INSTANCE;
            }
            case 1: {
                PodcastShowViewModel model = viewModel;
                AlertDialogManager alertDialogManager2 = (AlertDialogManager) model.alertDialogManager;
                alertDialogManager2.dismiss();

                CoroutineScope scope = ViewModelKt.getViewModelScope(model);
                // The coroutine is launched in the view-model scope, so its lifetime follows that
                // scope.
                PodcastEpisodeAction action = new PodcastEpisodeAction(model, title, null, 3);
                CoroutineLauncher.launch(scope, null, null, action, 3);
                return Unit.INSTANCE;
            }
            case 2: {
                // Kinds 2 and 3 do not dismiss the dialog here; they only report the user's choice
                // through sendAction.
                MobileDownloadWarningDialogResult action = new MobileDownloadWarningDialogResult(false, title);
                viewModel.sendAction(action);
                return Unit.INSTANCE;
            }
            case 3: {
                MobileDownloadWarningDialogResult action = new MobileDownloadWarningDialogResult(true, title);
                viewModel.sendAction(action);
                return Unit.INSTANCE;
            }
            // Covers every kind above 3 and every negative kind, which launches
            // PodcastEpisodeAction with mode 0 instead of 3.
            default: {
                PodcastShowViewModel model = viewModel;
                AlertDialogManager alertDialogManager3 = (AlertDialogManager) model.alertDialogManager;
                alertDialogManager3.dismiss();

                CoroutineScope scope = ViewModelKt.getViewModelScope(model);
                PodcastEpisodeAction action = new PodcastEpisodeAction(model, title, null, 0);
                CoroutineLauncher.launch(scope, null, null, action, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
