/*
 * Holds the suspended state of DiagnosticsStore.resolvePurchase, including a pending
 * GetPaywallV2EntitlementsRequest, across a suspension.
 */
package app.feature.access

import app.continuation2.CoroutineContinuation
import app.feedback.DiagnosticsStore
import kotlin.jvm.internal.x0_2

class ArticleAccessContinuation( val owner: DiagnosticsStore, completion: CoroutineContinuation?) : CoroutineContinuation(completion) {
    var ref: x0_2<*>? = null
    var key: String? = null

    var request: GetPaywallV2EntitlementsRequest? = null

    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The top bit is set while the lower bits of label are kept, then resolvePurchase is
        // re-entered with this continuation and the stored result.
        label = label or Int.MIN_VALUE
        return owner.resolvePurchase(
            null, this)
    }
}
