/*
 * Layout listener that, on each global layout pass of the view tree it is registered with, calls a
 * static helper with the stored instance.
 */
package com.amplitude.android.engagement;

import android.view.ViewTreeObserver;

public final class e_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AmplitudeEngagementImpl a;

    public e_2(AmplitudeEngagementImpl amplitudeEngagementImpl) {
        this.a = amplitudeEngagementImpl;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        AmplitudeEngagementImpl$registerViewHierarchyMutationListener$1.a(this.a);
    }
}
