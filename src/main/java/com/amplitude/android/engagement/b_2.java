/*
 * Runnable that defers one of two static AmplitudeEngagementImpl calls with a stored instance and
 * an int. Mode 0 calls e and any other mode calls l.
 */
package com.amplitude.android.engagement;

public final class b_2 implements Runnable {
    public final int a;
    public final AmplitudeEngagementImpl b;
    public final int c;

    public b_2(AmplitudeEngagementImpl amplitudeEngagementImpl, int value, int mode) {
        // The constructor takes value before mode, but field a holds the mode and c holds the
        // value.
        this.a = mode;
        this.b = amplitudeEngagementImpl;
        this.c = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                AmplitudeEngagementImpl.e(this.b, this.c);
                return;
            default:
                AmplitudeEngagementImpl.l(this.b, this.c);
                return;
        }
    }
}
