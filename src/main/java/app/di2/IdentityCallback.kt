/*
 * Callback for identity retrieval. Kind 0 casts the argument to Throwable and logs it with the
 * fixed description "retrieving identities". Any other kind casts it to a list, logs the message
 * from EnumEntriesSupplier(1), then logs each identity's string form separately.
 */
package app.di2

import app.flow.emit.FlowMarker
import app.util.AppUtils
import internallog.logPermutiveInternalInfo

private class IdentityCallback(private val logger: FlowMarker, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(exception: Any?) {
        when (kind) {
            0 -> {
                val e = (exception as Throwable)
                AppUtils.logRequestError(e, logger, "retrieving identities")
            }

            else -> {
                val identities = exception as List<*>
                logger.logPermutiveInternalInfo(EnumEntriesSupplier(1))
                identities.forEach { identity ->
                    logger.logPermutiveInternalInfo { identity.toString() }
                }
            }
        }
    }
}
