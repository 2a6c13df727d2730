/*
 * Continuation for MediaPlayerViewModel.resolveContentType, holding the view model, a resume label
 * and the last result. invokeSuspend stores the result and calls that method again, passing
 * itself.
 */
package app.player.state;

import app.continuation2.CoroutineContinuation;

public final class ResolveContentTypeContinuation extends CoroutineContinuation {
    public int label;
    public Object result;
    public final MediaPlayerViewModel playerState;

    public ResolveContentTypeContinuation(MediaPlayerViewModel mediaPlayerViewModel, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.playerState = mediaPlayerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set; the lower bits of label keep their value.
        this.label |= Integer.MIN_VALUE;
        return MediaPlayerViewModel.resolveContentType(this.playerState, this);
    }
}
