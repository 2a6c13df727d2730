/*
 * Maps a variant number to one action on a TopicViewModel. Variants 0 and 4 dispatch actions, and
 * variants 1 and 2 close the alert dialog. Variant 3 and every other value launch
 * StateMachineSuspendLambda in the view model's scope. Those two launches differ only in the
 * boolean they pass: false for 3 and true otherwise.
 */
package app.topic2;

import feature.podcasts.compose.ActionDispatcher;
import app.dialog.AlertDialogManager;
import launcher.CoroutineLauncher;
import app.home.StateMachineSuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TopicCommandRunnable implements Function0 {
    /**
     * Values outside 0 to 4 take the default branch, which launches with the flag set to true.
     */
    public final int variant;
    public final TopicViewModel viewModel;

    public TopicCommandRunnable(TopicViewModel topicViewModel, int i) {
        this.variant = i;
        this.viewModel = topicViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.variant;
        TopicViewModel topicViewModel = this.viewModel;
        switch (i) {
            case 0:
                int i2 = TopicViewModel.$stable;
                topicViewModel.dispatch(new ActionDispatcher(11));
                return Unit.INSTANCE;
            case 1:
                ((AlertDialogManager) topicViewModel.alertDialogManager).dismiss();
                return Unit.INSTANCE;
            case 2:
                ((AlertDialogManager) topicViewModel.alertDialogManager).dismiss();
                return Unit.INSTANCE;
            case 3:
                // The launch returns at once, so invoke finishes before the lambda's work does.
                CoroutineLauncher.launch$default(topicViewModel.scope, null, null, new StateMachineSuspendLambda(topicViewModel, false, null, 12), 3);
                return Unit.INSTANCE;
            case 4:
                ActionDispatcher actionDispatcher = new ActionDispatcher(17);
                int i3 = TopicViewModel.$stable;
                topicViewModel.dispatch(actionDispatcher);
                return Unit.INSTANCE;
            default:
                CoroutineLauncher.launch$default(topicViewModel.scope, null, null, new StateMachineSuspendLambda(topicViewModel, true, null, 12), 3);
                return Unit.INSTANCE;
        }
    }
}
