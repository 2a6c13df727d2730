/*
 * Carries a suspended filterUnlistenedTracks call on a NetworkAndSessionHelper through its pauses.
 * A working list, a counter and index, a flag, a playlist info value and a pending request are
 * kept here between steps.
 */
package app.continuation4;

import java.util.ArrayList;

import app.continuation2.CoroutineContinuation;
import app.util9.NetworkAndSessionHelper;
import audio.model.AudioPlaylistInfo;

public final class FilterUnlistenedTracksContinuation extends CoroutineContinuation {
    public int savedIndex;
    public ArrayList savedItems;
    public int savedCount;
    public int label;
    public AudioPlaylistInfo savedValue;
    public boolean savedFlag;
    public final NetworkAndSessionHelper owner;
    public TrackCollectionRequest pendingState;
    public Object result;

    public FilterUnlistenedTracksContinuation(NetworkAndSessionHelper owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Only the sign bit changes; a label of 2 becomes -2147483646 and the lower bits still
        // read 2.
        label |= Integer.MIN_VALUE;
        return owner.filterUnlistenedTracks(null, this);
    }
}
