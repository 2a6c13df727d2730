/*
 * Wraps an event API request in a cache set up with a minutes time unit, the supplied current-time
 * clock and a starting entry of null paired with 0L. Every read of deferredRequest builds a new
 * c_2 around that same cache and the createRequest builder.
 */
package app.events5

import app.util9.NetworkAndSessionHelper
import com.welredor.android.event.api.EventApi
import io.reactivex.internal.operators.single.c_2
import io.reactivex.y
import java.util.concurrent.TimeUnit

internal class EventApiCache(
    private val eventApi: EventApi,
    getCurrentTimeMillis: () -> Long
) : EventSink {
    /**
     * scheduler is lateinit, so it must be assigned before it is read, or the read throws.
     */
    lateinit var scheduler: y

    private val cache: NetworkAndSessionHelper<Pair<Any?, Long>, Any?> =
        NetworkAndSessionHelper<Pair<Any?, Long>, Any?>().apply {
            primary = cacheTimeUnit
            secondary = getCurrentTimeMillis
            tertiary = null to 0L
        }

    // The cached request, deferred until subscription
    override val deferredRequest: c_2<Any?>
        get() = c_2(
            com.amplitude.experiment.a_2(18, cache, this::createRequest),
            0
        )

    companion object {
        private val cacheTimeUnit = TimeUnit.MINUTES
    }
}
