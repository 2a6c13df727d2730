package work

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.logging.Logger3
import com.priraro.liskov.feature.widget.TwibArticlesRefreshWorker
import java.util.concurrent.TimeUnit

/** The TWIB widget's background work. */
object WidgetWork {
    /**
     * Refreshes the widget's articles every 30 minutes while a network is connected. The fixed
     * unique name and KEEP make repeated calls refer to the same periodic job; the receiver
     * cancels it under the same name.
     */
    fun schedulePeriodicRefresh(context: Context) {
        val request = PeriodicWorkRequestBuilder<TwibArticlesRefreshWorker>(30, TimeUnit.MINUTES)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "twib-articles-periodic-refresh",
            ExistingPeriodicWorkPolicy.KEEP,
            request,
        )
        Logger3.log.info("Scheduled periodic widget refresh every 30 minutes")
    }
}
