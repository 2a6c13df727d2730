/*
 * Callback that takes one argument of either kind. Kind 0 casts the argument to Throwable and logs
 * it through AppUtils.logRequestError under the tag. Any other kind casts it to a list and logs
 * the tag, then each element's string form as a separate entry.
 */
package app.di2

import app.flow.emit.FlowMarker
import app.util.AppUtils
import internallog.logPermutiveInternalInfo

private class RepositoryErrorHandler(private val logger: FlowMarker, private val tag: String, private val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(exception: Any?) {
        when (kind) {
            0 -> {
                val e = (exception as Throwable)
                AppUtils.logRequestError(e, logger, tag)
            }

            else -> {
                val segments = exception as List<*>
                logger.logPermutiveInternalInfo { "$tag:" }
                segments.forEach { segment ->
                    logger.logPermutiveInternalInfo { segment.toString() }
                }
            }
        }
    }
}
