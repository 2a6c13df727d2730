/*
 * Holds the NO_OWNER marker and a factory that returns a new Mutex(false).
 */
package semaphore;

public abstract class SemaphoreKt {
    public static final c70.a_2 noOwnerMarker = new c70.a_2("NO_OWNER", 3);

    public static Mutex createSemaphore() {
        return new Mutex(false);
    }
}
