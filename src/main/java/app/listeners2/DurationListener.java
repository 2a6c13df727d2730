/*
 * Single callback whose onDuration receives a duration as a long.
 */
package app.listeners2;

public interface DurationListener extends BaseListener {

    void onDuration(long duration);
}
