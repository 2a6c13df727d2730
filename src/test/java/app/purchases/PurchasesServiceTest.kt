package app.purchases

import app.di2.ViewModelGraph
import billing.BillingException
import billing.PlayBillingService
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The store's purchases reach the app's purchases service, which the graph hands the billing
 * client as its listener: an update keeps the valid purchases and has the backend validate the
 * first one, and the acknowledgement service acknowledges it; a failed update is reported as a
 * billing error; the store's answer to the purchases query replaces what was kept.
 */
@RunWith(RobolectricTestRunner::class)
class PurchasesServiceTest {

    @Test
    fun purchaseUpdatesAreKeptValidatedAndReported() = runBlocking {
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        val billing = graph.component.billingServiceProvider().get() as PlayBillingService
        val service = graph.get<PurchasesService>()
        val events = CopyOnWriteArrayList<Result<Unit>>()
        val collector = launch(Dispatchers.IO) { service.purchaseUpdateEventsFlow.collect { events += it } }
        withTimeout(5_000) { service.purchaseUpdateEventsFlow.subscriptionCount.first { it > 0 } }

        // The client hands the store's update to the listener that the graph gave it.
        val listener = clientListener(billing.client)
        listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), mutableListOf(purchase("tok-1", PURCHASED)))
        val body = validations.poll(10, TimeUnit.SECONDS)!!
        assertTrue(body, body.contains("\"subscriptionId\":\"digital_monthly\"") && body.contains("\"receipt\":\"tok-1\""))
        withTimeout(5_000) { while (events.isEmpty()) kotlinx.coroutines.delay(20) }
        assertTrue(events.single().isSuccess)
        assertEquals(listOf("tok-1"), tokens(service))
        // The app's acknowledgement service acknowledges the kept purchase at the store, which,
        // with no store to connect to here, refuses it: that is logged.
        withTimeout(5_000) { while (acknowledgementFailures().isEmpty()) kotlinx.coroutines.delay(20) }

        // A refused update is reported with the store's code; what was kept stays.
        listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null)
        withTimeout(5_000) { while (events.size < 2) kotlinx.coroutines.delay(20) }
        val error = events[1].exceptionOrNull()
        assertTrue(error.toString(), error is BillingException)
        assertEquals(listOf("tok-1"), tokens(service))

        // A pending purchase is not valid: it joins nothing, though the backend is still asked about it,
        // and a refusal there (HTTP 500) is only logged.
        listener.onPurchasesUpdated(result(BillingClient.BillingResponseCode.OK), mutableListOf(purchase("tok-refused", PENDING)))
        assertTrue(validations.poll(10, TimeUnit.SECONDS)!!.contains("tok-refused"))
        withTimeout(5_000) { while (events.size < 3) kotlinx.coroutines.delay(20) }
        assertTrue(events[2].isSuccess)
        assertEquals(listOf("tok-1"), tokens(service))

        // The store's answer to the purchases query replaces the kept purchases: here it holds only
        // a pending one, so none is valid.
        service.onQueryPurchasesResponse(result(BillingClient.BillingResponseCode.OK), mutableListOf(purchase("tok-2", PENDING)))
        withTimeout(5_000) { while (tokens(service).isNotEmpty()) kotlinx.coroutines.delay(20) }
        collector.cancel()
    }

    private fun acknowledgementFailures() =
        ShadowLog.getLogsForTag("PurchaseAcknowledgementServiceImpl")
            .filter { it.msg.startsWith("Problem acknowledging purchase") && it.msg.contains(BillingException::class.java.name) }

    private suspend fun tokens(service: PurchasesService) = service.validPurchasesFlow.first().map { it.purchaseToken }

    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).setDebugMessage("code $code").build()

    private fun purchase(token: String, state: Int) = Purchase(
        """{"orderId":"GPA.$token","packageName":"com.priraro.lamarr","productId":"digital_monthly",""" +
            """"purchaseTime":1700000000000,"purchaseState":$state,"purchaseToken":"$token","acknowledged":false}""",
        "signature",
    )

    /** The purchases listener that the billing client holds (in its broadcast manager, which the store's updates reach). */
    private fun clientListener(client: BillingClient): PurchasesUpdatedListener =
        client.javaClass.declaredFields.asSequence()
            .onEach { it.isAccessible = true }
            .mapNotNull { it.get(client) }
            .filter { it.javaClass.name.startsWith("com.android.billingclient") }
            .flatMap { holder -> holder.javaClass.declaredFields.asSequence().onEach { it.isAccessible = true }.map { it.get(holder) } }
            .filterIsInstance<PurchasesUpdatedListener>()
            .first()

    companion object {
        /** The purchase JSON's states: 0 purchased, 4 pending. */
        private const val PURCHASED = 0
        private const val PENDING = 4

        private val server = MockWebServer()

        /** The bodies of the receipt validations that the backend was asked for (the app's other calls get 404). */
        private val validations = LinkedBlockingQueue<String>()

        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    if (request.path != "/validate/google") return MockResponse().setResponseCode(404)
                    val body = request.body.readUtf8().also { validations += it }
                    return if (body.contains("tok-refused")) MockResponse().setResponseCode(500)
                    else MockResponse().setBody("""{"expiry":1900000000000,"status":true}""")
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
