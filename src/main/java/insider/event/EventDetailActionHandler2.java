/*
 * Runs one of two state updates on the event detail view model, chosen by id. Id 0 applies
 * StateMapper(2) and then launches a DelayedStateCoroutine in the view model's scope. Any other id
 * applies StateMapper(3) and does nothing else.
 */
package insider.event;

import coroutine.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EventDetailActionHandler2 implements Function0 {
    public final int id;

    public final EventDetailViewModel viewModel;

    public EventDetailActionHandler2(EventDetailViewModel mViewModel, int id) {
        this.id = id;
        this.viewModel = mViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                StateMapper stateMapper = new StateMapper(2);
                int i = EventDetailViewModel.STABILITY;
                // The state is applied synchronously, and the coroutine is launched only after
                // this update.
                this.viewModel.applyState(stateMapper);
                CoroutineLauncher.launch(this.viewModel.scope, null, null, new DelayedStateCoroutine(this.viewModel, null, 2), 3);
                return Unit.a;
            default:
                StateMapper stateMapper2 = new StateMapper(3);
                int i2 = EventDetailViewModel.STABILITY;
                this.viewModel.applyState(stateMapper2);
                return Unit.a;
        }
    }
}
