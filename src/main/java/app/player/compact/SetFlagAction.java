/*
 * When invoked, sends a CloseDeleteDownloadDialog to the stored sink. Kind 0 sends it with false,
 * every other kind sends it with true, and the call always returns Unit.
 */
package app.player.compact;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.podcasts.feed.CloseDeleteDownloadDialog;
import app.podcasts.feed.RoundedIconContentB;

public final class SetFlagAction implements Function0 {
    public final int kind;
    public final RoundedIconContentB sink;

    public SetFlagAction(RoundedIconContentB sink, int kind) {
        this.kind = kind;
        this.sink = sink;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 is handled on its own; 1 and any other value take the default branch.
        switch (this.kind) {
            case 0:
                this.sink.send(new CloseDeleteDownloadDialog(false));
                return Unit.INSTANCE;
            default:
                this.sink.send(new CloseDeleteDownloadDialog(true));
                return Unit.INSTANCE;
        }
    }
}
