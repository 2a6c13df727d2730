/*
 * Continuation that, when resumed, stores the value, sets the sign bit of flags and calls
 * MediaPlayerViewModel.countChapters again with its owner and itself, returning what that call
 * returns.
 */
package app.player.state;

import app.continuation2.CoroutineContinuation;

public final class PlayerLoadContinuation extends CoroutineContinuation {
    public Object result;
    public final MediaPlayerViewModel owner;
    public int flags;

    public PlayerLoadContinuation(MediaPlayerViewModel viewModel, CoroutineContinuation completion) {
        super(completion);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.flags |= Integer.MIN_VALUE;
        return MediaPlayerViewModel.countChapters(this.owner, this);
    }
}
