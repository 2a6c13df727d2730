/*
 * Zero-argument callback that closes a LargePlayerViewModel's alert dialog and returns Unit.
 */
package app.player.state;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ScreenDismissAction implements Function0 {
    public final int $r8$classId;
    public final LargePlayerViewModel this$0;

    public ScreenDismissAction(LargePlayerViewModel largePlayerViewModel, int classId) {
        this.$r8$classId = classId;
        this.this$0 = largePlayerViewModel;
    }

    @Override
    public final Object invoke() {
        // Both branches call dismissAlertDialog, so the id passed to the constructor does not
        // change the outcome.
        switch (this.$r8$classId) {
            case 0:
                int initialValue = LargePlayerViewModel.INITIAL_VALUE;
                this.this$0.dismissAlertDialog();
                break;
            default:
                int initialValue2 = LargePlayerViewModel.INITIAL_VALUE;
                this.this$0.dismissAlertDialog();
                break;
        }
        return Unit.INSTANCE;
    }
}
