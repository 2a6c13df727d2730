package com.priraro.liskov.feature.paywall

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.font.FontWeight
import androidx.fragment.app.FragmentActivity
import app.di2.ViewModelGraph
import app.entitlement2.EntitlementsRepository
import app.media5.AppDownloadQueueDao
import app.purchases.PurchasesService
import billing.BillingService
import billing.PlayBillingService
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainActivity
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.cancelEarlierTestsRecomposers
import testsupport.clickLabel
import testsupport.fragmentNames
import testsupport.idleMain
import testsupport.storeStartChoices
import testsupport.screenTexts
import testsupport.trackedEventsWhen
import testsupport.windowSemanticsNodes

/**
 * The purchase paywall that the subscribe link opens from the main activity builds its offers from
 * the paywall's remote config (its shipped asset defaults: no local override is set) and the store's
 * products. Google's billing client is unavailable here, so the first load fails and the paywall
 * offers its retry; the test then answers for the store (products only, unpaid): the retry shows
 * the offers, and a tapped offer starts the store's purchase flow, which the store refuses, leaving
 * the reader on the paywall with no purchase. A purchase that the store completes (paid, here by the
 * test alone) has its receipt validated by the backend, a MockWebServer at the liskov.host address;
 * the reader's entitlements then decide the gates: the subscribe link's paywall and the weekly
 * edition's PDF download. A new reader's start shows the same offers at its paywall step.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaywallBillingTest {

    /**
     * The store as this test answers for it: two subscriptions and the purchases made; every purchase
     * flow refused, unless a [buyer] is given: then the flow completes, paid for the flow's product,
     * and the store hands the purchase to it as Google's client hands it to its listener.
     */
    private class Store(private val buyer: PurchasesUpdatedListener? = null) : BillingClient() {
        val flows = ArrayList<BillingFlowParams>()
        private val owned = ArrayList<Purchase>()

        override fun startConnection(listener: BillingClientStateListener) = listener.onBillingSetupFinished(result(BillingResponseCode.OK))
        override fun queryProductDetailsAsync(params: com.android.billingclient.api.QueryProductDetailsParams, listener: ProductDetailsResponseListener) =
            listener.onProductDetailsResponse(result(BillingResponseCode.OK), listOf(product("com.priraro.lamarr.monthly.001", 9_990_000, "£9.99", "P1M"), product("com.priraro.lamarr.oneyear.001", 99_000_000, "£99.00", "P1Y")))
        override fun queryPurchasesAsync(params: com.android.billingclient.api.QueryPurchasesParams, listener: PurchasesResponseListener) = listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), owned.toMutableList())
        override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
            flows.add(params)
            if (buyer == null) return result(BillingResponseCode.BILLING_UNAVAILABLE)
            val paid = Purchase(
                """{"orderId":"GPA.1","packageName":"com.priraro.lamarr","productId":"${productIds(params).single()}","purchaseTime":1700000000000,""" +
                    """"purchaseState":0,"purchaseToken":"tok-paid","acknowledged":false}""", "signature",
            )
            owned.add(paid)
            buyer.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(paid))
            return result(BillingResponseCode.OK)
        }
        override fun isReady() = true
        override fun getConnectionState() = ConnectionState.CONNECTED
        override fun endConnection() = Unit
        override fun isFeatureSupported(feature: String) = result(BillingResponseCode.FEATURE_NOT_SUPPORTED)
        override fun showAlternativeBillingOnlyInformationDialog(a: Activity, l: com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener) = error("not asked")
        override fun showExternalOfferInformationDialog(a: Activity, l: com.android.billingclient.api.ExternalOfferInformationDialogListener) = error("not asked")
        override fun showInAppMessages(a: Activity, p: com.android.billingclient.api.InAppMessageParams, l: com.android.billingclient.api.InAppMessageResponseListener) = error("not asked")
        override fun acknowledgePurchase(p: com.android.billingclient.api.AcknowledgePurchaseParams, l: com.android.billingclient.api.AcknowledgePurchaseResponseListener) = l.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK))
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

    @Test
    fun theSubscribeLinksPaywallShowsTheStoresOffersAndATappedOfferStartsTheStoresPurchaseFlow() {
        val app = RuntimeEnvironment.getApplication()
        val graph = ViewModelGraph.of(app)!!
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
        // The offers' titles, the mapper's markdown term ("**{PERIOD}**"), drawn as their markdown says.
        for (title in listOf("Monthly", "Annual")) {
            val drawn = windowSemanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.single { it.text == title }
            assertTrue(drawn.spanStyles.toString(), drawn.spanStyles.any { it.item.fontWeight == FontWeight.Bold && it.start == 0 && it.end == title.length })
        }
        assertTrue(texts.toString(), texts.none { "**" in it })

        assertTrue(clickLabel(activity.window.decorView, "Subscribe now"))
        idleMain()
        assertEquals(listOf("com.priraro.lamarr.monthly.001"), store.flows.flatMap(::productIds))
        // Refused: still on the paywall, unpaid, the failure tracked.
        assertTrue("PaywallFragment" in fragmentNames(activity))
        assertTrue(runBlocking { graph.get<PurchasesService>().validPurchasesFlow.first() }.isEmpty())
        assertTrue(trackedEventsWhen { events -> events.any { it.eventName == "error" } }.any { it.eventName == "error" })
    }

    /**
     * A new reader's start, after the privacy consent, shows the paywall's offer step with the
     * shipped offers at the store's prices, every button labelled.
     */
    @Test
    fun aNewReadersStartShowsTheOfferStepWithTheStoresOffers() {
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        val billing = graph.get<BillingService>() as PlayBillingService
        PlayBillingService::class.java.getDeclaredField("client").apply { isAccessible = true }.set(billing, Store())
        billing.startConnection()
        val activity = launch(null, newReader = true)
        assertTrue(until { acceptButton(activity.window.decorView)?.performClick() == true })
        waitFor(activity, "Every article, monthly")
        val texts = screenTexts(activity.window.decorView)
        println("start, offer step: $texts")
        assertTrue(texts.toString(), "PaywallFragment" in fragmentNames(activity))
        assertTrue(texts.toString(), texts.containsAll(listOf("Every article, monthly", "Monthly", "£9.99", "Annual", "Subscribe now")))
        // Below the offers: the benefits, the restore block and the terms, every text and button labelled.
        windowSemanticsNodes().first { it.config.contains(SemanticsActions.ScrollBy) }.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 3000f)
        waitFor(activity, "Renews every month")
        val below = screenTexts(activity.window.decorView)
        println("start, offer step, below: $below")
        assertTrue(below.toString(), below.containsAll(listOf("Cancel at any time.", "All of it for £9.99 a month", "Restore subscription", "Renews every month")) && "" !in below)
    }

    private fun acceptButton(view: View): Button? = when (view) {
        is Button -> view.takeIf { it.text == "Accept all" }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { acceptButton(view.getChildAt(it)) }
        else -> null
    }

    /**
     * A completed purchase's receipt goes to the backend's validation; the backend refuses it: the
     * refusal is kept for the subscription's kind, and the store's purchase, kept, entitles to nothing.
     */
    @Test
    fun aPurchasesReceiptIsValidatedWithTheBackendWhoseRefusalLeavesThePurchaseWithoutEntitlement() {
        val app = RuntimeEnvironment.getApplication()
        val graph = ViewModelGraph.of(app)!!
        val billing = graph.get<BillingService>() as PlayBillingService
        PlayBillingService::class.java.getDeclaredField("client").apply { isAccessible = true }.set(billing, Store(graph.get<PurchasesService>()))
        billing.startConnection()
        val activity = launch("com.priraro.lamarr://subscribe")
        waitFor(activity, "Subscribe now")
        assertTrue(clickLabel(activity.window.decorView, "Subscribe now"))
        idleMain()

        val body = validations.poll(10, TimeUnit.SECONDS)
        assertTrue(body.toString(), body != null && "\"subscriptionId\":\"com.priraro.lamarr.monthly.001\"" in body && "\"receipt\":\"tok-paid\"" in body)
        val prefs = app.getSharedPreferences("liskov_app", Context.MODE_PRIVATE)
        for (attempt in 0 until 50) {
            if (prefs.getString("key_iap_core_validation_status", null) != null) break
            Thread.sleep(100)
        }
        assertEquals("INVALID", prefs.getString("key_iap_core_validation_status", null))
        assertEquals(listOf("tok-paid"), runBlocking { graph.get<PurchasesService>().validPurchasesFlow.first() }.map { it.purchaseToken })
        assertFalse(runBlocking { graph.get<EntitlementsRepository>().cancelRequests() })
        // The reader, anonymous, is taken from the paywall to the cross-entitlement promo.
        for (attempt in 0 until 50) {
            if ("LanneRixPromoFragment" in fragmentNames(activity)) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertTrue(fragmentNames(activity).toString(), "LanneRixPromoFragment" in fragmentNames(activity) && "PaywallFragment" !in fragmentNames(activity))

        // The refused purchase opens no gate: the subscribe link still shows the paywall, and so does
        // the weekly edition's PDF download.
        val linked = launch("com.priraro.lamarr://subscribe")
        assertTrue(fragmentNames(linked).toString(), until { "PaywallFragment" in fragmentNames(linked) })
        assertTrue(weeklyPdfDownloadMeetsThePaywall())
    }

    /**
     * The backend accepts the annual purchase: its validation is stored VALID, and the reader's
     * entitlements open the gates: the subscribe link no longer shows the paywall (it opens the
     * main screen), and the weekly edition's PDF is queued for download.
     */
    @Test
    fun anAnnualPurchaseThatTheBackendAcceptsOpensTheSubscribeLinkAndTheWeeklyDownload() {
        accepts = true
        val app = RuntimeEnvironment.getApplication()
        val graph = ViewModelGraph.of(app)!!
        val billing = graph.get<BillingService>() as PlayBillingService
        val store = Store(graph.get<PurchasesService>())
        PlayBillingService::class.java.getDeclaredField("client").apply { isAccessible = true }.set(billing, store)
        billing.startConnection()
        val activity = launch("com.priraro.lamarr://subscribe")
        waitFor(activity, "Subscribe now")
        assertTrue(clickLabel(activity.window.decorView, "Annual"))
        idleMain()
        assertTrue(clickLabel(activity.window.decorView, "Subscribe now"))
        idleMain()
        assertEquals(listOf("com.priraro.lamarr.oneyear.001"), store.flows.flatMap(::productIds))
        val body = validations.poll(10, TimeUnit.SECONDS)
        assertTrue(body.toString(), body != null && "\"subscriptionId\":\"com.priraro.lamarr.oneyear.001\"" in body)
        val prefs = app.getSharedPreferences("liskov_app", Context.MODE_PRIVATE)
        for (attempt in 0 until 50) {
            if (prefs.getString("key_iap_core_validation_status", null) != null) break
            Thread.sleep(100)
        }
        assertEquals("VALID", prefs.getString("key_iap_core_validation_status", null))

        val linked = launch("com.priraro.lamarr://subscribe")
        idleMain()
        assertTrue(fragmentNames(linked).toString(), "MainFragment" in fragmentNames(linked) && "PaywallFragment" !in fragmentNames(linked))
        assertFalse(weeklyPdfDownloadMeetsThePaywall())
    }

    /**
     * From the main activity, the weekly tab's PDF download (PDF downloads on in Firebase's remote
     * config): true when it meets the paywall, false when the PDF is queued for download instead.
     */
    private fun weeklyPdfDownloadMeetsThePaywall(): Boolean {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        await(FirebaseRemoteConfig.getInstance(FirebaseApp.initializeApp(app)!!).setDefaultsAsync(mapOf("epaper_pdf_download_enabled" to true)))
        val activity = launch(null)
        assertTrue(until { clickLabel(activity.window.decorView, activity.getString(R.string.weekly)) })
        assertTrue(until { pdfButton() != null })
        pdfButton()!!.invoke()
        val queue = ViewModelGraph.of(app)!!.get<AppDownloadQueueDao>()
        assertTrue(until { "PaywallFragment" in fragmentNames(activity) || queue.getRequestByContentId(PDF_ID) != null })
        return "PaywallFragment" in fragmentNames(activity)
    }

    private fun pdfButton() = windowSemanticsNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "download-pdf-button" }
        ?.config?.getOrNull(SemanticsActions.OnClick)?.action

    private fun until(done: () -> Boolean): Boolean {
        for (attempt in 0 until 60) {
            if (done()) return true
            Thread.sleep(100)
            idleMain(1, 100)
        }
        return done()
    }

    /** Runs the main looper until Firebase's [task] is done (at most 10 s). */
    private fun await(task: Task<*>) {
        assertTrue(until { task.isComplete })
    }

    @After
    fun reset() {
        accepts = false
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isNotEmpty()) {
            await(FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap<String, Any>()))
        }
    }

    private fun waitFor(activity: FragmentActivity, text: String) {
        for (attempt in 0 until 50) {
            if (text in screenTexts(activity.window.decorView)) return
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertTrue(screenTexts(activity.window.decorView).toString(), text in screenTexts(activity.window.decorView))
    }

    /**
     * The main activity, launched with [link] (or as the launcher does), once the splash has passed;
     * for a [newReader] with none of the start's choices stored.
     */
    private fun launch(link: String?, newReader: Boolean = false): FragmentActivity {
        ShadowChoreographer.setPaused(true)
        if (newReader) cancelEarlierTestsRecomposers() else storeStartChoices()
        val app = RuntimeEnvironment.getApplication()
        val intent = link?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).setPackage(app.packageName).setClassName(app, MainActivity::class.java.name) }
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        var steps = 0
        while (steps < 30 && "SplashFragment" in fragmentNames(activity)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            steps++
        }
        idleMain()
        return activity
    }

    companion object {
        private val server = MockWebServer()

        /** Whether the backend accepts the receipts it validates. */
        @Volatile private var accepts = false

        private const val PDF_ID = "2026_12_12_NA"

        /** The latest weekly edition, as the GraphQL server gives it. */
        private const val EDITION = """{"data":{"findEdition":{"__typename":"Edition","id":"e7","tegId":"t7",
            "headline":"The world this week","flyTitle":null,"datePublished":"2026-12-12T00:00:00Z","editionType":"WEEKLY",
            "issueDate":"2026-12-12","rubric":null,"region":null,"squareCover":null,
            "cover":{"__typename":"ImageComponent","sourceId":null,"url":"https://images.test/c.png","altText":null,
              "type":"IMAGE","dateModified":null,"width":null,"height":null,"credit":null},
            "sections":[{"id":"s1","tegId":"s1","name":"Leaders","layoutType":"DEFAULT","articles":[]}]}}}"""

        /** The products of a purchase flow's parameters. */
        private fun productIds(flow: BillingFlowParams): List<String> =
            flow.javaClass.declaredFields.flatMap { field -> field.isAccessible = true; (field.get(flow) as? List<*>).orEmpty() }
                .flatMap { item -> item!!.javaClass.declaredFields.mapNotNull { field -> field.isAccessible = true; (field.get(item) as? ProductDetails)?.productId } }

        /** The bodies of the receipt validations that the backend was asked for (the app's other calls, but the weekly edition's, get 404). */
        private val validations = LinkedBlockingQueue<String>()

        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    when (request.requestUrl?.queryParameter("operationName")) {
                        "FindLatestEditionId" -> return MockResponse().setBody("""{"data":{"findLatestEdition":{"id":"e7","tegId":"t7"}}}""")
                        "FindEdition" -> return MockResponse().setBody(EDITION)
                    }
                    if (request.path != "/validate/google") return MockResponse().setResponseCode(404)
                    validations += request.body.readUtf8()
                    return MockResponse().setBody("""{"expiry":1900000000000,"status":$accepts}""")
                }
            }
            server.start()
            System.setProperty("liskov.host", server.url("/").toString())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            System.clearProperty("liskov.host")
            server.shutdown()
        }
    }
}
