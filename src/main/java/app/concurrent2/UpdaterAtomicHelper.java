/*
 * Implements the SharedHelpers operations on CardImageStyle futures and Waiter nodes through
 * AtomicReferenceFieldUpdater instances, one per field: the future's value, listeners and waiters,
 * and a waiter's thread and next. The matches methods are compare-and-set operations that return
 * whether the field was swapped, and the two setters use lazySet. The constructor stores each
 * updater by its position, so callers must pass them as thread, next, waiters, listeners and
 * value, in that order.
 */
package app.concurrent2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.util2.SharedHelpers;

public final class UpdaterAtomicHelper extends SharedHelpers {
    public final AtomicReferenceFieldUpdater<CardImageStyle, Object> valueUpdater;
    public final AtomicReferenceFieldUpdater<CardImageStyle, ExecutionListener> listenersUpdater;
    public final AtomicReferenceFieldUpdater<Waiter, Waiter> waiterNextUpdater;
    public final AtomicReferenceFieldUpdater<CardImageStyle, Waiter> waiterUpdater;
    public final AtomicReferenceFieldUpdater<Waiter, Thread> waiterThreadUpdater;

    public UpdaterAtomicHelper(AtomicReferenceFieldUpdater<Waiter, Thread> atomicReferenceFieldUpdater, AtomicReferenceFieldUpdater<Waiter, Waiter> atomicReferenceFieldUpdater2, AtomicReferenceFieldUpdater<CardImageStyle, Waiter> atomicReferenceFieldUpdater3, AtomicReferenceFieldUpdater<CardImageStyle, ExecutionListener> atomicReferenceFieldUpdater4, AtomicReferenceFieldUpdater<CardImageStyle, Object> atomicReferenceFieldUpdater5) {
        super(22);
        this.waiterThreadUpdater = atomicReferenceFieldUpdater;
        this.waiterNextUpdater = atomicReferenceFieldUpdater2;
        this.waiterUpdater = atomicReferenceFieldUpdater3;
        this.listenersUpdater = atomicReferenceFieldUpdater4;
        this.valueUpdater = atomicReferenceFieldUpdater5;
    }

    @Override // app.util2.SharedHelpers
    public final void mergeInto(Waiter waiter, Waiter waiter2) {
        // lazySet is an ordered store without a full volatile fence, so other threads may see the
        // new next link later than after a volatile write.
        this.waiterNextUpdater.lazySet(waiter, waiter2);
    }

    @Override // app.util2.SharedHelpers
    public final void reportThreadState(Waiter waiter, Thread thread) {
        this.waiterThreadUpdater.lazySet(waiter, thread);
    }

    @Override // app.util2.SharedHelpers
    public final boolean matchesPair(CardImageStyle abstractFuture, ExecutionListener executionListener, ExecutionListener executionListener2) {
        AtomicReferenceFieldUpdater<CardImageStyle, ExecutionListener> atomicReferenceFieldUpdater;
        // Retries while a fresh read still shows the expected listener, so false means the field
        // held some other node when it was checked.
        do {
            atomicReferenceFieldUpdater = this.listenersUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(abstractFuture, executionListener, executionListener2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(abstractFuture) == executionListener);
        return false;
    }

    @Override // app.util2.SharedHelpers
    public final boolean matchesValues(CardImageStyle abstractFuture, Object obj, Object obj2) {
        AtomicReferenceFieldUpdater<CardImageStyle, Object> atomicReferenceFieldUpdater;
        // Uses the same loop for the value field. For example, with expected null and a new value,
        // false is returned only after a read shows the value is no longer null.
        do {
            atomicReferenceFieldUpdater = this.valueUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(abstractFuture, obj, obj2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(abstractFuture) == obj);
        return false;
    }

    @Override // app.util2.SharedHelpers
    public final boolean matchesGroups(CardImageStyle abstractFuture, Waiter waiter, Waiter waiter2) {
        AtomicReferenceFieldUpdater<CardImageStyle, Waiter> atomicReferenceFieldUpdater;
        // Uses the same retry rule for the head of the waiter list.
        do {
            atomicReferenceFieldUpdater = this.waiterUpdater;
            if (atomicReferenceFieldUpdater.compareAndSet(abstractFuture, waiter, waiter2)) {
                return true;
            }
        } while (atomicReferenceFieldUpdater.get(abstractFuture) == waiter);
        return false;
    }
}
