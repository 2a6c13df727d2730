/*
 * Continuation used by CymeDexViewModel.fetchVideoDataMap. Its fields give room for two maps,
 * an iterator and a String between calls.
 */
package cymedex;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MergeMapsContinuation extends ContinuationImpl {
    public final CymeDexViewModel this$0;

    public MergeMapsContinuation(CymeDexViewModel cymeDexViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cymeDexViewModel;
    }

    public Map L$0;
    public Iterator L$1;
    public Map L$2;
    public String L$3;
    public int label;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Stores the resumed value in result and sets label's sign bit, then re-enters
        // fetchVideoDataMap with null and itself.
        return CymeDexViewModel.fetchVideoDataMap(this.this$0, null, this);
    }
}
