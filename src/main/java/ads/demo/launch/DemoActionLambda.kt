/*
 * Runs one debug or demo action on a context, picked by the integer kind given at construction,
 * each time it is invoked. Actions either start demo screens, open the ads inspector, restart the
 * current activity or the whole process, or hand back a value: a data store file, the cache
 * directory, a background flag or a Topics futures object. Side-effect branches return Unit, so
 * callers only get a useful result from kinds 5 to 10. Kinds 3 and 11, 4 and 12, and 7 and 8 run
 * the same code, and any kind outside 0 to 15 opens the last demo screen.
 */
package ads.demo.launch

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.datastore.dataStoreFile
import androidx.privacysandbox.ads.adservices.java.topics.TopicsManagerFutures
import app.ui.theme.findActivity
import com.airbnb.android.showkase.ui.ShowkaseBrowserActivity
import com.priraro.liskov.core.ads.weltatec.demos.ad_article.view.ArticleAdDemoActivity
import com.priraro.liskov.core.ads.weltatec.demos.banner_list.view.TopicsAdListDemoActivity
import com.priraro.liskov.core.ads.weltatec.demos.menu.DralaRiaMenuActivity
import com.priraro.liskov.core.ads.weltatec.demos.welredor.view.WelredorDemoActivity
import com.priraro.liskov.core.ads.weltatec.demos.weekly_interstitial.view.WeeklyInterstitialDemoActivity
import com.google.android.gms.ads.MobileAds
import com.jakewharton.processphoenix.ProcessPhoenix
import app.logging.Logger as Logs

// Debug and demo actions on a context, selected by kind
class DemoActionLambda(val context: Context, val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        val context = this.context
        return when (kind) {
            0 -> {
                val intent = Intent(context, ShowkaseBrowserActivity::class.java)
                // The Showkase browser reads this extra to find the root module whose previews it
                // lists.
                intent.putExtra("SHOWKASE_ROOT_MODULE", "com.priraro.liskov.di.PreviewModule")
                context.startActivity(intent)
                Unit
            }
            1 -> {
                // The ads SDK's own inspector call, in its public form: the listener hears how the
                // inspector closed, and an error is told as the SDK's failure path tells it.
                MobileAds.openAdInspector(context) { error ->
                    if (error != null) {
                        // The tag is set on the shared tree just before the debug line, so the
                        // message is logged under that tag.
                        val tree = Logs.tree
                        tree.tag("LISKOV_AD_MODULE")
                        tree.d("Ad inspector had an internal error.")
                        // Duration 1 is Toast.LENGTH_LONG.
                        Toast.makeText(context, "Ad inspector had an internal error.", 1).show()
                    }
                }
                Unit
            }
            2 -> {
                context.startActivity(Intent(context, DralaRiaMenuActivity::class.java))
                Unit
            }
            3 -> {
                // Restarts the hosting activity by finishing it and launching its own original
                // intent again; if findActivity yields null, nothing happens and Unit is still
                // returned.
                val activity = context.findActivity()
                if (activity != null) {
                    activity.finish()
                    activity.startActivity(activity.intent)
                }
                Unit
            }
            4 -> {
                // Kills and relaunches the whole app process, not just the activity.
                ProcessPhoenix.triggerRebirth(context)
                Unit
            }
            // dataStoreFile only builds the path under the app's datastore folder; it creates
            // nothing on disk.
            5 -> context.dataStoreFile("aqs/sessionConfigsDataStore.data")
            6 -> context.dataStoreFile("aqs/sessionDataStore.data")
            7 -> {
                // checkNotNull throws IllegalStateException with this message if no cache
                // directory is given; mkdirs makes sure it exists, and its result is ignored.
                val cacheDir = checkNotNull(context.cacheDir) { "cacheDir == null" }
                cacheDir.mkdirs()
                cacheDir
            }
            8 -> {
                val cacheDir = checkNotNull(context.cacheDir) { "cacheDir == null" }
                cacheDir.mkdirs()
                cacheDir
            }
            9 -> {
                // True unless a foreground process of this package is running
                val systemService = context.getSystemService("activity")
                val activityManager = systemService as? ActivityManager
                val packageName = context.packageName
                var inBackground = true
                if (activityManager != null) {
                    // A null or empty process list keeps inBackground true.
                    val runningAppProcesses = activityManager.runningAppProcesses?.takeIf { it.isNotEmpty() }
                    if (runningAppProcesses != null) {
                        val foreground = runningAppProcesses.firstOrNull {
                            // Importance 100 is ActivityManager's foreground level; only a process
                            // named exactly after the package matches, so a secondary process such
                            // as "pkg:remote" does not count.
                            it.importance == 100 && it.processName == packageName
                        }
                        if (foreground != null) {
                            inBackground = false
                        }
                    }
                }
                inBackground
            }
            10 -> TopicsManagerFutures.from(context)
            11 -> {
                // Same restart as kind 3.
                val activity = context.findActivity()
                if (activity != null) {
                    activity.finish()
                    activity.startActivity(activity.intent)
                }
                Unit
            }
            12 -> {
                // Same process restart as kind 4.
                ProcessPhoenix.triggerRebirth(context)
                Unit
            }
            13 -> {
                context.startActivity(Intent(context, ArticleAdDemoActivity::class.java))
                Unit
            }
            14 -> {
                context.startActivity(Intent(context, WeeklyInterstitialDemoActivity::class.java))
                Unit
            }
            15 -> {
                context.startActivity(Intent(context, TopicsAdListDemoActivity::class.java))
                Unit
            }
            else -> {
                // Reached for every kind not listed above, including negative ones.
                context.startActivity(Intent(context, WelredorDemoActivity::class.java))
                Unit
            }
        }
    }
}
