/*
 * Two-argument suspend lambda that feeds an emitted value into the home view model's state. The
 * kind picks the value type: an ads teaser for 0, a map for 1 and user data otherwise. invoke
 * builds a fresh copy through create and starts it with Unit. invokeSuspend rethrows a failed
 * result, wraps the argument in a reducer and passes it to reduceState. It then returns Unit at
 * once, so no branch suspends.
 */
package app.home3;

import actions.ActionDispatchFunction;
import app.collection.teaser.AdsCollectionTeaser;
import app.mvi.BaseMviViewModel;
import app.paywall.config.ConfigFunction;
import app.userdata.ContentUserDataCollection;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class HomeCreateCoroutine extends SuspendLambda implements Function2 {
    /**
     * Set by create to the value being handled, before invokeSuspend reads it. Its type depends on
     * kind.
     */
    public Object argument;
    public final int kind;
    public final HomeViewModel viewModel;

    public HomeCreateCoroutine(HomeViewModel homeViewModel, Continuation continuation, int kind) {
        // Arity 2: the value plus the continuation.
        super(2, continuation);
        this.kind = kind;
        this.viewModel = homeViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        HomeCreateCoroutine homeCreateCoroutine;
        switch (this.kind) {
            case 0:
                homeCreateCoroutine = new HomeCreateCoroutine(this.viewModel, continuation, 0);
                homeCreateCoroutine.argument = value;
                break;
            case 1:
                homeCreateCoroutine = new HomeCreateCoroutine(this.viewModel, continuation, 1);
                homeCreateCoroutine.argument = value;
                break;
            default:
                homeCreateCoroutine = new HomeCreateCoroutine(this.viewModel, continuation, 2);
                homeCreateCoroutine.argument = value;
                break;
        }
        return homeCreateCoroutine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                return ((HomeCreateCoroutine) create((AdsCollectionTeaser) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((HomeCreateCoroutine) create((Map) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((HomeCreateCoroutine) create((ContentUserDataCollection) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        // Held as BaseMviViewModel because only reduceState is called on it.
        BaseMviViewModel baseMviViewModel = this.viewModel;
        Object argument = this.argument;
        switch (kind) {
            case 0:
                AdsCollectionTeaser adsCollectionTeaser = (AdsCollectionTeaser) argument;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows when the coroutine was resumed with a failure, before any state is
                // changed.
                ResultKt.throwOnFailure(result);
                // The code 20 is passed to ActionDispatchFunction along with the teaser; the
                // reducer decides what the pair does.
                baseMviViewModel.reduceState(new ActionDispatchFunction(adsCollectionTeaser, 20));
                return Unit.INSTANCE;
            case 1:
                Map map = (Map) argument;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // The map is handed to ConfigFunction together with the code 2.
                baseMviViewModel.reduceState(new ConfigFunction(map, 2));
                return Unit.INSTANCE;
            default:
                ContentUserDataCollection contentUserDataCollection = (ContentUserDataCollection) argument;
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // The user data is wrapped in ContentTeaserMapper with the code 0.
                baseMviViewModel.reduceState(new ContentTeaserMapper(contentUserDataCollection, 0));
                return Unit.INSTANCE;
        }
    }
}
