/*
 * Runs one of six TopicViewModel actions chosen by kind, and every branch returns Unit.a. Kinds 0
 * and 4 hand pi1.d0_2.C the viewModelScope and a new SwitchingSuspendTask, built with true or
 * false respectively. Kinds 2 and 3 both dismiss the dialog manager. Kind 1 passes a new
 * StateLambda(29) to updateState, and the default branch passes a new BookmarkQueryLambda(5).
 */
package feature.topic.compose;

import app.article.state.BookmarkQueryLambda;
import app.article.state.TopicViewModel;
import app.coroutine.SwitchingSuspendTask;
import app.dialog.AlertDialogController;
import app.podcasts.ui.StateLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionCallback implements Function0 {
    public final int kind;
    public final TopicViewModel viewModel;

    public ActionCallback(TopicViewModel topicViewModel, int i) {
        this.kind = i;
        this.viewModel = topicViewModel;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        TopicViewModel topicViewModel = this.viewModel;
        switch (i) {
            case 0:
                pi1.d0_2.C(topicViewModel.viewModelScope, null, null, new SwitchingSuspendTask(topicViewModel, true, null, 19), 3);
                return Unit.a;
            case 1:
                int i2 = TopicViewModel.defaultStability;
                topicViewModel.updateState(new StateLambda(29));
                return Unit.a;
            // alertDialogManager must be an AlertDialogController, or the cast throws
            // ClassCastException. Kinds 2 and 3 behave the same.
            case 2:
                ((AlertDialogController) topicViewModel.alertDialogManager).dismiss();
                return Unit.a;
            case 3:
                ((AlertDialogController) topicViewModel.alertDialogManager).dismiss();
                return Unit.a;
            case 4:
                pi1.d0_2.C(topicViewModel.viewModelScope, null, null, new SwitchingSuspendTask(topicViewModel, false, null, 19), 3);
                return Unit.a;
            // Any kind outside 0 to 4, negatives included, lands here.
            default:
                BookmarkQueryLambda bookmarkQueryLambda = new BookmarkQueryLambda(5);
                int i3 = TopicViewModel.defaultStability;
                topicViewModel.updateState(bookmarkQueryLambda);
                return Unit.a;
        }
    }
}
