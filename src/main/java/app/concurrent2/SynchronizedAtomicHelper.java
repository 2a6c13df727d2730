/*
 * Implements the SharedHelpers operations on a CardImageStyle future with plain field writes
 * inside a lock on the future itself. Each matches method is a compare-and-set: under the lock it
 * compares the field with the expected reference and replaces it only on a match, returning
 * whether it did. The two Waiter setters write directly without locking.
 */
package app.concurrent2;

import app.util2.SharedHelpers;

public final class SynchronizedAtomicHelper extends SharedHelpers {
    public SynchronizedAtomicHelper(int i) {
        super(i);
    }

    @Override // app.util2.SharedHelpers
    public final void mergeInto(Waiter waiter, Waiter waiter2) {
        waiter.next = waiter2;
    }

    @Override // app.util2.SharedHelpers
    public final void reportThreadState(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }

    @Override // app.util2.SharedHelpers
    public final boolean matchesPair(CardImageStyle abstractFuture, ExecutionListener executionListener, ExecutionListener executionListener2) {
        // Locking the future makes the check and write atomic only against other code that locks
        // the same object.
        synchronized (abstractFuture) {
            if (abstractFuture.listeners != executionListener) {
                return false;
            }
            abstractFuture.listeners = executionListener2;
            return true;
        }
    }

    @Override // app.util2.SharedHelpers
    public final boolean matchesValues(CardImageStyle abstractFuture, Object obj, Object obj2) {
        synchronized (abstractFuture) {
            if (abstractFuture.value != obj) {
                return false;
            }
            abstractFuture.value = obj2;
            return true;
        }
    }

    @Override // app.util2.SharedHelpers
    public final boolean matchesGroups(CardImageStyle abstractFuture, Waiter waiter, Waiter waiter2) {
        synchronized (abstractFuture) {
            if (abstractFuture.waiters != waiter) {
                return false;
            }
            abstractFuture.waiters = waiter2;
            return true;
        }
    }
}
