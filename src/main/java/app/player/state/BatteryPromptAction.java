/*
 * Handles the two buttons of the battery restriction prompt for LargePlayerViewModel: id 0 cancels
 * and any other id goes to settings. Both paths first close the alert dialog, then record a
 * PromptActionEvent tagged with the given analytic action.
 */
package app.player.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import analytics.AnalyticAction;
import tracking.PromptActionEvent;

public final class BatteryPromptAction implements Function0 {
    public final AnalyticAction $analyticAction;
    public final int $r8$classId;
    public final LargePlayerViewModel this$0;

    public BatteryPromptAction(LargePlayerViewModel largePlayerViewModel, AnalyticAction analyticAction, int i) {
        this.$r8$classId = i;
        this.this$0 = largePlayerViewModel;
        this.$analyticAction = analyticAction;
    }

    @Override
    public final Object invoke() {
        int initialValue;
        if (this.$r8$classId != 0) {
            initialValue = LargePlayerViewModel.INITIAL_VALUE;
            // Only the settings path emits PresenterHost.INSTANCE, after dismissing the dialog and
            // before tracking.
            this.this$0.dismissAlertDialog();
            this.this$0.emitEvent(PresenterHost.INSTANCE);
            this.this$0.playerUseCase.tracker.track(new PromptActionEvent("battery_restrict_prompt_goto_setting", this.$analyticAction));
        } else {
            initialValue = LargePlayerViewModel.INITIAL_VALUE;
            this.this$0.dismissAlertDialog();
            // The cancel path dismisses the dialog and tracks the event without emitting anything.
            this.this$0.playerUseCase.tracker.track(new PromptActionEvent("battery_restrict_prompt_cancel", this.$analyticAction));
        }
        return Unit.INSTANCE;
    }
}
