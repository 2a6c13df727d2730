/*
 * Holds a VerticalVideoPlayerView and, chosen by index, either asks its viewModel to retry or
 * passes null to its onPlaybackStateChanged callback.
 */
package app.video.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ControllerCallback implements Function0 {
    public final int index;
    public final VerticalVideoPlayerView verticalVideoPlayerView;

    public ControllerCallback(int index, VerticalVideoPlayerView verticalVideoPlayerView) {
        this.index = index;
        this.verticalVideoPlayerView = verticalVideoPlayerView;
    }

    @Override
    public final Object invoke() {
        VerticalVideoPlayerView verticalVideoPlayerView = this.verticalVideoPlayerView;
        switch (index) {
            case 0:
                verticalVideoPlayerView.viewModel.retry();
                return Unit.a;
            // Any index other than 0 lands here. The callback field is read on each call rather
            // than captured at construction.
            default:
                Function1 function1 = verticalVideoPlayerView.onPlaybackStateChanged;
                function1.invoke(null);
                return Unit.a;
        }
    }
}
