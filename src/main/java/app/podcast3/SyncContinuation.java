/*
 * Resume state for AppUtilsKt.resolveAudioState, carrying fields for a flag, a
 * ListenedContentRepository and an AudioRecord beside label and result.
 */
package app.podcast3;

import app.podcast.AudioRecord;
import app.content.status.ListenedContentRepository;
import app.bugs.AppUtilsKt;

public final class SyncContinuation extends ff1.c_2 {
    public boolean flag;
    public int label;
    public ListenedContentRepository provider;
    public Object result;
    public AudioRecord sdkConfig;

    public SyncContinuation(df1.a_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Each resume stores obj, sets label's sign bit and returns resolveAudioState's result
        // unwrapped, whether or not it is the suspend marker.
        return AppUtilsKt.resolveAudioState(null, null, null, this);
    }
}
