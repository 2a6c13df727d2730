/*
 * Supplies a default value chosen by an integer index each time it is invoked: a lazily created
 * shared analytics instance, a performance component looked up from the app, an empty map, false,
 * an observable false state or a new HTTP client. Any other index yields Unit.
 */
package app.content

import androidx.compose.runtime.mutableStateOf
import app.analytics.AnalyticsHolder
import app.performance.PerformanceHolder
import app.util7.FirebaseAppHolder
import com.google.firebase.analytics.FirebaseAnalytics
import okhttp3.OkHttpClient

class DefaultsProvider(val index: Int) : () -> Any {
    override fun invoke(): Any {
        val result: Any = when (this.index) {
            6 -> {
                // Lazily creates the shared analytics instance, double-checked under the holder's lock.
                if (AnalyticsHolder.instance == null) {
                    synchronized(AnalyticsHolder.lock) {
                        if (AnalyticsHolder.instance == null) {
                            val app = FirebaseAppHolder.getInstance()
                            app.checkState()
                            AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext)
                        }
                    }
                }
                AnalyticsHolder.instance!!
            }
            // The component is looked up and cast on every call, so a missing or differently typed
            // component throws here.
            7 -> FirebaseAppHolder.getInstance().get(PerformanceHolder::class.java) as PerformanceHolder
            // Indices 8, 11 and 24 build a new object on every call, while index 6 always returns
            // the same shared instance.
            8 -> LinkedHashMap<Any?, Any?>()
            9 -> false
            11 -> mutableStateOf(false)
            24 -> OkHttpClient()
            else -> Unit
        }
        return result
    }
}
