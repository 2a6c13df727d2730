/*
 * Keeps the state of a suspended ArticleRepositoryHolder.fetchPage call so that it can be resumed.
 * On resumption, invokeSuspend stores the delivered value and passes this object back to
 * fetchPage.
 */
package app.article

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.Ref

class BookmarkPageFetchContinuation(
    val owner: ArticleRepositoryHolder,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    var result: Any? = null

    var fromLocal: Boolean = false

    var lockState: MutexLock? = null

    var cursorValue: String? = null

    var payload: Any? = null

    var label: Int = 0

    var pageSize: Int = 0

    var sharedRef: Ref.ObjectRef<Any?>? = null

    var firstItems: List<Any?>? = null

    var secondItems: List<Any?>? = null

    var pendingText: String? = null

    var index: Int = 0

    var count: Int = 0

    override fun invokeSuspend(next: Any?): Any? {
        result = next
        // Setting the sign bit flags the resumed call to fetchPage and leaves the lower bits of
        // label intact.
        label = label or Int.MIN_VALUE
        val outcome = owner.fetchPage(this, null, false)
        if (outcome === COROUTINE_SUSPENDED) {
            return outcome
        }
        return kotlin.Result.success(outcome)
    }
}
