/*
 * Keeps the state of one web page's loading on a coroutine scope built from a fresh job and the
 * main dispatcher, plus an ad-service binding. initAds binds that service at most once and clears
 * the binding again if the bind fails, so a later call can try again.
 */
package app.coroutine10

import android.content.Context
import app.analytics.event.PageLoadMetrics
import app.database.dao.RequestDispatcher
import com.google.android.gms.internal.ads.LoaderCallback
import com.google.android.gms.internal.ads.ServiceCallback
import coroutines.CoroutineJob
import coroutines.CoroutineLauncher
import coroutines.Dispatcher
import dispatch2.ServiceBinder
import insider.event.SessionMigrationDispatcher

internal class WebPageLoader(
    private val context: Context,
    mainDispatcher: Dispatcher,
    private val pageLoadTracker: PageLoadTracker,
) {
    /**
     * The job is created here and not shared, so cancelling this scope affects only this loader's
     * coroutines.
     */
    private val scope = CoroutineLauncher.createScope(CoroutineLauncher.newJob() + mainDispatcher)
    private var pageSession: SessionMigrationDispatcher? = null
    private var isTracking: Boolean = false
    private var currentUrl: String? = null
    private var adsManager: ServiceCallback? = null
    var pendingDialog: PageLoadMetrics? = null
    var observer: RequestDispatcher? = null
    private var job: CoroutineJob? = null
    private var userAgent: String? = null
    private var isFirstLoad: Boolean = true
    val callback: LoaderCallback = LoaderCallback(this, 1)

    fun initAds() {
        // A binding already exists, so repeated calls do nothing.
        if (adsManager != null) {
            return
        }
        // A null or blank id means there is no service to bind to, and adsManager stays null.
        val adId = ServiceBinder.resolveId(context) ?: return
        if (adId.isBlank()) {
            return
        }
        val callback = ServiceCallback(this)
        // adsManager is set before binding and reset when bind returns false, so the field is
        // non-null only while a bind has been accepted.
        adsManager = callback
        if (!ServiceBinder.bind(context, adId, callback)) {
            adsManager = null
        }
    }
}
