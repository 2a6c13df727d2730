/*
 * Lets one of two static InactiveUserDetector helpers be scheduled as a Runnable on the stored
 * detector.
 */
package com.amplitude.android.engagement.plugin;

/**
 * Runnable for inactive user detection.
 * mode: 0 = InactiveUserDetector.b, any other value = InactiveUserDetector.a.
 */
public final class InactiveUserRunnable implements Runnable {
    public final InactiveUserDetector detector;
    public final int mode;

    public InactiveUserRunnable(InactiveUserDetector detector, int mode) {
        this.mode = mode;
        this.detector = detector;
    }

    @Override
    public void run() {
        // Only mode 0 goes to b; mode 1 or any other value, including negatives, goes to a.
        if (mode == 0) {
            InactiveUserDetector.b(detector);
        } else {
            InactiveUserDetector.a(detector);
        }
    }
}
