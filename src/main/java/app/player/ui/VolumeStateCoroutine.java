/*
 * Two one-shot suspend blocks bound to a PlayerViewModel, chosen by id. Block 0 reads the current
 * music-stream volume and the engine's mute flag, then dispatches an EnvironmentStateReducer built
 * with the constant 23. Block 1 makes the view model collect the engine's stateFlow, wrapped in
 * si1.q1, with a DispatchFunction2 built with 27. Both require viewModel.playerController to be a
 * PlayerHost, or the cast throws.
 */
package app.player.ui;

import app.coroutines6.ViewModelBase;
import app.environment.EnvironmentStateReducer;
import app.player2.PlayerHost;
import app.ui.compose.DispatchFunction2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VolumeStateCoroutine extends ff1.i_2 implements Function2 {
    public final int id;
    public final PlayerViewModel viewModel;

    public VolumeStateCoroutine(PlayerViewModel playerViewModel, df1.a_2 continuation, int i) {
        super(2, continuation);
        this.id = i;
        this.viewModel = playerViewModel;
    }

    @Override
    public final df1.a_2 create(Object obj, df1.a_2 continuation) {
        // Any id other than 0 yields a block with id 1, so such ids run the flow-collection
        // branch.
        switch (this.id) {
            case 0:
                return new VolumeStateCoroutine(this.viewModel, continuation, 0);
            default:
                return new VolumeStateCoroutine(this.viewModel, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object object) {
        switch (this.id) {
            case 0:
                VolumeStateCoroutine volumeStateCoroutine = (VolumeStateCoroutine) this.create((pi1.b0_2) obj, (df1.a_2) object);
                return volumeStateCoroutine.invokeSuspend(Unit.INSTANCE);
            default:
                return ((VolumeStateCoroutine) create((pi1.b0_2) obj, (df1.a_2) object)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ef1.a_2 suspended = ef1.a_2.COROUTINE_SUSPENDED;
        switch (this.id) {
            case 0:
                qc1.a_2.r0(object);
                // Stream 3 is the music stream.
                int i = ((PlayerHost) this.viewModel.playerController).engine.audioManager.getStreamVolume(3);
                // value ends true when the volume is 0 or the engine reports muted. For example,
                // volume 7 and not muted gives false, and volume 0 gives true whatever the mute
                // flag says.
                boolean value = true;
                if (!(i == 0 || ((PlayerHost) this.viewModel.playerController).engine.isAudioMuted())) {
                    value = false;
                }
                this.viewModel.dispatch(new EnvironmentStateReducer(value, 23));
                return Unit.INSTANCE;
            default:
                qc1.a_2.r0(object);
                si1.g2 stateFlow = ((PlayerHost) this.viewModel.playerController).engine.stateFlow;
                ViewModelBase.collectFlow(this.viewModel, new si1.q1(stateFlow), new DispatchFunction2(27));
                return Unit.INSTANCE;
        }
    }
}
