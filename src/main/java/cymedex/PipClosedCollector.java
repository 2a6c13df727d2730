/*
 * Collects a flow for CymeDexViewModel and turns each emission into a posted action; lambdaId
 * chooses how the value is used.
 */
package cymedex;

import java.util.Set;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

import ktor.okhttp.engine.DispatchLambda;

import app.logging.Logger;

import kotlin.coroutines.Continuation;

public final class PipClosedCollector implements FlowCollector {
    public final int lambdaId;
    public final CymeDexViewModel viewModel;

    public PipClosedCollector(CymeDexViewModel cymeDexViewModel, int i) {
        this.lambdaId = i;
        this.viewModel = cymeDexViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.lambdaId;
        CymeDexViewModel cymeDexViewModel = this.viewModel;
        switch (i) {
            case 0:
                // Id 0 expects each emitted value to be a Set and wraps it, with the view model,
                // in a DispatchLambda built with 13.
                cymeDexViewModel.postAction(new DispatchLambda(13, (Set) obj, cymeDexViewModel));
                return Unit.INSTANCE;
            default:
                // Any other id ignores the emitted value, logs and posts an CymeDexCallbacks
                // built with 1.
                Logger.INSTANCE.log("PIP closed event received, refreshing insider hub data");
                cymeDexViewModel.postAction(new CymeDexCallbacks(cymeDexViewModel, 1));
                return Unit.INSTANCE;
        }
    }
}
