/*
 * Holds the paused state of VideoPlaylistRepository.fetchCachedPlaylist, keeping an offset and a
 * raw list of types between steps; resuming records the value, sets the sign bit of label and
 * calls fetchCachedPlaylist again with itself.
 */
package app.coroutine5;

import app.continuation2.CoroutineContinuation;

import java.util.List;

public final class ContinuationG extends CoroutineContinuation {
    public long offset;
    public final VideoPlaylistRepository owner;
    public List types;
    public int label;
    public Object value;

    public ContinuationG(VideoPlaylistRepository videoPlaylistRepository, CoroutineContinuation $completion) {
        super($completion);
        this.owner = videoPlaylistRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return VideoPlaylistRepository.fetchCachedPlaylist(this.owner, this);
    }
}
