/*
 * Saves the locals of MultiRoleHolder.processPlaybackTrack across a suspension: a RestoreState, an
 * AudioPlaylistInfo, an ArrayList, a flag and two indexes. It re-enters that method with itself
 * when resumed.
 */
package app.tracks;

import java.util.ArrayList;

import audio.AudioPlaylistInfo;
import app.holder.MultiRoleHolder;

public final class ProviderStateContinuation extends coroutines.ContinuationBase {
    public RestoreState handler;
    public AudioPlaylistInfo playList;
    public ArrayList pidsToClean;
    /**
     * The primitive fields start as false and 0; only the suspended method gives them other
     * values, since this class never writes them.
     */
    public boolean repeatSongActive;
    public int frameIndex;
    public int trackIndex;
    public Object result;
    public int label;
    public final MultiRoleHolder this$0;

    public ProviderStateContinuation(MultiRoleHolder multiRoleHolder, coroutines.ContinuationBase continuation) {
        super(continuation);
        this.this$0 = multiRoleHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.processPlaybackTrack(null, this);
    }
}
