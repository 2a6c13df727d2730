package tracking

import com.appsflyer.api.PurchaseClient

/** The attribution SDK's objects that the app keeps for the process's life. */
object AppsFlyerIntegration {
    /** Set in MainApplication.onCreate before the SDK starts. */
    lateinit var afPurchaseClient: PurchaseClient
}
