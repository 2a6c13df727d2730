/*
 * Turns one embed's URL and wait time into a flow that fetches and saves that embed's web JSON and
 * is paired with an update time. lastUpdated is only read here, never written.
 */
package app.qna.webstate

import com.welredor.android.state.PersistedState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import model.EmptyValue
import app.persistence.StateManager
import app.persistence.TimedFlow
import flow.u

class EmbedUrlRefreshJob(private val owner: StateManager, private val state: PersistedState, private val lastUpdated: Ref.LongRef, private val refreshAll: Boolean) {
    suspend operator fun invoke(result: Pair<String, Int>): Flow<Any?> {
        val (embedUrl, waitTime) = result
        var updateTime = lastUpdated.element
        val currentTime = owner.currentTimeFunction()
        // Once waitTime seconds have passed, the stamp moves to now. For example, wait 30, last
        // 1000, now 31000 gives 31000, while now 30999 keeps 1000.
        if (waitTime * 1000L + updateTime <= currentTime) updateTime = currentTime

        // An empty embed is only fetched again when everything is refreshed
        val webViewMessages = if (refreshAll || embedUrl != "{}") {
            // The fetch is lazy and runs only when the returned flow is collected.
            flow { emit(owner.fetchWebJsonAndSave(state, embedUrl, refreshAll)) }
        } else flowOf(EmptyValue)

        return u.B(TimedFlow(webViewMessages, updateTime), owner.dispatcher)
    }
}
