/*
 * Ties activity lifecycle events to the ElriFen client. Every callback is empty except
 * onActivityDestroyed, which calls destroyPlugins on the shared client each time any activity is
 * destroyed.
 */
package elrifen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.elrifen.ElriFenClient

class ElriFenLifecycleCallbacks(private val elriFenClient: ElriFenClient) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    override fun onActivityStarted(activity: Activity) {}

    /**
     * Runs once per destroyed activity, not once for the whole app.
     */
    override fun onActivityDestroyed(activity: Activity) = elriFenClient.destroyPlugins()

}
