/*
 * Publishes the device's connection status as one shared stream. The status read at construction
 * is emitted first, and each distinct jitter end time then restarts a timed switch to observed
 * connectivity. Repeated statuses are dropped, the last value is replayed to new subscribers, and
 * the upstream runs only while at least one subscriber exists.
 */
package app.network4

import android.content.Context
import android.net.ConnectivityManager
import app.bugs.toOptional
import app.errors.ErrorReporter
import app.option.EmptyValue
import app.option.MaybeSome
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class NetworkConnectivityProvider(
    context: Context,
    val errorReporter: ErrorReporter,
    val currentTimeFunc: () -> Long,
    jitterTimeEnd: BehaviorSubject<Long>,
) {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE)
            as ConnectivityManager
    /**
     * switchMap drops the previous timer and its connectivity subscription whenever a new end time
     * arrives, so only the latest end time governs the stream.
     */
    val connectivityStates: Observable<ConnectionStatus> =
        Observable.merge(
            Observable.just(currentNetworkType(connectivityManager)),
            jitterTimeEnd.distinctUntilChanged()
                .switchMap(JitterTimerFunction(this, context, 0))
        )
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
            .replay(1)
            .refCount()
            .observeOn(Schedulers.computation())

    companion object {

        // No active network gives NOT_CONNECTED and a Wi-Fi network gives WIFI. Every other
        // network type is treated as MOBILE.
        fun currentNetworkType(connectivityManager: ConnectivityManager): ConnectionStatus {
            val networkInfo = connectivityManager.activeNetworkInfo.toOptional()
            val networkType = when (networkInfo) {
                is EmptyValue -> networkInfo
                is MaybeSome -> MaybeSome(
                    if (networkInfo.value.type == ConnectivityManager.TYPE_WIFI) ConnectionStatus.WIFI
                    else ConnectionStatus.MOBILE
                )
            }
            return when (networkType) {
                is EmptyValue -> ConnectionStatus.NOT_CONNECTED
                is MaybeSome -> networkType.value
            }
        }
    }
}
