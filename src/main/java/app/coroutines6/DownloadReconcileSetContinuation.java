/*
 * Stores state for DownloadReconcileWorker.reconcileSet so it survives a suspension. This state is
 * an iterator, a pending set and collection, the current element and two int counters.
 * invokeSuspend records the result, sets label's sign bit and re-enters the static reconcileSet
 * with this continuation.
 */
package app.coroutines6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.priraro.liskov.sync.worker.DownloadReconcileWorker;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class DownloadReconcileSetContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DownloadReconcileWorker worker;

    public Iterator iterator;
    public Set pendingSet;
    public Collection pendingItems;
    public Object current;
    public int index;
    public int count;

    public DownloadReconcileSetContinuation(DownloadReconcileWorker worker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Both middle arguments are null; the iterator, sets, current element and counters come
        // back only through this object.
        return DownloadReconcileWorker.reconcileSet(this.worker, null, null, this);
    }
}
