/*
 * Callback for persisting one identity, chosen by kind. Kind 0 reports a persistence failure with
 * the identity's type, ID, priority and expiry. Any other kind reads an AliasUpdate, logs it and
 * launches a PersistIdentityTask in the store's scope.
 */
package app.analytics6

import java.util.Date

import kotlinx.coroutines.launch

import logext.LogExtensions

class IdentityPersister(
        private val owner: EventStore,
        private val identityType: String,
        private val identityId: String?,
        private val priority: Int?,
        private val expiresAt: Date?,
        private val kind: Int
) : Function1<Any?, Any> {
        override fun invoke(error: Any?): Any {
                when (kind) {
                        0 -> {
                                // Null priority prints "Lowest" and null expiry prints "Never".
                                // For example, priority 2 with no expiry reads "priority 2;
                                // expires Never".
                                owner.errorReporter.report("Unable to persist identity for $identityType: $identityId - priority ${priority ?: "Lowest"}; expires ${expiresAt ?: "Never"}", error as Throwable)
                                return Unit
                        }
                        else -> {
                                val scope = owner.scope
                                val logger = owner.logger

                                // ADDED uses mode 0 for both the message and the task. Every other
                                // value, including null, uses mode 1.
                                when (error as AliasUpdate?) {
                                        AliasUpdate.ADDED -> {
                                                LogExtensions.debug(logger, IdentityMessage(identityType, identityId, priority, expiresAt, 0))
                                                // launch returns at once, so invoke returns Unit
                                                // before the identity is stored.
                                                scope.launch(
                                                        block = PersistIdentityTask(owner, identityId, identityType, priority, expiresAt, null, 0)
                                                )
                                        }
                                        else -> {
                                                LogExtensions.debug(logger, IdentityMessage(identityType, identityId, priority, expiresAt, 1))
                                                scope.launch(
                                                        block = PersistIdentityTask(owner, identityId, identityType, priority, expiresAt, null, 1)
                                                )
                                        }
                                }

                                return Unit
                        }
                }
        }
}
