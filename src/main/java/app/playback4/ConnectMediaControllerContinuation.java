/*
 * Saved state for a suspended MediaSessionManager.connectMediaController call; unlike the await
 * states, its parent is a plain Kotlin Continuation rather than a CoroutineContinuation.
 */
package app.playback4;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;

public final class ConnectMediaControllerContinuation extends CoroutineContinuation {
    public int label;
    public Object result;
    public final MediaSessionManager outer;

    public ConnectMediaControllerContinuation(MediaSessionManager mediaSessionManager, Continuation continuation) {
        super(continuation);
        this.outer = mediaSessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, keeping the lower bits, then re-enters
        // connectMediaController with this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.outer.connectMediaController(this);
    }
}
