/*
 * Single callback whose onTick receives a time as a long.
 */
package app.listeners2;

public interface TimeListener extends BaseListener {

    void onTick(long time);
}
