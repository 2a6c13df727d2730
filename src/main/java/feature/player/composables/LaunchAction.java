/*
 * A no-argument callback that starts a SettleAnimation coroutine in the captured scope and returns
 * at once, without waiting for the animation. The animation uses the captured player state, offset
 * and completion callback. classId picks only the animation's final int argument: 0, 1 and 2 pass
 * 0, while 3 and any other value pass 1.
 */
package feature.player.composables;

import app.coroutine.CoroutineLauncher;

import app.coroutine.LaunchScope;

import app.player.state.PlayerStateHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchAction
        implements Function0 {

    public final int classId;
    public final PlayerStateHolder playerState;
    public final float offset;
    public final LaunchScope scope;
    public final Function0 callback;

    public LaunchAction(LaunchScope launchScope, PlayerStateHolder playerStateHolder, float f, Function0 function0,int i) {
        this.classId = i;
        this.scope = launchScope;
        this.playerState = playerStateHolder;
        this.offset = f;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every branch launches with the same two null arguments and a last argument of 3. A new
        // SettleAnimation is built on each call, so repeated invocations start separate
        // coroutines.
        switch (this.classId) {
            case 0:
                CoroutineLauncher.launch(this.scope, null, null, new SettleAnimation(this.playerState, this.offset, this.callback, null, 0), 3);
                return Unit.INSTANCE;
            case 1:
                CoroutineLauncher.launch(this.scope, null, null, new SettleAnimation(this.playerState, this.offset, this.callback, null, 0), 3);
                return Unit.INSTANCE;
            case 2:
                CoroutineLauncher.launch(this.scope, null, null, new SettleAnimation(this.playerState, this.offset, this.callback, null, 0), 3);
                return Unit.INSTANCE;
            case 3:
                CoroutineLauncher.launch(this.scope, null, null, new SettleAnimation(this.playerState, this.offset, this.callback, null, 1), 3);
                return Unit.INSTANCE;
            default:
                // This reads the fields into locals first, but the launch is otherwise the same as
                // in case 3.
                LaunchScope launchScope = this.scope;
                PlayerStateHolder playerStateHolder = this.playerState;
                CoroutineLauncher.launch(launchScope, null, null, new SettleAnimation(playerStateHolder, this.offset, this.callback, null, 1), 3);
                return Unit.INSTANCE;
        }
    }
}
