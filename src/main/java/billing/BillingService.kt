package billing

/** The store's billing connection, which the app opens once at start-up. */
interface BillingService {
    fun startConnection()
}
