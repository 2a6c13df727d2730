/*
 * Keeps a StoppedState and a PlayerViewModel, plus the resumed result and the label, between
 * suspensions of the collector's method a. invokeSuspend calls a again with a null value and this
 * object as the continuation.
 */
package app.player.ui2;

import app.playback4.StoppedState;

public final class PlaybackStateContinuation extends ff1.c_2 {
    public StoppedState state;
    public PlayerViewModel viewModel;
    public Object result;
    public int label;
    public final PlaybackStateCollector collector;

    public PlaybackStateContinuation(PlaybackStateCollector playbackStateCollector, df1.a_2 completion) {
        super(completion);
        this.collector = playbackStateCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.collector.a(null, this);
    }
}
