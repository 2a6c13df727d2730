package billing

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The Play store's billing client, connected once; [isReady] says whether it can be asked. */
class PlayBillingService(context: Context) : BillingService {
    val client: BillingClient =
        BillingClient.newBuilder(context)
            .setListener { _, _ -> }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()

    private val readyState = MutableStateFlow(false)

    val isReady: StateFlow<Boolean> = readyState.asStateFlow()

    override fun startConnection() {
        client.startConnection(
            object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    readyState.value = result.responseCode == BillingClient.BillingResponseCode.OK
                }

                override fun onBillingServiceDisconnected() {
                    readyState.value = false
                }
            },
        )
    }
}
