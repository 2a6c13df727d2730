package com.priraro.liskov.feature.paywall

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.di2.ViewModelGraph
import app.flags2.FeatureFlagSource
import app.flags2.FeatureFlagStore
import app.purchases.PurchasesService
import billing.BillingService
import billing.PlayBillingService
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.model.paywall.v2.PaywallProductCardProperty
import com.priraro.liskov.core.model.paywall.v2.PaywallProductCardsConfig
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProduct
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductConfig
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductData
import com.priraro.liskov.core.model.paywall.v2.PaywallRemoteProductTerm
import com.priraro.liskov.core.model.paywall.v2.ProductPlatformData
import com.priraro.liskov.feature.main.MainActivity
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.storeStartChoices
import testsupport.screenTexts
import testsupport.trackedEventsWhen

/**
 * The purchase paywall that the subscribe link opens from the main activity builds its offers from
 * the paywall's remote config and the store's products. Google's billing client is unavailable
 * here, so the first load fails and the paywall offers its retry; the test then answers for the
 * store (products only, unpaid): the retry shows the offers, and a tapped offer starts the store's
 * purchase flow, which the store refuses, leaving the reader on the paywall with no purchase.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaywallBillingTest {

    /** The store as this test answers for it: two subscriptions, no purchase, every purchase flow refused. */
    private class Store : BillingClient() {
        val flows = ArrayList<BillingFlowParams>()

        override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(result(BillingResponseCode.OK))
        override fun queryProductDetailsAsync(params: com.android.billingclient.api.QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
            listener.onProductDetailsResponse(result(BillingResponseCode.OK), listOf(product("com.priraro.lamarr.monthly.001", 9_990_000, "£9.99", "P1M"), product("com.priraro.lamarr.oneyear.001", 99_000_000, "£99.00", "P1Y")))
        override fun queryPurchasesAsync(params: com.android.billingclient.api.QueryPurchasesParams, listener: PurchasesResponseListener) = listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), mutableListOf())
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult { flows.add(params); return result(BillingResponseCode.BILLING_UNAVAILABLE) }
        override fun isReady() = true
        override fun getConnectionState() = ConnectionState.CONNECTED
        override fun endConnection() = Unit
        override fun isFeatureSupported(feature: String) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
        override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener) = error("not asked")
        override fun showExternalOfferInformationDialog(a: Activity, l: com.android.billingclient.api.ExternalOfferInformationDialogListener) = error("not asked")
        override fun showInAppMessages(a: Activity, p: com.android.billingclient.api.InAppMessageParams, l: com.android.billingclient.api.InAppMessageResponseListener) = error("not asked")
        override fun acknowledgePurchase(p: com.android.billingclient.api.AcknowledgePurchaseParams, l: com.android.billingclient.api.AcknowledgePurchaseResponseListener) = error("not asked")
        override fun consumeAsync(p: com.android.billingclient.api.ConsumeParams, l: com.android.billingclient.api.ConsumeResponseListener) = error("not asked")
        override fun createAlternativeBillingOnlyReportingDetailsAsync(l: com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener) = error("not asked")
        override fun createExternalOfferReportingDetailsAsync(l: com.android.billingclient.api.ExternalOfferReportingDetailsListener) = error("not asked")
        override fun getBillingConfigAsync(p: com.android.billingclient.api.GetBillingConfigParams, l: com.android.billingclient.api.BillingConfigResponseListener) = error("not asked")
        override fun isAlternativeBillingOnlyAvailableAsync(l: com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener) = error("not asked")
        override fun isExternalOfferAvailableAsync(l: com.android.billingclient.api.ExternalOfferAvailabilityListener) = error("not asked")
        @Deprecated("") override fun queryPurchaseHistoryAsync(p: com.android.billingclient.api.QueryPurchaseHistoryParams, l: com.android.billingclient.api.PurchaseHistoryResponseListener) = error("not asked")
        @Deprecated("") override fun queryPurchaseHistoryAsync(t: String, l: com.android.billingclient.api.PurchaseHistoryResponseListener) = error("not asked")
        @Deprecated("") override fun queryPurchasesAsync(t: String, l: PurchasesResponseListener) = error("not asked")
        @Deprecated("") override fun querySkuDetailsAsync(p: com.android.billingclient.api.SkuDetailsParams, l: com.android.billingclient.api.SkuDetailsResponseListener) = error("not asked")

        private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

        private fun product(id: String, micros: Long, price: String, period: String): ProductDetails =
            ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(
                """{"productId":"$id","type":"subs","title":"$id","name":"$id","description":"","subscriptionOfferDetails":[{"basePlanId":"base",
                "offerIdToken":"token-$id","offerTags":[],"pricingPhases":[{"priceAmountMicros":$micros,"priceCurrencyCode":"GBP",
                "formattedPrice":"$price","billingPeriod":"$period","recurrenceMode":1,"billingCycleCount":0}]}]}""",
            )
    }

    /** The paywall's remote config: one digital entitlement of a monthly and a yearly term, its card, benefit and terms texts. */
    private fun remotePaywallConfig(flags: FeatureFlagStore) {
        fun term(id: String, months: Int) = PaywallRemoteProductTerm(ProductPlatformData("", id), months)
        fun texts(text: String) = listOf(PaywallRemoteProductConfig("*", listOf(PaywallRemoteProductData("1", text, null))))
        flags.keyCache[RemoteConfigKey.PAYWALL_CONFIG] = RemoteConfig.PaywallConfig(
            "Choose your plan",
            listOf(PaywallRemoteProduct(listOf(term("com.priraro.lamarr.monthly.001", 1), term("com.priraro.lamarr.oneyear.001", 12)), emptyList(), "Digital", "core")),
        )
        flags.keyCache[RemoteConfigKey.PAYWALL_PRODUCT_CARDS_CONFIG] = RemoteConfig.PaywallProductCardsConfigList(
            listOf(PaywallProductCardsConfig("digital", listOf(PaywallProductCardProperty("headline", "Every article, {PERIODLY}"), PaywallProductCardProperty("subscribeButton", "Subscribe now")))),
        )
        flags.keyCache[RemoteConfigKey.PAYWALL_PRODUCT_BENEFITS_CONFIG] = RemoteConfig.PaywallProductBenefitsConfigList(texts("All of it for {PRICE_MONTHLY} a month"))
        flags.keyCache[RemoteConfigKey.PAYWALL_TERMS_AND_CONDITIONS_CONFIG] = RemoteConfig.PaywallTermsConfigList(texts("Renews every {PERIOD_UNIT}"))
    }

    @Test
    fun theSubscribeLinksPaywallShowsTheStoresOffersAndATappedOfferStartsTheStoresPurchaseFlow() {
        val app = RuntimeEnvironment.getApplication()
        val graph = ViewModelGraph.of(app)!!
        remotePaywallConfig(graph.get<FeatureFlagSource>() as FeatureFlagStore)
        val activity = launch("com.priraro.lamarr://subscribe")
        waitFor(activity, app.getString(R.string.paywall_error_body_generic))
        println("paywall, billing unavailable: ${screenTexts(activity.window.decorView)}")

        // The store answers from now on: the retry loads the offers.
        val billing = graph.get<BillingService>() as PlayBillingService
        val store = Store()
        PlayBillingService::class.java.getDeclaredField("client").apply { isAccessible = true }.set(billing, store)
        billing.startConnection()
        assertTrue(clickLabel(activity.window.decorView, app.getString(R.string.error_component_action)))
        waitFor(activity, "Subscribe now")
        val texts = screenTexts(activity.window.decorView)
        println("paywall, offers: $texts")
        assertTrue(texts.toString(), texts.containsAll(listOf("Every article, monthly", "£9.99", "£99", "Subscribe now")))

        assertTrue(clickLabel(activity.window.decorView, "Subscribe now"))
        idleMain()
        val products = store.flows.flatMap { flow ->
            flow.javaClass.declaredFields.flatMap { field -> field.isAccessible = true; (field.get(flow) as? List<*>).orEmpty() }
                .flatMap { item -> item!!.javaClass.declaredFields.mapNotNull { field -> field.isAccessible = true; (field.get(item) as? ProductDetails)?.productId } }
        }
        assertEquals(listOf("com.priraro.lamarr.monthly.001"), products)
        // Refused: still on the paywall, unpaid, the failure tracked.
        assertTrue("PaywallFragment" in fragmentNames(activity))
        assertTrue(runBlocking { graph.get<PurchasesService>().validPurchasesFlow.first() }.isEmpty())
        assertTrue(trackedEventsWhen { events -> events.any { it.eventName == "error" } }.any { it.eventName == "error" })
    }

    private fun waitFor(activity: FragmentActivity, text: String) {
        for (attempt in 0 until 50) {
            if (text in screenTexts(activity.window.decorView)) return
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertTrue(screenTexts(activity.window.decorView).toString(), text in screenTexts(activity.window.decorView))
    }

    private fun launch(link: String): FragmentActivity {
        ShadowChoreographer.setPaused(true)
        storeStartChoices()
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName).setClassName(app, MainActivity::class.java.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        var steps = 0
        while (steps < 30 && "SplashFragment" in fragmentNames(activity)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            steps++
        }
        idleMain()
        return activity
    }

    private fun fragmentNames(activity: FragmentActivity): List<String> {
        val names = ArrayList<String>()
        fun walk(manager: FragmentManager) {
            for (fragment in manager.fragments) {
                names.add(fragment.javaClass.simpleName)
                walk(fragment.childFragmentManager)
            }
        }
        walk(activity.supportFragmentManager)
        return names
    }
}
