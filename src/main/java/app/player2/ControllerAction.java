/*
 * Zero-argument callback that makes one PlaybackActions call picked by kind. Kinds 0 and 1 trigger
 * the primary and secondary actions with ControlSource.BUTTON, kind 2 turns the toggle off, and
 * every other kind turns it on.
 */
package app.player2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ControllerAction implements Function0 {
    public final int kind;
    public final PlaybackActions controller;

    public ControllerAction(PlaybackActions controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        PlaybackActions controller = this.controller;
        switch (kind) {
            case 0:
                controller.primaryAction(ControlSource.BUTTON);
                return Unit.a;
            case 1:
                controller.secondaryAction(ControlSource.BUTTON);
                return Unit.a;
            case 2:
                controller.setToggled(false);
                return Unit.a;
            default:
                controller.setToggled(true);
                return Unit.a;
        }
    }
}
