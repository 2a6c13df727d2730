/*
 * Holds a fixed scale plus a mutable flinging flag and a time that starts at 0.
 */
package zoom;

public final class FlingState {
    public boolean flinging;
    public final float scale;
    public long time;

    public FlingState(float scale) {
        this.scale = scale;
        time = 0L;
    }
}
