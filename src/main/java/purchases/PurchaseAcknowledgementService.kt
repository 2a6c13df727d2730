package purchases

import kotlinx.coroutines.CoroutineScope

/**
 * Acknowledges the store purchases that are not acknowledged yet (the store refunds those after
 * three days); it runs in its own [scope].
 */
interface PurchaseAcknowledgementService {
    val scope: CoroutineScope

    suspend fun acknowledgePendingPurchases()
}
