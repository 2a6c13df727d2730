/*
 * Carries BatchProcessor.forEachSetBatch across a suspension. It holds the resumed value, a state
 * word, three int counters, the Set and its Function2 block, and each resume re-enters that method
 * with 0, two nulls and this object.
 */
package app.db;

import java.util.Set;

import app.continuation2.CoroutineContinuation;
import coroutine.SuspendCallback;
import kotlin.jvm.functions.Function2;

public final class SetTransformContinuation extends CoroutineContinuation {
    public Object result;

    public int state;

    public int limit;

    public int index;

    public int count;

    public Set items;

    public Function2 block;

    public final BatchProcessor owner;

    public SetTransformContinuation(BatchProcessor owner, SuspendCallback completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Every resume sets the sign bit; the lower bits keep their value.
        state |= Integer.MIN_VALUE;
        return owner.forEachSetBatch(0, null, null, this);
    }
}
