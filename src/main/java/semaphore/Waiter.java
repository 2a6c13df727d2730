package semaphore;

/**
 * acquire receives the caller's continuation, so it is called from suspending code.
 */
public interface Waiter {
    Object acquire(ye1.a_2 continuation);
    void release(Object obj);
}
