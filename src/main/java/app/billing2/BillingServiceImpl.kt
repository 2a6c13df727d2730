/*
 * Wraps a billing client for subscription purchases: it builds the client with purchasesService,
 * queries subscription purchases, looks up a country code, and launches purchase flows through the
 * activity from activityProvider. Setup and disconnect callbacks are handed to coroutines on
 * ioCoroutineScope. restorePurchases reads purchaseState to decide whether to query or close the
 * client. The replacing purchase flow needs the first purchase from
 * purchasesService.validPurchasesFlow, and both flow methods return null when no activity is
 * available. Retries are posted to the main thread with a doubling delay.
 */
package app.billing2

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.welsanix.SuspendBlock
import app.welsanix.SuspendTask
import app.bridge.RunnableDispatcher
import app.callbacks.ResumeCallback
import app.coroutines.CoroutineLauncher
import app.core3.ComponentHolder
import app.core3.MultiPurposeHelper
import app.datahub.DataHubOptions
import app.dates.ActivityProvider
import app.entitlement2.GracePeriodMonitor
import app.flow.ArticleTopicEvents
import app.flow.ChannelFactory
import app.flow.EventChannel
import app.io.ViewModelScope
import app.logging.AppLog
import app.options.ClientOptions
import app.purchases.PurchasesService
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.b0_2
import com.android.billingclient.api.j_2
import com.android.billingclient.api.n_2
import com.google.android.gms.internal.ads.u81_2
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.suspendCancellableCoroutine

