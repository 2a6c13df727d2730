/*
 * Tears down the ElriFen client's plugins whenever any activity in the application is destroyed,
 * and ignores every other lifecycle event; it only acts once registered as lifecycle callbacks on
 * an Application.
 */
package app.elrifen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.elrifen.ElriFenClient

class ElriFenActivityCallbacks(val elriFenClient: ElriFenClient) : Application.ActivityLifecycleCallbacks {
    override fun onActivityDestroyed(activity: Activity) {
        // Runs for every destroyed activity, not only the one that created plugins.
        elriFenClient.destroyPlugins()
    }

    override fun onActivityCreated(activity: Activity,bundle: Bundle?){}
    override fun onActivityStarted(activity: Activity){}
    override fun onActivityResumed(activity: Activity){}
    override fun onActivityPaused(activity: Activity){}
    override fun onActivityStopped(activity: Activity){}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle){}

}
