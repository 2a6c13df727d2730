/*
 * Zero-argument callback that applies the stored string to one PlaybackActions method chosen by
 * kind, from setting the title to showing a message. Kinds 0 to 7 each map to their own call. Kind
 * 4 and any kind outside 0 to 7 both load the string as a URL.
 */
package app.player2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ControllerCallback implements Function0 {
    public final int kind;
    public final PlaybackActions controller;
    public final String argument;

    public ControllerCallback(PlaybackActions controller, String argument, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                controller.setTitle(argument);
                return Unit.a;
            case 1:
                // Reports position 0 with the label "manual", passing the stored string as the
                // third value.
                controller.reportPosition(0L, "manual", argument);
                return Unit.a;
            case 2:
                controller.onError(argument);
                return Unit.a;
            case 3:
                controller.setSubtitleUrl(argument);
                return Unit.a;
            case 4:
                controller.loadUrl(argument);
                return Unit.a;
            case 5:
                controller.select(argument);
                return Unit.a;
            case 6:
                controller.onSelectSource(argument);
                return Unit.a;
            case 7:
                controller.showMessage(argument);
                return Unit.a;
            default:
                controller.loadUrl(argument);
                return Unit.a;
        }
    }
}
