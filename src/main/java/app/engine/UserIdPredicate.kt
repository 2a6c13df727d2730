/*
 * Holds one user and session value and, by kind, either pairs it with a list or tests whether a
 * pair's first item matches its user id.
 */
package app.engine

import kotlin.jvm.functions.Function1
import session.DownloadViewModel

class UserIdPredicate : Function1<Any, Any> {
    // Selects which of the merged callbacks this instance runs
    @JvmField
    val kind: Int
    @JvmField
    val userIdAndSessionId: DownloadViewModel

    constructor(
        userIdAndSessionId: DownloadViewModel,
        kind: Int,
    ) {
        this.kind = kind
        this.userIdAndSessionId = userIdAndSessionId
    }

    override fun invoke(p1: Any): Any {
        return when (this.kind) {
            // Kind 0 returns a Pair, so it can't be used where a Boolean is needed.
            0 -> Pair(userIdAndSessionId, p1 as List<*>)
            // Kind 1 compares with plain equality, so a first item that is not a String simply
            // never matches.
            1 -> (p1 as Pair<*, *>).first == this.userIdAndSessionId.userId
            else ->
            {
                // Kind 2 casts the first item to String?, so a first item of any other type
                // throws.
                val pair = p1 as Pair<*, *>
                (pair.component1() as String?) == this.userIdAndSessionId.userId
            }
        }
    }
}
