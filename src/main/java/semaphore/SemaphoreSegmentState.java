/*
 * Subclass of CardImageStyle that implements AdTracker; both constructor ints go straight to the
 * parent.
 */
package semaphore;

public final class SemaphoreSegmentState extends CardImageStyle implements AdTracker {
    public SemaphoreSegmentState(int i, int i2) {
        super(i, i2);
    }
}
