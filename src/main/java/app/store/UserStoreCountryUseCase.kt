package app.store

import billing.PlayBillingService
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.GetBillingConfigParams
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** The country of the reader's Play store account, as the store's billing config gives it. */
class UserStoreCountryUseCase(private val billing: PlayBillingService) {
    /** The country code, or "" while the store can't be asked or gives none. */
    suspend fun getStore(): String {
        if (!billing.isReady.value) return ""
        return suspendCancellableCoroutine { continuation ->
            billing.client.getBillingConfigAsync(GetBillingConfigParams.newBuilder().build()) { result, config ->
                val ok = result.responseCode == BillingClient.BillingResponseCode.OK
                continuation.resume(if (ok) config?.countryCode.orEmpty() else "")
            }
        }
    }
}
