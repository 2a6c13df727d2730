/*
 * Turns a VerticalVideoPlayerView into a no-argument callback whose action depends on kind,
 * returning Unit in both cases.
 */
package app.video;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HostActionCallback implements Function0 {
    public final int kind;
    public final VerticalVideoPlayerView owner;

    public HostActionCallback(int kind, VerticalVideoPlayerView view) {
        this.kind = kind;
        this.owner = view;
    }

    @Override
    public final Object invoke() {
        // Kind 0 asks the view model to refresh the video state; any other kind invokes
        // onSelectedIndexChanged with null.
        switch (this.kind) {
            case 0:
                this.owner.viewModel.refreshVideoState();
                return Unit.INSTANCE;
            default:
                this.owner.onSelectedIndexChanged.invoke(null);
                return Unit.INSTANCE;
        }
    }
}
