/*
 * Reads the clock once, when this class first initializes, and keeps that reading as a shared
 * Epoch that never changes afterwards.
 */
package app.datastructures;

import timing.Clock;
import timing.TimeSource;

public abstract class Epochs {

    public static final Epoch epoch;

    static {
        TimeSource.INSTANCE.getClass();
        Clock.INSTANCE.getClass();
        long initialEpoch = Clock.now();
        epoch = new Epoch(initialEpoch);
    }
}
