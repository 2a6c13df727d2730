/*
 * Runnable that performs one of eleven actions on a stored object, chosen by mode. Modes 0 to 9
 * cast the object to AmplitudeEngagementImpl and call a static helper with it. Any other mode
 * casts it to a Kotlin Function0 and passes it to AmplitudeEngagementImpl.h. The caller must pair
 * each mode with the right object type, since a mismatch throws ClassCastException when the task
 * runs, not when it is built.
 */
package com.amplitude.android.engagement;

import kotlin.jvm.functions.Function0;

public final class f_2 implements Runnable {
    public final int a;
    public final Object b;

    public f_2(Object obj, int mode) {
        this.a = mode;
        this.b = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.a;
        Object obj = this.b;
        switch (mode) {
            // Modes 0, 1 and 2 go to setupSmartInteractionCallbacks helpers, and modes 3 to 9 go
            // to static methods on AmplitudeEngagementImpl itself.
            case 0:
                AmplitudeEngagementImpl$setupSmartInteractionCallbacks$1.a((AmplitudeEngagementImpl) obj);
                return;
            case 1:
                AmplitudeEngagementImpl$setupSmartInteractionCallbacks$2.a((AmplitudeEngagementImpl) obj);
                return;
            case 2:
                AmplitudeEngagementImpl$setupSmartInteractionCallbacks$4.a((AmplitudeEngagementImpl) obj);
                return;
            case 3:
                AmplitudeEngagementImpl.j((AmplitudeEngagementImpl) obj);
                return;
            case 4:
                AmplitudeEngagementImpl.g((AmplitudeEngagementImpl) obj);
                return;
            case 5:
                AmplitudeEngagementImpl.m((AmplitudeEngagementImpl) obj);
                return;
            case 6:
                AmplitudeEngagementImpl.f((AmplitudeEngagementImpl) obj);
                return;
            case 7:
                AmplitudeEngagementImpl.d((AmplitudeEngagementImpl) obj);
                return;
            case 8:
                AmplitudeEngagementImpl.i((AmplitudeEngagementImpl) obj);
                return;
            case 9:
                AmplitudeEngagementImpl.a((AmplitudeEngagementImpl) obj);
                return;
            // Reached for mode 10 and for any value outside 0 to 9, including negative values.
            default:
                AmplitudeEngagementImpl.h((Function0) obj);
                return;
        }
    }
}
