/*
 * Zero-argument callback that runs one fixed PlayerCommands call chosen by kind. Kind 0 shows the
 * quality menu, 1 shows the speed menu, 2 unmutes and any other value mutes.
 */
package app.player.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateActionLambda implements Function0 {
    // selects which player command invoke runs
    public final int kind;

    public final PlayerCommands player;

    public StateActionLambda(PlayerCommands player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final Object invoke() {
        Unit result;
        int kind = this.kind;
        PlayerCommands player = this.player;
        switch (kind) {
            case 0:
                // Both menus are opened with FullscreenMode.BUTTON, the only mode this class ever
                // passes.
                player.showQualityMenu(FullscreenMode.BUTTON);
                result = Unit.INSTANCE;
                break;
            case 1:
                player.showSpeedMenu(FullscreenMode.BUTTON);
                result = Unit.INSTANCE;
                break;
            case 2:
                player.setMuted(false);
                result = Unit.INSTANCE;
                break;
            // Any kind outside 0 to 2, including negatives, lands here and mutes.
            default:
                player.setMuted(true);
                result = Unit.INSTANCE;
        }

        return result;
    }
}
