/*
 * Keeps a label and a pending Flow while observeAudioPlaylists on an AppServiceHub is suspended,
 * and re-enters that method once invokeSuspend receives a result.
 */
package app.continuation4;

import app.continuation2.CoroutineContinuation;
import app.core3.AppServiceHub;
import kotlinx.coroutines.flow.Flow;

public final class ObserveAudioPlaylistsContinuation extends CoroutineContinuation {
    public int label;
    public final AppServiceHub owner;
    public Flow pendingState;
    public Object result;

    public ObserveAudioPlaylistsContinuation(AppServiceHub owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // With only the sign bit set, a label of 1 reads -2147483647.
        label |= Integer.MIN_VALUE;
        return owner.observeAudioPlaylists(this);
    }
}
