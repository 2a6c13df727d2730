/*
 * A zero-argument callback bound to an AutoplayController; its kind decides which action invoke
 * runs.
 */
package app.video.player;

import coroutines.CoroutineLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.teaser.state.AutoplayController;

public final class PlayerControlAction implements Function0
{
    public final int kind;
    public final AutoplayController player;
    
    public PlayerControlAction(final AutoplayController player, final int kind) {
        this.kind = kind;
        this.player = player;
    }
    
    @Override
    public final Object invoke() {
        // Kind 0 launches AutoplayCoroutine with code 5 on the player's scope. Every other kind
        // calls requestAutoplay directly.
        switch (this.kind) {
            case 0: {
                CoroutineLauncher.launch(this.player.scope, null, null, new AutoplayCoroutine(this.player, null, 5), 3);
                return Unit.INSTANCE;
            }
            default:
                this.player.requestAutoplay();
                return Unit.INSTANCE;
        }
    }
}
