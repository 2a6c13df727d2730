/*
 * Stateless param: every instance equals every other and all share one hash, the hash of the
 * string "foreground".
 */
package app.coroutine4

// The download method type is always "foreground".
class ForegroundDownloadParam {
    override fun equals(other: Any?): Boolean {
        return when (other) {
            is ForegroundDownloadParam -> true
            else -> this === other
        }
    }

    override fun hashCode(): Int {
        return "foreground".hashCode()
    }

    override fun toString(): String {
        return "Param(downloadMethodType=foreground)"
    }
}
