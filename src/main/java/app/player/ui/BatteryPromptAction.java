/*
 * Handles the two choices of a prompt. Kind 0 dismisses the player and tracks a cancel event that
 * carries the error context. Any other kind dismisses the player, pushes a state update from
 * reducer 10 only if the scope check passes, then tracks a go-to-settings event.
 */
package app.player.ui;

import app.error3.ErrorContext;
import app.playback.tracking.PlaybackErrorEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Handlers for the battery restriction prompt.
 */
public final class BatteryPromptAction implements Function0 {
    public final int kind;
    public final PlayerViewModel owner;
    public final ErrorContext target;

    public BatteryPromptAction(PlayerViewModel owner, ErrorContext target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                owner.dismissPlayer();
                owner.playerUseCase.eventTracker.track(new PlaybackErrorEvent("battery_restrict_prompt_cancel", target));
                return Unit.INSTANCE;
            }
        }
        // Tracking runs after the state step whether or not the update was applied.
        owner.dismissPlayer();
        if (ki1.d0_2.z(owner.scope)) {
            owner.updateState(new PlayerStateReducer(10));
        }
        owner.playerUseCase.eventTracker.track(new PlaybackErrorEvent("battery_restrict_prompt_goto_setting", target));
        return Unit.INSTANCE;
    }
}
