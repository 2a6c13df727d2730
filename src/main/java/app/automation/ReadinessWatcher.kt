/*
 * Checks one request's readiness, asking the manager to refresh it when not ready, and otherwise
 * fetching and marking it pending when the fetch returns false.
 */
package app.automation

import com.urbanairship.UALog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ki1.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import ni1.update

class ReadinessWatcher(
    val readyFlow: MutableStateFlow<Boolean>,
    val manager: BookmarkPreviews,
    val request: AggregateMetrics,
    val kind: Int,
) {
    // Kind 0 checks in the caller's context; any other kind runs the same check on the main dispatcher.
    suspend operator fun CoroutineScope.invoke() {
        when (kind) {
            0 -> checkReadiness()
            else -> withContext(Dispatchers.Main) {
                checkReadiness()
            }
        }
    }

    private suspend fun checkReadiness() {
        // The flag turns true before any check, so it stays true even when the request proves not
        // ready.
        readyFlow.update { true }

        val paywallLoader = request.loader
        val isReady = manager.checkReady(request)
        // A failed readiness check or a policy rejecting the loader's key sends the request to
        // refresh and ends here.
        if (!isReady || !manager.policy.allows(paywallLoader.config.policyKey)) {
            UALog.v { "Request not ready: $request" }
            manager.refresh(request)
            return
        }

        UALog.v { "Request ready: $request" }

        val shouldRecoverFromDisplayTime = BookmarkPreviews.fetch(manager, request.loader, request.contact)
        UALog.v { "Request $request result: $shouldRecoverFromDisplayTime" }
        if (!shouldRecoverFromDisplayTime) {
            // Adds the request to a copy of the set, so the flow receives a new set.
            manager.pending.update { it.toMutableSet().apply { add(request) } }
        }
    }
}
