/*
 * Coroutine body with two modes picked by kind. Kind 0 applies a state update to a
 * PlayerViewModel, then has its PlayerController start playback for the slug, generation and
 * broadcast metadata. Kind 1 launches a page load on a PodcastShowViewModel, but only when the
 * captured generation still equals pagingGeneration and no loadJob is set. create copies the
 * captured values into a fresh instance for each launch, and invoke runs that copy at once;
 * neither branch suspends.
 */
package app.player.ui;

import androidx.lifecycle.ViewModelKt;
import app.broadcast.BroadcastMetadata;
import app.coroutines6.SuspendBranchLambda;
import app.navigation4.PodcastShowViewModel;
import app.player2.PlayerController;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FetchCoroutine extends SuspendLambda implements Function2 {
    // 0 starts playback, 1 loads the podcast show page
    public final int kind;
    public final String slug;
    /**
     * In kind 1 this captured value is compared with the view model's pagingGeneration when the
     * body runs. A request made before the generation moved on therefore does nothing.
     */
    public final long generation;
    public final Object target;
    public final Object extra;

    /**
     * Constructor for kind 0. The arity 2 given to super matches invoke's (scope, continuation)
     * pair.
     */
    public FetchCoroutine(PlayerViewModel target, long generation, String slug, BroadcastMetadata extra, Continuation completion) {
        super(2, completion);
        this.kind = 0;
        this.generation = generation;
        this.target = target;
        this.slug = slug;
        this.extra = extra;
    }

    public FetchCoroutine(long generation, PodcastShowViewModel target, String slug, Integer extra, Continuation completion) {
        super(2, completion);
        this.kind = 1;
        this.generation = generation;
        this.target = target;
        this.slug = slug;
        this.extra = extra;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.kind) {
            case 0: {
                PlayerViewModel viewModel = (PlayerViewModel)this.target;
                BroadcastMetadata metadata = (BroadcastMetadata)this.extra;
                return new FetchCoroutine(viewModel, this.generation, this.slug, metadata, completion);
            }
            default: {
                PodcastShowViewModel viewModel = (PodcastShowViewModel)this.target;
                Integer page = (Integer)this.extra;
                return new FetchCoroutine(this.generation, viewModel, this.slug, page, completion);
            }
        }
    }

    @Override
    public final Object invoke(Object scopeArg, Object completionArg) {
        int kind = this.kind;
        CoroutineScope scope = (CoroutineScope)scopeArg;
        Continuation completion = (Continuation)completionArg;
        switch (kind) {
            case 0:
                // Both branches do the same thing: create a fresh copy and run its body
                // immediately with Unit as the resumed value.
                return ((FetchCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((FetchCoroutine)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // throwOnFailure rethrows when the incoming result is a failure; with the Unit
                // passed by invoke it returns normally.
                ResultKt.throwOnFailure(result);
                PlayerViewModel viewModel = (PlayerViewModel)target;
                // applyStateUpdate completes before startPlayback$default is called, with no
                // suspension between them.
                viewModel.applyStateUpdate(new StateUpdateAction(2));
                PlayerController controller = viewModel.playerController;
                BroadcastMetadata metadata = (BroadcastMetadata)extra;
                PlayerController.startPlayback$default(controller, this.generation, this.slug, metadata, 8);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                PodcastShowViewModel viewModel = (PodcastShowViewModel)target;
                long pagingGeneration = viewModel.pagingGeneration;
                // only start a load for the current generation and when none is running
                if (this.generation == pagingGeneration && viewModel.loadJob == null) {
                    Integer page = (Integer)extra;
                    // The new job is stored in loadJob, so a repeat request carrying the same
                    // generation sees a non-null loadJob and does nothing. For example, two
                    // requests with generation 3 start one load.
                    viewModel.loadJob = pi1.d0_2.C(ViewModelKt.getViewModelScope(viewModel), null, null, new SuspendBranchLambda(viewModel, this.slug, page, null, 14), 3);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
