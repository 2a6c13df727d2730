/*
 * Continuation for MediaPlayerViewModel.handleSessionChange, holding the view model, a resume
 * label and the last result. invokeSuspend stores the result and calls that method again, passing
 * itself.
 */
package app.player.state;

import app.continuation2.CoroutineContinuation;

public final class HandleSessionChangeContinuation extends CoroutineContinuation {
    public int label;
    public Object result;
    public final MediaPlayerViewModel playerState;

    public HandleSessionChangeContinuation(MediaPlayerViewModel mediaPlayerViewModel, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.playerState = mediaPlayerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes; the lower bits of label keep their value.
        this.label |= Integer.MIN_VALUE;
        return MediaPlayerViewModel.handleSessionChange(this.playerState, null, null, this);
    }
}
