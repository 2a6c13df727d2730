package app.callbacks5

import android.content.Context
import androidx.compose.runtime.composer.linkbuffer.a_2
import app.dispatch7.SwitchDispatcher
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class JitterDelayFunction(
    val networkMonitor: NetworkStateMonitor,
    val context: Context,
    val kind: Int
) : (Long) -> Any? {

    /**
     * Kind 0 waits the distance to the jitter end time, then switches to the kind 1 stream. An
     * end time already in the past fires at once.
     */
    override fun invoke(jitterTime: Long): Any? {
        return when (kind) {
            0 ->
                Observable.timer(
                    (jitterTime - networkMonitor.currentTimeFunc().toLong()).coerceAtLeast(0L),
                    TimeUnit.MILLISECONDS
                ).flatMap(
                    SwitchDispatcher(
                        JitterDelayFunction(networkMonitor, context, 1),
                        10
                    )
                )

            else -> Observable.create(a_2(23, networkMonitor, context))
        }
    }
}
