/*
 * Serves as the switchMap step in NetworkConnectivityProvider. Each jitter end time starts a
 * timer, and when it fires the stream moves to an observable created from a DispatchingCallback
 * for the same provider and context.
 */
package app.network4

import android.content.Context
import app.callbacks3.DispatchingCallback
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * [index] 0 waits until the jitter end time and then switches to index 1, which observes the connectivity.
 */
class JitterTimerFunction(
    private val connectivityProvider: NetworkConnectivityProvider,
    private val context: Context,
    private val index: Int,
) : (Long) -> Observable<ConnectionStatus> {

    override fun invoke(jitterEndTime: Long): Observable<ConnectionStatus> =
        when (index) {
            // abs makes an end time in the past still delay. An end 300 ms ago waits 300 ms, the
            // same as one 300 ms ahead.
            0 -> Observable
                .timer(abs(jitterEndTime - connectivityProvider.currentTimeFunc.invoke()), TimeUnit.MILLISECONDS)
                .flatMap(JitterTimerFunction(connectivityProvider, context, 1))
            else -> Observable.create(DispatchingCallback(15, connectivityProvider, context))
        }
}
