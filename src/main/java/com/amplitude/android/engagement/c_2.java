/*
 * Runnable that passes a stored object to one of three static calls chosen by mode. Mode 0 sends
 * it as an Activity to AmplitudeEngagementImpl.c, and mode 1 sends it as an Activity to the
 * createActivityMonitorListener helper. Any other mode sends it as a String to a
 * setupSmartInteractionCallbacks helper. The casts run only inside run(), so a mismatched object
 * fails then, not at construction.
 */
package com.amplitude.android.engagement;

import android.app.Activity;

public final class c_2 implements Runnable {
    public final int a;
    public final AmplitudeEngagementImpl b;
    public final Object c;

    public c_2(AmplitudeEngagementImpl amplitudeEngagementImpl, Object obj, int mode) {
        this.a = mode;
        this.b = amplitudeEngagementImpl;
        this.c = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                AmplitudeEngagementImpl.c(this.b, (Activity) this.c);
                return;
            case 1:
                AmplitudeEngagementImpl$createActivityMonitorListener$1.a(this.b, (Activity) this.c);
                return;
            default:
                AmplitudeEngagementImpl$setupSmartInteractionCallbacks$3.a(this.b, (String) this.c);
                return;
        }
    }
}