class BillingServiceImpl(
    context: Context,
    val ioCoroutineScope: ViewModelScope,
    val activityProvider: ActivityProvider,
    val purchasesService: PurchasesService,
    val entitlementsCheckService: GracePeriodMonitor
) : PurchaseSource, ActivityProvider by activityProvider {

    /**
     * purchaseState and getScope expose this same flow object under other names.
     */
    val mutablePurchaseState: EventChannel = ChannelFactory.sharedFlow(1, 0, null, 6)

    val purchaseState: EventChannel = mutablePurchaseState

    /**
     * Built once at construction: purchasesService and a ClientOptions value go to the builder
     * before a() produces the client.
     */
    val billingClient: com.android.billingclient.api.d_2 =
        com.android.billingclient.api.b_2(context).run {
            c = purchasesService
            a = ClientOptions(11)
            a()
        }

    /**
     * Delay in milliseconds before the next retry; scheduleRetry doubles it after each use.
     */
    var retryDelayMs = 1000L

    override fun getScope(): ArticleTopicEvents = purchaseState

    override fun getClient(): com.android.billingclient.api.c_2 = billingClient

    override fun close() {
        // e(this) is called only when the client's z flag and its z() check are both false.
        billingClient.takeIf { if (it.z) false else !it.z() }?.e(this)
    }

    override suspend fun restorePurchases() {
        // Queries only when the first value read from purchaseState is a Result holding true; a
        // missing value, a failure or false closes the client instead.
        if ((ChannelFactory.firstOrNull(purchaseState) as Result<*>?)?.getOrNull() as Boolean? != true) {
            close()
            return
        }

        // Requests purchases of the "subs" type and passes purchasesService along with the
        // parameters.
        val params = com.android.billingclient.api.v_2(0).apply { b = "subs" }.b()
        billingClient.d(params, purchasesService)
    }

    override fun onBillingSetupFinished(billingResult: j_2) {
        // The setup result is not handled inline but given to a coroutine launched in
        // ioCoroutineScope.
        CoroutineLauncher.launch(ioCoroutineScope, null, null, SuspendTask(27, billingResult, this, null), 3)
    }

    override fun onBillingServiceDisconnected() {
        CoroutineLauncher.launch(ioCoroutineScope, null, null, SuspendBlock(this, null, 16), 3)
    }

    /** asks the billing client for the user's country code */
    override suspend fun fetchPurchases(): String? =
        suspendCancellableCoroutine<String?> { continuation ->
            val reference = AtomicReference(continuation)
            // The cancellation callback and the listener both receive the same reference to the
            // continuation.
            continuation.invokeOnCancellation(ResumeCallback(reference, 2))
            val listener = ai.belmetor.apm.f_2(reference, 4)
            val client = billingClient
            com.android.billingclient.api.d_2.h(
                b0_2(0, client, listener),
                30000L,
                u81_2(11, client, listener),
                client.n(),
                client.g()
            ) ?: kotlin.run {
                // If h returns null, the error value from q() is passed to client.C and then to
                // the listener together with a null result.
                val error = client.q()
                client.C(25, 13, error)
                listener.m(error, null)
            }
        }

    /**
     * Returns the token of the first purchase in the first list read from validPurchasesFlow, or
     * null when that list is empty or absent.
     */
    suspend fun queryPurchaseToken(): String? =
        (ChannelFactory.firstOrNull(purchasesService.validPurchasesFlow) as List<*>?)
            ?.firstOrNull()?.let { (it as Purchase).b() }

    override suspend fun queryPurchaseHistory(): String =
        fetchPurchases() ?: Locale.getDefault().country.also {
            val log = AppLog.tree
            log.tag("BillingServiceImpl")
            log.debug("getUserCountryCode: falling back to system locale")
        }

    override suspend fun consumePurchase(
        productDetails: n_2,
        offerToken: String
    ): Any? {
        // Needs both an existing purchase token and an activity; if either is missing, no flow
        // starts and the result is null.
        val purchaseToken = queryPurchaseToken()
        val activity = activityProvider.getActivity()
        if (activity != null && purchaseToken != null) {
            val paramsBuilder = MultiPurposeHelper(3)
            paramsBuilder.productDetails = productDetails
            (productDetails.a()?.d)?.let { paramsBuilder.offerToken = it }
            if (TextUtils.isEmpty(offerToken)) {
                throw IllegalArgumentException("offerToken can not be empty")
            }
            paramsBuilder.offerToken = offerToken
            if (paramsBuilder.productDetails as n_2? == null) {
                throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
            }
            val productList = listOf(com.android.billingclient.api.g(paramsBuilder))

            // No external transaction id is passed (null counts as empty), so only an empty
            // purchaseToken can fail these checks. A token "" gives hasOldPurchase false and
            // noExternalTransactionId true, which raises the second exception.
            val hasOldPurchase = !(TextUtils.isEmpty(purchaseToken) && TextUtils.isEmpty(null))
            val noExternalTransactionId = TextUtils.isEmpty(null)
            if (hasOldPurchase && !noExternalTransactionId) {
                throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
            }
            if (!hasOldPurchase && noExternalTransactionId) {
                throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
            }
            val params = com.android.billingclient.api.h_2()
            params.b = purchaseToken
            params.a = 2

            val builder = ComponentHolder(3, false)
            val defaultOptions = DataHubOptions()
            defaultOptions.priority = 0
            defaultOptions.enabled = true
            builder.updateOptions = defaultOptions
            builder.products = ArrayList(productList)
            // These options replace the defaultOptions assigned above and carry the old token and
            // params.a into the flow parameters.
            val updateOptions = DataHubOptions()
            updateOptions.oldPurchaseToken = params.b
            updateOptions.priority = params.a
            builder.updateOptions = updateOptions
            val flowParams = builder.buildBillingFlowParams()
            // Returns whatever billingClient.f returns for this activity and flow.
            return billingClient.f(activity, flowParams)
        }
        return null
    }

    override suspend fun consumePurchaseWithCallback(
        productDetails: n_2,
        offerToken: String
    ): Any? {
        // Same product setup as consumePurchase but with no old purchase token, so only the
        // default options are used.
        val activity = activityProvider.getActivity() ?: return null
        val paramsBuilder = MultiPurposeHelper(3)
        paramsBuilder.productDetails = productDetails
        (productDetails.a()?.d)?.let { paramsBuilder.offerToken = it }
        if (TextUtils.isEmpty(offerToken)) {
            throw IllegalArgumentException("offerToken can not be empty")
        }
        paramsBuilder.offerToken = offerToken
        if (paramsBuilder.productDetails as n_2? == null) {
            throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
        }
        val productList = listOf(com.android.billingclient.api.g(paramsBuilder))

        val builder = ComponentHolder(3, false)
        val defaultOptions = DataHubOptions()
        defaultOptions.priority = 0
        defaultOptions.enabled = true
        builder.updateOptions = defaultOptions
        builder.products = ArrayList(productList)
        return builder.buildBillingFlowParams().let { flowParams ->
            billingClient.f(activity, flowParams)
        }
    }

    companion object {
        /**
         * Retries are posted to the main looper.
         */
        val mainHandler = Handler(Looper.getMainLooper())

        /** schedules the next attempt with exponential backoff, capped at 15 minutes */
        @JvmStatic
        fun scheduleRetry(service: BillingServiceImpl) {
            val retryTask = RunnableDispatcher(service, 16)
            mainHandler.postDelayed(retryTask, service.retryDelayMs)
            // The first ten calls use delays of 1000, 2000, 4000 up to 512000 ms; from the
            // eleventh call on, the delay stays at 900000 ms.
            service.retryDelayMs = minOf(service.retryDelayMs * 2, 900000L)
        }
    }
}
