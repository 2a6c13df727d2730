/*
 * Keeps an iterator plus index and count fields for OfflineSyncManagerImpl.iterate, and re-enters
 * iterate with itself when invokeSuspend runs.
 */
package app.stream;

import java.util.Iterator;

public final class IteratorContinuation extends ff1.c_2 {
    public int index;
    public int count;
    public final OfflineSyncManagerImpl owner;
    public Iterator extra;
    public Object message;
    public int label;

    public IteratorContinuation(final OfflineSyncManagerImpl owner, final ff1.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object message) {
        this.message = message;
        // The resumed value is saved in message and the sign bit of label is set before iterate is
        // called with null.
        this.label |= Integer.MIN_VALUE;
        return this.owner.iterate(null, this);
    }
}
