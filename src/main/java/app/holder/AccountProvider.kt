/*
 * The signed-in account as the debug screens ask about it: the account, whether a reader is signed
 * in, and whether the account's entitlements already give a feed platform (a group account gives
 * B2B_GROUP, the digital code B2C_CORE, the podcast code B2C_PODCAST, the Play code B2C_PLAY).
 */
package app.holder

import account.model.Account
import app.settings.AccountSource
import feed.FeedPlatform
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class AccountProvider @Inject constructor(private val accountSource: AccountSource) {

    suspend fun getAccount(): Account? = accountSource.getAccount()

    fun isLoggedIn(): Boolean = account() != null

    fun isFeatureUnLocked(platform: FeedPlatform): Boolean {
        val account = account() ?: return false
        val codes = account.productEntitlements?.entitlements.orEmpty()
        return when (platform) {
            FeedPlatform.B2B_GROUP -> account.accountType == "B2B_GROUP"
            FeedPlatform.B2C_CORE -> "TE.DIGITAL" in codes
            FeedPlatform.B2C_PODCAST -> "TE.PODCAST" in codes
            FeedPlatform.B2C_PLAY -> "TE.PLAY" in codes
        }
    }

    /** The account source keeps the account in memory, so reading it does not wait. */
    private fun account(): Account? = runBlocking { accountSource.getAccount() }
}
