/*
 * Declares a suspending acquire that takes a continuation and a release that takes one value.
 */
package semaphore;

public interface Waiter {
    Object acquire(kotlin.coroutines.Continuation continuation);
    void release(Object obj);
}
