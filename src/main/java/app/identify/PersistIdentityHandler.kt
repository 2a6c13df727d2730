/*
 * Receives the result of an AliasStorage identity write. The failure path sends a detailed report.
 * The success path logs the outcome and records the alias with its status through the owner's
 * recorder, in a coroutine. All five captured values appear in both the message and the record.
 */
package app.identify

import app.logging.debug
import app.privacy.AliasStatus
import java.util.Date
import kotlinx.coroutines.launch

// variant 0 reports a failed write, any other value records the outcome of a successful one
class PersistIdentityHandler(
    val owner: AliasStorage,
    private val tag: String,
    private val identityValue: String,
    private val priority: Int?,
    private val expiry: Date?,
    private val variant: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> {
                val error = p1 as Throwable

                // A null priority reads "Lowest" and a null expiry reads "Never". For example, tag
                // x with value v gives "Unable to persist identity for x: v - priority Lowest;
                // expires Never".
                owner.errorReporter.report("Unable to persist identity for $tag: $identityValue - priority ${priority
                    ?: "Lowest"}; expires ${expiry
                    ?: "Never"}", error)
            }
            else -> {
                // Only ALREADY_EXPIRED is treated specially. A null result or any other value is
                // recorded as Success.
                when (p1 as PersistResult?) {
                    PersistResult.ALREADY_EXPIRED -> {
                        owner.logger.debug(PersistIdentityMessage(tag, identityValue, priority, expiry, 0))
                        // The record call runs in a coroutine in the owner's scope, so this
                        // handler returns without waiting for it.
                        owner.scope.launch {
                            owner.debugActionRecorder.recordAlias(
                                identityValue, tag, priority, expiry, AliasStatus.AlreadyExpired
                            )
                        }
                    }
                    else -> {
                        owner.logger.debug(PersistIdentityMessage(tag, identityValue, priority, expiry, 1))
                        owner.scope.launch {
                            owner.debugActionRecorder.recordAlias(
                                identityValue, tag, priority, expiry, AliasStatus.Success
                            )
                        }
                    }
                }
            }
        }
    }
}
