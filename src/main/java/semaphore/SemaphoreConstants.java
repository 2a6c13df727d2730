/*
 * Shared constants for the semaphore cells: four named marker tokens, plus the segment size and
 * the spin limit, which are read once at class initialisation through qi1.b_2.k under
 * kotlinx.coroutines.semaphore keys.
 */
package semaphore;

public abstract class SemaphoreConstants {
    public static final int maxSpinCycles;
    public static final c70.a_2 permitToken = new c70.a_2("PERMIT", 3);
    public static final c70.a_2 takenToken = new c70.a_2("TAKEN", 3);
    public static final c70.a_2 brokenToken = new c70.a_2("BROKEN", 3);
    public static final c70.a_2 cancelledToken = new c70.a_2("CANCELLED", 3);
    public static final int segmentSize = qi1.b_2.k(16, 12, "kotlinx.coroutines.semaphore.segmentSize");

    public static SemaphoreSegmentState newSegment(int id) {
        return new SemaphoreSegmentState(id, 0);
    }

    static {
        int cycles = qi1.b_2.k(100, 12, "kotlinx.coroutines.semaphore.maxSpinCycles");
        maxSpinCycles = cycles;
    }
}
