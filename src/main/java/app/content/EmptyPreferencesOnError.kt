/*
 * Recovers from a flow failure by emitting one fallback value to the collector instead of failing,
 * with kind choosing the fallback. Kind 0 recovers only I/O errors, kinds 1 to 3 log the error
 * first, and any other kind emits the error wrapped in e_2.
 */
package app.content

import androidx.datastore.preferences.core.emptyPreferences
import com.urbanairship.UALog
import app.flow2.s0_2
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import ol1.d_2
import yk1.e_2

/** Error handlers for flows; [kind] picks which one runs. */
class EmptyPreferencesOnError(private val kind: Int) : suspend (FlowCollector<Any?>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, error: Throwable) {
        when (kind) {
            0 -> {
                // Anything other than an IOException is rethrown, so only I/O failures turn into
                // empty preferences.
                if (error !is IOException) {
                    throw error
                }
                collector.emit(emptyPreferences())
            }
            1 -> {
                UALog.e(error, "Failed to fetch preference center data!")
                collector.emit(s0_2(error))
            }
            2 -> {
                d_2.a.p(error, "All shows cache could not be observed")
                collector.emit(null)
            }
            3 -> {
                d_2.a.p(error, "ForYouFeedViewModel: reading refetched feed for brirarix sync failed")
                collector.emit(emptyList<Any>())
            }
            else -> collector.emit(e_2(error))
        }
    }
}
