/*
 * Adds no methods to Android's activity lifecycle callbacks; implementers supply each callback.
 */
package app.lifecycle4;

import android.app.Application;

public interface ActivityLifecycleListener extends Application.ActivityLifecycleCallbacks {
}
