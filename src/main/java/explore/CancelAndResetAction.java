/*
 * Runs one of two fixed actions on an ExploreViewModel when invoked, picked by the kind given at
 * construction. Kind 0 only dispatches a reducer. Any other kind cancels the current fetch job if
 * there is one, dispatches a reset reducer and then calls reload.
 */
package explore;

import app.videoplayer.chapters.ReducerLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

// Actions run on an ExploreViewModel, selected by kind.
public final class CancelAndResetAction implements Function0 {
    /**
     * 0 selects the single dispatch; every other value selects cancel, reset and reload.
     */
    public final int kind;
    public final ExploreViewModel owner;
    @Override
    public final Object invoke() { int kind = this.kind; ExploreViewModel viewModel = this.owner; switch(kind) { case 0: { ReducerLambda reducer = new ReducerLambda(16); int stable = ExploreViewModel.$stable; viewModel.dispatch(reducer); return Unit.INSTANCE; } default: { Job job = viewModel.fetchJob; if (job != null) { job.cancel(null); } viewModel.dispatch(new ReducerLambda(10)); viewModel.reload(); return Unit.INSTANCE; } } }

    public CancelAndResetAction(ExploreViewModel owner, int kind) { this.kind = kind;
        this.owner = owner;
    }

}
