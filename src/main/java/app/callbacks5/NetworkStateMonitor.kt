/*
 * Publishes the device's connection type as a shared stream: an immediate snapshot is merged with
 * readings produced after each new jitter end time, repeats are dropped, and late subscribers get
 * the latest value. currentNetworkType turns the active network info into WIFI, MOBILE or
 * NOT_CONNECTED.
 */
package app.callbacks5

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.dispatch7.SwitchDispatcher
import app.option.AliasIdentity2
import app.option.EmptyIdentity
import app.option.LookupHit
import app.reporting.AaidLogger
import app.util.ResultMapper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

class NetworkStateMonitor(
    context: Context,
    val errorReporter: AaidLogger,
    val currentTimeFunc: () -> Number,
    jitterTimeEnd: BehaviorSubject<Long>
) {
    /**
     * Declared before networkState so that it is already set when the snapshot below reads it
     * during construction.
     */
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * The first value is computed once, when the monitor is constructed; replay(1).refCount()
     * shares one upstream among subscribers and disposes it when the last one leaves.
     */
    val networkState =
        Observable
            .merge(
                Observable.just(currentNetworkType(connectivityManager)),
                jitterTimeEnd
                    .distinctUntilChanged()
                    .switchMap(
                        SwitchDispatcher(
                            JitterDelayFunction(this, context, 0),
                            9
                        )
                    )
            )
            .distinctUntilChanged()
            .subscribeOn(Schedulers.a)
            .replay(1)
            .refCount()
            .observeOn(Schedulers.c)

    companion object {
        fun currentNetworkType(manager: ConnectivityManager): NetworkType {
            val networkInfo = ResultMapper.toOption(manager.activeNetworkInfo)
            val networkType: AliasIdentity2 = when (networkInfo) {
                is EmptyIdentity -> networkInfo
                // Network type 1 is ConnectivityManager.TYPE_WIFI
                is LookupHit -> LookupHit(
                    if ((networkInfo.value as NetworkInfo).type == 1) NetworkType.WIFI
                    else NetworkType.MOBILE
                )
            }
            // An empty option becomes NOT_CONNECTED; type 1 gives WIFI and every other type gives
            // MOBILE.
            return when (networkType) {
                is EmptyIdentity -> NetworkType.NOT_CONNECTED
                is LookupHit -> networkType.value as NetworkType
            }
        }
    }
}
