/*
 * Forwards Android Spatializer state changes to a single Runnable. Availability changes and
 * enabled changes both run the same callback, and the Spatializer and the new boolean are dropped,
 * so the callback has to query the current state itself.
 */
package app.audio;

import android.media.Spatializer;

public final class SpatializerStateListener implements Spatializer.OnSpatializerStateChangedListener {
    public final Runnable callback;

    public SpatializerStateListener(Runnable callback) {
        this.callback = callback;
    }

    @Override // android.media.Spatializer.OnSpatializerStateChangedListener
    public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean z) {
        this.callback.run();
    }

    @Override // android.media.Spatializer.OnSpatializerStateChangedListener
    public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean z) {
        this.callback.run();
    }
}
