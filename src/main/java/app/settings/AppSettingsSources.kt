/*
 * The settings view model's sources as the built app has them: the signed-in account held for the
 * session, the Play subscription from the store's purchases, the reader's country from the
 * device, and the edition download request.
 */
package app.settings

import account.model.Account
import android.content.Context
import android.telephony.TelephonyManager
import app.subscription.StoreEntitlementsCheckService
import auth.AuthResult
import com.android.billingclient.api.Purchase
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

/** The account signed in for this session (none until a sign-in sets it); logout clears it. */
class SessionAccountSource : AccountSource {
    private val account = MutableStateFlow<Account?>(null)
    override val accountState: Flow<Account?> = account

    fun signIn(signedIn: Account) {
        account.value = signedIn
    }

    override suspend fun getAccount(): Account? = account.value

    override suspend fun logout(): AuthResult {
        account.value = null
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
