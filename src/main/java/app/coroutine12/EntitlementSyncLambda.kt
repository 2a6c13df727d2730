/*
 * Runs one EntitlementSyncManager job chosen by kind: 0 for the account, 1 for purchases, any
 * other value for allowance logging.
 */
package app.coroutine12

internal class EntitlementSyncLambda(
    private val kind: Int,
    private val repository: EntitlementSyncManager,
) {

    suspend fun run() {
        when (kind) {
            0 -> repository.observeAccountEntitlements()
            1 -> repository.observeIapEntitlements()
            else -> repository.solviRenAccessRepository.logAllowanceStatus()
        }
    }
}
