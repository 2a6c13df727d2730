/*
 * Zero-argument callback that applies its captured string to a PlayerCommands target, with the
 * call chosen by kind. The calls are track selection, a playback report, thumbnail, URL load,
 * message, description, error or title.
 */
package app.player.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerActionLambda implements Function0 {
    // selects which player command invoke runs
    public final int kind;

    public final PlayerCommands player;
    public final String msg;

    public PlayerActionLambda(PlayerCommands player, String msg, int kind) {
        this.kind = kind;
        this.player = player;
        this.msg = msg;
    }

    @Override
    public final Object invoke() {
        Unit result;
        int kind = this.kind;
        PlayerCommands player = this.player;
        String value = this.msg;
        switch (kind) {
            case 0:
                player.selectTrack(value);
                result = Unit.INSTANCE;
                break;
            case 1:
                // The report always uses 0L and the literal "manual", with msg as the third
                // argument.
                player.reportPlayback(0L, "manual", value);
                result = Unit.INSTANCE;
                break;
            case 2:
                player.setThumbnail(value);
                result = Unit.INSTANCE;
                break;
            case 3:
                player.loadUrl(value);
                result = Unit.INSTANCE;
                break;
            case 4:
                player.showMessage(value);
                result = Unit.INSTANCE;
                break;
            case 5:
                player.setDescription(value);
                result = Unit.INSTANCE;
                break;
            case 6:
                player.showError(value);
                result = Unit.INSTANCE;
                break;
            case 7:
                player.setTitle(value);
                result = Unit.INSTANCE;
                break;
            // Any kind of 8 or more, or a negative kind, shows msg as a message, the same call as
            // kind 4.
            default:
                player.showMessage(value);
                result = Unit.INSTANCE;
        }

        return result;
    }
}
