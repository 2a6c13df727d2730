/*
 * Turns a DebugViewModel and a fixed id into a no-argument callback, so a UI element can send one
 * view-model action without capturing anything else. invoke reads the id and dispatches a single
 * shared action instance. The view model is only read, never replaced.
 */
package app.debug.screen;

import app.mvi.BaseMviViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DebugActionDispatcher implements Function0 {
    /**
     * Set at construction and never changed, so one instance always sends the same action.
     */
    public final int id;
    public final DebugViewModel viewModel;

    public DebugActionDispatcher(DebugViewModel debugViewModel, int i) {
        this.id = i;
        this.viewModel = debugViewModel;
    }

    // Each id sends one fixed action to the view model.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Held as BaseMviViewModel, whose dispatch receives each action.
        BaseMviViewModel viewModel = this.viewModel;
        switch (this.id) {
            // Ids 0 to 11 map in order to the first through twelfth actions. For example, id 3
            // sends FourthDebugAction.
            case 0:
                viewModel.dispatch(FirstDebugAction.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                viewModel.dispatch(SecondDebugAction.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                viewModel.dispatch(ThirdDebugAction.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                viewModel.dispatch(FourthDebugAction.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                viewModel.dispatch(FifthDebugAction.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                viewModel.dispatch(SixthDebugAction.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                viewModel.dispatch(SeventhDebugAction.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                viewModel.dispatch(EighthDebugAction.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                viewModel.dispatch(NinthDebugAction.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                viewModel.dispatch(TenthDebugAction.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                viewModel.dispatch(EleventhDebugAction.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                viewModel.dispatch(TwelfthDebugAction.INSTANCE);
                return Unit.INSTANCE;
            // Any other id, including negatives and anything from 12 upward, sends
            // ThirteenthDebugAction, so an out-of-range id is never rejected.
            default:
                viewModel.dispatch(ThirteenthDebugAction.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
