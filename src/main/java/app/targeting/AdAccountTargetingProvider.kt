package app.targeting

import account2.AccountManagerImpl

/** The reader's account as ad targeting reads it: the reader's ids, the account type and the product groups. */
data class AnalyticsMetadata(val userType: List<String>, val accountType: String, val products: List<String>)

/**
 * The account targeting of ad requests (app.ads.request.AdRequestBuilder's
 * adAccountTargetingProvider), moved here from app/deeplink2/ProxyHolder.kt, an R8 merge of
 * unrelated classes that stays out. The built account has no subscription: its account id and
 * its product entitlements' codes stand for the subscription's user id and groups.
 */
class AdAccountTargetingProvider(private val accountManager: AccountManagerImpl) {
    fun buildAnalyticsMetadata(): AnalyticsMetadata {
        val user = accountManager.getCurrentAccount()
        val accountType = user?.accountType
        // Only the two listed account types map to a value. Any other type, or no user, gives an
        // empty string.
        val type = if (accountType == "B2B_GROUP") "B2B" else if (accountType == "B2C") "B2C" else ""

        val uidVal = user?.accountId ?: ""
        // A missing or empty user id is reported as "anonymous".
        val uid = if (uidVal.length > 0) listOf(uidVal) else listOf("anonymous")

        val groups = user?.productEntitlements?.productCode ?: emptyList()

        return AnalyticsMetadata(uid, type, groups)
    }
}
