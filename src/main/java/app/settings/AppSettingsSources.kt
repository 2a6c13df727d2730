/*
 * The settings view model's sources as the built app has them: the signed-in account of the
 * account manager, the Play subscription from the store's purchases, the reader's country from the
 * device, and the edition download request.
 */
package app.settings

import account.model.Account
import account2.AccountClearCoroutine
import account2.AccountManagerImpl
import android.content.Context
import android.telephony.TelephonyManager
import app.subscription.StoreEntitlementsCheckService
import auth.AuthResult
import com.android.billingclient.api.Purchase
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking

/**
 * The signed-in account as the account manager keeps it (stored, and published on each change;
 * null until a sign-in saves one); logout clears its tokens and account. [signIn] publishes an
 * account that was signed in by other means.
 */
class SessionAccountSource(private val accountManager: AccountManagerImpl) : AccountSource {
    // The manager publishes nothing until its startup load has run: a reader not signed in is null.
    override val accountState: Flow<Account?> = flow {
        if (accountManager.getCurrentAccount() == null) emit(null)
        emitAll(accountManager.accountFlow)
    }

    fun signIn(signedIn: Account) = runBlocking { accountManager.emitAccount(signedIn) }

    override suspend fun getAccount(): Account? = accountManager.getCurrentAccount()

    override suspend fun logout(): AuthResult {
        AccountClearCoroutine(accountManager).clearAuthData()
        return AuthResult.SUCCESS
    }
}

/** Whether the store holds a completed subscription purchase, read afresh on each observation. */
class StoreBillingSource(private val entitlements: StoreEntitlementsCheckService) : BillingSource {
    override fun observeSubscription(): Flow<SubscriptionStatus> = flow {
        entitlements.refreshEntitlements()
        emit(SubscriptionStatus(entitlements.purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }))
    }
}

/** The reader's country: the mobile network's, else the SIM's, else the device locale's. */
class DeviceGeoSource(private val context: Context) : GeoSource {
    override suspend fun getCountryCode(): String? {
        val telephony = context.getSystemService(TelephonyManager::class.java)
        val code = telephony?.networkCountryIso?.takeIf { it.isNotBlank() }
            ?: telephony?.simCountryIso?.takeIf { it.isNotBlank() }
            ?: Locale.getDefault().country.takeIf { it.isNotBlank() }
        return code?.uppercase(Locale.ROOT)
    }
}
