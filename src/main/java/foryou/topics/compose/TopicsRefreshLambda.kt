/*
 * A suspend function object that, when invoked, runs one of two repository calls, chosen by kind.
 */
package foryou.topics.compose

import app.lambdas2.x1
import kotlinx.coroutines.CoroutineScope

class TopicsRefreshLambda(
    val repository: x1,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> repository.a.d()
            else -> repository.a.b()
        }
    }
}
