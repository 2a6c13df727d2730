/*
 * Turns raw device angles into one of four orientation names and passes each name to the Function1
 * held in the hub's secondary field, which is re-cast on every change.
 */
package app.navigation;

import android.content.Context;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import app.handlers.MultiRouteHub;

import kotlin.jvm.functions.Function1;

public final class DeviceOrientationListener extends OrientationEventListener {

    public DeviceOrientationListener(MultiRouteHub mainViewModel, Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.callback = mainViewModel;
    }
    public final MultiRouteHub callback;

    // Maps the angle in degrees to an orientation name; -1 means the angle is unknown.
    @Override // android.view.OrientationEventListener
    public void onOrientationChanged(int i) {
        if (i == -1) {
            return;
        }

        // Ranges overlap at the edges and the first match wins: 45 gives Portrait, 135 Landscape
        // Left, 225 Portrait Upside Down, 315 Portrait; 360 is also Portrait.
        if (315 <= i && i < 361 || i >= 0 && i < 46) {
            ((Function1) this.callback.secondary).invoke("Portrait");
        } else if (45 <= i && i < 136) {
            ((Function1) this.callback.secondary).invoke("Landscape Left");
        } else if (135 <= i && i < 226) {
            ((Function1) this.callback.secondary).invoke("Portrait Upside Down");
        } else if (225 <= i && i < 316) {
            ((Function1) this.callback.secondary).invoke("Landscape Right");
        }
    }
}
