/*
 * Adapts a StoryGiftingViewModel into a no-argument Kotlin callback, so it can be passed wherever
 * a Function0 is expected. Invoking it sends ActionCallback.INSTANCE through the model's
 * sendAction and returns Unit.
 */
package gifting;

import app.mvi.BaseMviViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Sends ActionCallback to the view model; every index does the same.
public final class GiftingDismissAction implements Function0 {

    public final int actionIndex;
    public final StoryGiftingViewModel sheetCallback;

    /**
     * Takes the view model first and the index second, the reverse of the field order.
     */
    public GiftingDismissAction(StoryGiftingViewModel viewModel, int actionIndex1) {
        this.actionIndex = actionIndex1;
        this.sheetCallback = viewModel;
    }

    @Override
    public final Object invoke() {
        int i = actionIndex;
        BaseMviViewModel storygiftingviewmodel = sheetCallback;
        // A null view model fails with a NullPointerException at the sendAction call in whichever
        // branch runs.
        switch (i) {
        case 0:
            storygiftingviewmodel.sendAction(ActionCallback.INSTANCE);
            break;
        case 1:
            storygiftingviewmodel.sendAction(ActionCallback.INSTANCE);
            break;
        case 2:
            storygiftingviewmodel.sendAction(ActionCallback.INSTANCE);
            break;
        case 3:
            storygiftingviewmodel.sendAction(ActionCallback.INSTANCE);
            break;
        case 4:
            storygiftingviewmodel.sendAction(ActionCallback.INSTANCE);
            break;
        case 5:
            storygiftingviewmodel.sendAction(ActionCallback.INSTANCE);
            break;
        default:
            storygiftingviewmodel.sendAction(ActionCallback.INSTANCE);
            break;
        }
        return Unit.INSTANCE;
    }
}
