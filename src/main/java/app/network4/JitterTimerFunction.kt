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
            // An end time already in the past fires at once.
            0 -> Observable
                .timer((jitterEndTime - connectivityProvider.currentTimeFunc.invoke()).coerceAtLeast(0L), TimeUnit.MILLISECONDS)
                .flatMap(JitterTimerFunction(connectivityProvider, context, 1))
            else -> Observable.create(DispatchingCallback(15, connectivityProvider, context))
        }
}
