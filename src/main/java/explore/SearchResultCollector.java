/*
 * Receives flow values for an ExploreViewModel, with the behaviour chosen by kind. Kind 0 treats
 * each value as a list and dispatches it wrapped in a DispatchLambda. Any other kind takes an
 * indexed menu type and records it as the pending request. It then cancels the current load job
 * and launches a BackgroundJob in the view model's scope, storing it as the new loadJob, so only
 * the latest menu type keeps loading.
 */
package explore;

import java.util.List;

import app.coroutine.jobs.BackgroundJob;

import menu.MenuType;

import kotlin.Unit;
import kotlin.collections.IndexedValue;

import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

import app.compose2.DispatchLambda;

// Flow collectors of an ExploreViewModel, selected by kind.
public final class SearchResultCollector implements FlowCollector {
    public final int kind;
    public final ExploreViewModel owner;
    /**
     * The flag passed to BackgroundJob is index > 0. Index 0 gives false and index 3 gives true,
     * so only the first emission differs.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) { int kind = this.kind; switch(kind) { case 0: { List items = (List) value; DispatchLambda action = new DispatchLambda(items, 1); int stable = ExploreViewModel.$stable; this.owner.dispatch(action); return Unit.INSTANCE; } default: { IndexedValue indexed = (IndexedValue) value; int index = indexed.component1(); MenuType menuType = (MenuType) indexed.component2(); ExploreViewModel viewModel = this.owner; viewModel.pendingRequest = menuType; boolean notFirst = index > 0; Job loadJob = viewModel.loadJob; if (loadJob != null) { loadJob.cancel(null); } viewModel.loadJob = CoroutineLauncher.launch(viewModel.scope, null, null, new BackgroundJob(viewModel, notFirst, menuType, null, 1), 3); return Unit.INSTANCE; } } }

    public SearchResultCollector(ExploreViewModel owner, int kind) { this.kind = kind;
        this.owner = owner;
    }

}
