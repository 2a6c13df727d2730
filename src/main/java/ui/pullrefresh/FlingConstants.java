/*
 * Holds two float constants named as fling velocities: 80 and 56.
 */
package ui.pullrefresh;

public abstract class FlingConstants {
    public static final float DEFAULT_MIN_VELOCITY = 80;
    public static final float DEFAULT_MAX_VELOCITY = 56;
}
