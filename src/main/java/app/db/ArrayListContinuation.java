/*
 * Carries BatchProcessor.mapListBatches across a suspension. It holds the resumed value, a state
 * word and an ArrayList, and each resume calls that method again with null arguments and this
 * object.
 */
package app.db;

import java.util.ArrayList;

import app.continuation2.CoroutineContinuation;
import coroutine.SuspendCallback;

public final class ArrayListContinuation extends CoroutineContinuation {
    public Object result;

    public int state;

    public ArrayList items;

    public final BatchProcessor owner;

    public ArrayListContinuation(BatchProcessor owner, SuspendCallback completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Every resume sets the sign bit; the lower bits keep their value.
        state |= Integer.MIN_VALUE;
        return owner.mapListBatches(null, null, this);
    }
}
