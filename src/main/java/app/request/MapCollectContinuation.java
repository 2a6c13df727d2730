/*
 * Resumption frame for the static BlockquoteBodyItemContent.collect. The LinkedHashMap being
 * filled is kept in map between suspensions, and collect is re-entered with the owner and this
 * frame.
 */
package app.request;

import java.util.LinkedHashMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapCollectContinuation extends ContinuationImpl {
    public LinkedHashMap map;
    public Object result;
    public int label;
    public final BlockquoteBodyItemContent owner;

    public MapCollectContinuation(BlockquoteBodyItemContent owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The owner is passed explicitly because collect is static, and the sign bit of label
        // marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return BlockquoteBodyItemContent.collect(this.owner, this);
    }
}
