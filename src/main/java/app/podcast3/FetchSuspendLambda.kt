/*
 * Wraps a FeatureCoordinator as a suspending fetch function and ignores the argument: kind 0 calls
 * fetchNetworkResult, and any other kind calls awaitFirstResult.
 */
package app.podcast3

import app.dispatch11.FeatureCoordinator

class FetchSuspendLambda(
    private val kind: Int,
    private val source: FeatureCoordinator,
) : suspend (Any?) -> Result<Any?> {
    override suspend fun invoke(p1: Any?): Result<Any?> {
        return when (kind) {
            0 -> source.fetchNetworkResult()
            else -> source.awaitFirstResult()
        }
    }
}
