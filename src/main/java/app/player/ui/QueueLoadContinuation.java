/*
 * Continuation object for PlayerViewModel.toAudioTrackItem. It keeps the resumed result in
 * indicate, marks its origin label and calls that method again with itself so that execution
 * continues.
 */
package app.player.ui;

import app.continuation2.CoroutineContinuation;

public final class QueueLoadContinuation extends CoroutineContinuation {
    public int origin;
    public final PlayerViewModel runtime;
    public Object indicate;
    public String text;

    public QueueLoadContinuation(PlayerViewModel playerViewModel, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.runtime = playerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // indicate receives the value or failure that the suspension resumed with.
        this.indicate = obj;
        // Sign bit flags the state machine as resumed
        this.origin |= Integer.MIN_VALUE;
        PlayerViewModel playerViewModel = this.runtime;
        int i = PlayerViewModel.stable;
        return playerViewModel.toAudioTrackItem(null, this);
    }
}
