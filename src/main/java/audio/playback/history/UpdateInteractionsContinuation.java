/*
 * Carries the suspended state of PlaybackSyncer.updateInteractions, with the resume value in
 * result and the resume point in label.
 */
package audio.playback.history;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.podcast.PlaybackSyncer;

public final class UpdateInteractionsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PlaybackSyncer this$0;

    public UpdateInteractionsContinuation(PlaybackSyncer syncer, ContinuationImpl completion) {
        super(completion);
        this.this$0 = syncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and keeps its low bits, then re-enters updateInteractions
        // with null as the argument and this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateInteractions(null, this);
    }
}
