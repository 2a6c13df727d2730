/*
 * Suspend block bound to a PlayerViewModel, doing one of two jobs picked by kind. Kind 0 reads the
 * current mute state once and dispatches it to the view model. Any other kind starts collecting
 * the video player manager's state flow through MavericksViewModel.launchCollect. create copies
 * the view model and kind onto a new completion, invoke runs that copy once with a Unit value, and
 * both branches then return Unit directly.
 */
package app.player2;

import app.compose.dispatch.SwitchLambda;
import app.events.FeedSectionsStateReducer;
import analytics.MediaControllerHolder;
import com.airbnb.mvrx.MavericksViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VolumeWatcherCoroutine extends af1.i_2 implements Function2 {
    public final int kind;
    public final PlayerViewModel viewModel;

    public VolumeWatcherCoroutine(PlayerViewModel viewModel, ye1.a_2 completion, int kind) {
        // 2 is the arity handed to the superclass, matching the two-argument invoke.
        super(2, completion);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final ye1.a_2 create(Object value, ye1.a_2 completion) {
        switch (kind) {
            case 0:
                return new VolumeWatcherCoroutine(viewModel, completion, 0);
            default:
                return new VolumeWatcherCoroutine(viewModel, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        ki1.b0_2 scope = (ki1.b0_2) o;
        ye1.a_2 completion = (ye1.a_2) o1;
        switch (kind) {
            case 0:
                return ((VolumeWatcherCoroutine) create(scope, completion)).invokeSuspend(Unit.a);
            default:
                return ((VolumeWatcherCoroutine) create(scope, completion)).invokeSuspend(Unit.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object o) {
        int kind = this.kind;
        PlayerViewModel viewModel = this.viewModel;
        switch (kind) {
            case 0: {
                ze1.a_2 coroutineSingletons = ze1.a_2.COROUTINE_SUSPENDED;
                a.a_2.b0(o);
                // stream 3 is the music stream
                boolean isMuted = ((MediaControllerHolder) viewModel.playerController).videoPlayerManager.audioManager.getStreamVolume(3) == 0
                        || ((MediaControllerHolder) viewModel.playerController).videoPlayerManager.isMuted();
                viewModel.dispatch(new FeedSectionsStateReducer(isMuted, 22));
                return Unit.a;
            }
            default: {
                ze1.a_2 coroutineSingletons = ze1.a_2.COROUTINE_SUSPENDED;
                a.a_2.b0(o);
                // The manager's state flow is wrapped in ni1.s1_2 before collection, and
                // SwitchLambda(15) is passed as the second argument to launchCollect.
                ni1.i2_2 flow = ((MediaControllerHolder) viewModel.playerController).videoPlayerManager.stateFlow;
                MavericksViewModel.launchCollect(viewModel, new ni1.s1_2(flow),
                        new SwitchLambda(15));
                return Unit.a;
            }
        }
    }
}
