/*
 * Belongs to the playback history merge and works like the other continuations: result takes the
 * resume value and label marks the resume point.
 */
package audio.playback.history;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.LinkedHashMap;

/**
 * Holds the suspended state of PlaybackHistoryMerger.invoke. Its parameter and two maps are kept
 * across suspensions.
 */
public final class MergeHistoryContinuation extends ContinuationImpl {
    public ContentAudioParam L$0;
    public LinkedHashMap L$1;
    public LinkedHashMap L$2;
    public Object result;
    public int label;
    public final PlaybackHistoryMerger this$0;

    public MergeHistoryContinuation(PlaybackHistoryMerger merger, ContinuationImpl completion) {
        super(completion);
        this.this$0 = merger;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits, then re-enters
        // PlaybackHistoryMerger.invoke with null and this object, which still holds L$0, L$1 and
        // L$2.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invoke(null, this);
    }
}
