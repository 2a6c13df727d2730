/*
 * Posts a CloseDeleteDownloadDialogEvent to the stored view model when invoked and returns Unit.
 * The event carries false for mode 0 and true for every other mode.
 */
package app.feed.compose;

import app.continuelistening.CloseDeleteDownloadDialogEvent;
import app.continuelistening.PodcastsFeedViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetFlagAction implements Function0 {
    public final int mode;
    public final PodcastsFeedViewModel eventSink;

    public SetFlagAction(PodcastsFeedViewModel eventSink, int mode) {
        this.mode = mode;
        this.eventSink = eventSink;
    }

    @Override
    public final Object invoke() {
        // Any nonzero mode, not only 1, takes the true branch.
        switch (this.mode) {
            case 0: {
                CloseDeleteDownloadDialogEvent event = new CloseDeleteDownloadDialogEvent(false);
                eventSink.onEvent(event);
                return Unit.INSTANCE;
            }

            default: {
                CloseDeleteDownloadDialogEvent event = new CloseDeleteDownloadDialogEvent(true);
                eventSink.onEvent(event);
                return Unit.INSTANCE;
            }
        }
    }
}
