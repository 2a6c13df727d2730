/*
 * Continuation for MediaPlayerViewModel.createInlineEvent. It holds the view model, a saved track
 * and text, a resume label and the last result, and on resumption it calls that static method
 * again, passing itself.
 */
package app.player.state;

import app.continuation2.CoroutineContinuation;
import audio.model.AudioTrack;

public final class CreateInlineEventContinuation extends CoroutineContinuation {
    public AudioTrack savedTrack;
    public String savedText;
    public int label;
    public Object result;
    public final MediaPlayerViewModel playerState;

    public CreateInlineEventContinuation(MediaPlayerViewModel mediaPlayerViewModel, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.playerState = mediaPlayerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set; the low bits of label keep their value.
        this.label |= Integer.MIN_VALUE;
        return MediaPlayerViewModel.createInlineEvent(this.playerState, null, this);
    }
}
