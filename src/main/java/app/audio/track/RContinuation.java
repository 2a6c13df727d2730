/*
 * Suspension frame for PlaylistVideoReplacer.replaceVideos that keeps a list of items and the
 * replacer across suspension; on resume it records the value, sets the sign bit of stateBits and
 * re-enters replaceVideos with null placeholders.
 */
package app.audio.track;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class RContinuation extends ContinuationImpl {
    public final PlaylistVideoReplacer owner;
    public Object result;
    public int stateBits;
    public List items;
    public PlaylistVideoReplacer source;

    public RContinuation(PlaylistVideoReplacer replacer, ContinuationImpl continuation) {
        super(continuation);
        this.owner = replacer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return PlaylistVideoReplacer.replaceVideos(this.owner, null, null, this);
    }
}
