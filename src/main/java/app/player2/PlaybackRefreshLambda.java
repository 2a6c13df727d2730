/*
 * Coroutine body that runs once without suspending. It first applies a state change to the view
 * model through updateState, then reports a tracking event through PlaybackControls.track using
 * the view model's playerController and the three captured values. create and invoke exist so each
 * launch runs a fresh copy bound to its own continuation.
 */
package app.player2;

import analytics.PlaybackControls;

import app.continuation2.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import app.coroutine.CoroutineSingletons;
import app.core.AppCompatDelegateBase;
import app.event.ChapterTrackingInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaybackRefreshLambda extends SuspendLambda implements Function2 {
    public final PlayerViewModel viewModel;
    /**
     * A long that is forwarded unchanged as the second argument to track.
     */
    public final long $playedMoreThan1Percent;
    public final String $postSlug;
    public final ChapterTrackingInfo $articleId;

    public PlaybackRefreshLambda(PlayerViewModel playerViewModel, long j, String str, ChapterTrackingInfo chapterTrackingInfo, Continuation continuation) {
        super(2, continuation);
        this.viewModel = playerViewModel;
        this.$playedMoreThan1Percent = j;
        this.$postSlug = str;
        this.$articleId = chapterTrackingInfo;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PlayerViewModel playerViewModel = this.viewModel;
        // The copy keeps the same view model and captured values; only the continuation is new.
        return new PlaybackRefreshLambda(playerViewModel, this.$playedMoreThan1Percent, this.$postSlug, this.$articleId, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance with create and runs it at once with Unit as its input.
        return ((PlaybackRefreshLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppCompatDelegateBase.throwIfFailed(obj);
        // The state change is applied before the track call within the same run, so reordering
        // these steps changes which happens first.
        final StateActionLambda stateActionLambda = new StateActionLambda(14);
        int zero = PlayerViewModel.ZERO;
        PlayerViewModel playerViewModel = this.viewModel;
        playerViewModel.updateState(stateActionLambda);
        // The trailing 8 is forwarded to track as is.
        PlaybackControls.track(playerViewModel.playerController, this.$playedMoreThan1Percent, this.$postSlug, this.$articleId, 8);
        return Unit.INSTANCE;
    }
}
