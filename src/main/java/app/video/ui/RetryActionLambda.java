/*
 * Zero-argument action that dispatches new EnvironmentStateReducer(false, 8) to the stored
 * VerticalVideoViewModel through ViewModelBase.dispatch and returns Unit. Both kind branches do
 * the same thing.
 */
package app.video.ui;

import app.coroutines6.ViewModelBase;
import app.environment.EnvironmentStateReducer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RetryActionLambda implements Function0 {
    public final int kind;
    public final VerticalVideoViewModel viewModel;

    public RetryActionLambda(VerticalVideoViewModel verticalVideoViewModel, int i) {
        this.kind = i;
        this.viewModel = verticalVideoViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ViewModelBase viewModelBase = this.viewModel;
                // getClass throws NullPointerException if the view model is null, before dispatch
                // runs.
                viewModelBase.getClass();
                viewModelBase.dispatch(new EnvironmentStateReducer(false, 8));
                return Unit.INSTANCE;
            default:
                ViewModelBase viewModelBase2 = this.viewModel;
                viewModelBase2.getClass();
                viewModelBase2.dispatch(new EnvironmentStateReducer(false, 8));
                return Unit.INSTANCE;
        }
    }
}
