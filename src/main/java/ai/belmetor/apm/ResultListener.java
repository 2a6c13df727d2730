/*
 * Callback that receives a LifecycleCallbacks value through its single method.
 */
package ai.belmetor.apm;

import app.lifecycle.LifecycleCallbacks;

public interface ResultListener {
    void onResult(LifecycleCallbacks lifecycleCallbacks);
}
