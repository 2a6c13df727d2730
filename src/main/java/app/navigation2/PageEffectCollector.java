/*
 * Coroutine body for one of two page effects on a PodcastShowViewModel, chosen by kind. Kind 0
 * applies reducer 5 and then launches a PodcastDetailCoroutine in the view-model scope. Any other
 * kind only applies reducer 8. invoke creates a fresh instance for each call and runs it straight
 * away. Neither branch suspends, so both return Unit directly.
 */
package app.navigation2;

import androidx.lifecycle.ViewModelKt;
import app.continuation2.SuspendLambda;
import app.core.AppCompatDelegateBase;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import coroutinecore.CoroutineLauncher;
import kotlin.coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import app.newsletter.StateReducerFunction;

public final class PageEffectCollector extends SuspendLambda implements Function2 {

    public final PodcastShowViewModel viewModel;

    public PageEffectCollector(int kind, PodcastShowViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    /**
     * Chooses the branch in create, invoke and invokeSuspend. Only 0 is told apart; every other
     * value acts as 1.
     */
    public final int kind;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The copy keeps the branch of the original. A kind of 7 is copied as kind 1, which
        // behaves the same.
        switch (kind) {
            case 0:
                return new PageEffectCollector(0, viewModel, continuation);
            default:
                return new PageEffectCollector(1, viewModel, continuation);
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        switch (kind) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) value;
                Continuation completion = (Continuation) continuation;
                // Each invoke builds a new instance through create and runs it with Unit, so
                // repeated calls share no step state.
                return ((PageEffectCollector) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                CoroutineScope scope = (CoroutineScope) value;
                Continuation completion = (Continuation) continuation;
                return ((PageEffectCollector) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (kind) {
            case 0:
                // The resume value is handed to throwIfFailed before any state is touched.
                AppCompatDelegateBase.throwIfFailed(result);
                viewModel.reduceState(new StateReducerFunction(5));
                // The state is reduced first and the detail coroutine is launched afterwards, so
                // the launched work starts after reducer 5 has been applied.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new PodcastDetailCoroutine(1, viewModel, null), 3);
                return Unit.INSTANCE;
            default:
                AppCompatDelegateBase.throwIfFailed(result);
                // This branch only changes state and starts no further work.
                viewModel.reduceState(new StateReducerFunction(8));
                return Unit.INSTANCE;
        }
    }
}
