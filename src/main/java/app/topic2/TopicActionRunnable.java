/*
 * Maps a variant number to one action on a TopicFollowViewModel, to run as a no-argument callback.
 * Variants 0 and 2 only close the alert dialog. Variant 1 closes it and then starts
 * ConvivaConnector mode 0 in the view model's scope. Variant 3 dispatches an action and then
 * starts ConvivaConnector mode 1. Any other value dispatches a different action. Every branch
 * returns Unit.
 */
package app.topic2;

import feature.podcasts.compose.ActionDispatcher;
import app.dialog.AlertDialogManager;
import launcher.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TopicActionRunnable implements Function0 {
    /**
     * Picks the branch in invoke. Values other than 0 to 3 all fall to the default branch.
     */
    public final int variant;
    public final TopicFollowViewModel viewModel;

    public TopicActionRunnable(TopicFollowViewModel topicFollowViewModel, int i) {
        this.variant = i;
        this.viewModel = topicFollowViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        TopicFollowViewModel topicFollowViewModel = this.viewModel;
        switch (i) {
            case 0:
                ((AlertDialogManager) topicFollowViewModel.alertDialogManager).dismiss();
                return Unit.INSTANCE;
            case 1:
                ((AlertDialogManager) topicFollowViewModel.alertDialogManager).dismiss();
                // The dialog is dismissed before the coroutine is launched, so the launch never
                // runs while this dialog is still shown.
                CoroutineLauncher.launch$default(topicFollowViewModel.scope, null, null, new ConvivaConnector(topicFollowViewModel, null, 0), 3);
                return Unit.INSTANCE;
            case 2:
                ((AlertDialogManager) topicFollowViewModel.alertDialogManager).dismiss();
                return Unit.INSTANCE;
            case 3:
                int i2 = TopicFollowViewModel.$stable;
                // Dispatch is called before the launch below, so the action is handed to the view
                // model first.
                topicFollowViewModel.dispatch(new ActionDispatcher(6));
                CoroutineLauncher.launch$default(topicFollowViewModel.scope, null, null, new ConvivaConnector(topicFollowViewModel, null, 1), 3);
                return Unit.INSTANCE;
            default:
                int i3 = TopicFollowViewModel.$stable;
                topicFollowViewModel.dispatch(new ActionDispatcher(5));
                return Unit.INSTANCE;
        }
    }
}
