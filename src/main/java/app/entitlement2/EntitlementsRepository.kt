/*
 * Answers entitlement questions from two sources: entitlement IDs on the current auth account
 * (observeChanges) and product IDs resolved from synced store purchases
 * (containsCachedEntitledProduct through resolveProductsForPurchases). Debug overrides take
 * precedence over both sources. Most public checks pick a TopicGroups list and ask one source or
 * both. Billing and validation members are either forwarded explicitly or supplied by Kotlin class
 * delegation to the injected repositories. Construction starts logging and a full
 * checkAllEntitlements pass, which drives the grace-period updates.
 */
package app.entitlement2

import auth.repository.AuthRepositoryImpl as AuthRepository
import app.billing.SubscriptionStatusMapper as IapEntitlementMapper
import app.billing.TopicGroups
import app.coroutines4.EntitlementsIapCache
import app.coroutines4.ProductsIapCache
import com.priraro.liskov.MainApplication
import app.billing2.PurchaseGateway as IapBillingRepository
import app.subscription2.GracePeriodMonitor as EntitlementsCheckService
import iap.IapValidationRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.coroutine12.EntitlementSyncManager
import validation.ValidationResult

/**
 * Interface members not overridden below are delegated to iapBillingRepository or
 * iapValidationRepository, so changing either dependency changes this class's public behaviour.
 */
internal class EntitlementsRepository(
    private val authRepository: AuthRepository,
    private val iapEntitlementMapper: IapEntitlementMapper,
    private val iapBillingRepository: IapBillingRepository,
    private val iapValidationRepository: IapValidationRepository,
    private val entitlementsCheckService: EntitlementsCheckService,
    private val debugOverride: DebugOverride,
    private val entitlementsIapCache: EntitlementsIapCache,
    private val productsIapCache: ProductsIapCache,
    ioDispatcher: CoroutineDispatcher,
    entitlementsLogger: EntitlementSyncManager,
) : EntitlementsProvider, IapBillingRepository by iapBillingRepository,
    IapValidationRepository by iapValidationRepository {

    init {
        // Both launches run in fresh scopes that are not stored, concurrently with whatever the
        // caller does after construction, so the first entitlement check may still be running when
        // other methods are called.
        CoroutineScope(entitlementsLogger.ioDispatcher).launch {
            entitlementsLogger.startLogging()
        }

        CoroutineScope(ioDispatcher).launch {
            checkAllEntitlements()
        }
    }

    override suspend fun getPlayPurchase() = iapBillingRepository.getPlayPurchase()

    override suspend fun startPurchase(productId: String) =
        iapBillingRepository.startPurchase(productId)

    /**
     * True when either the account or a validated store purchase grants a podcast topic; the
     * account is checked first and the purchase sync only runs if it answers false.
     */
    override suspend fun loadSettings() =
        observeChanges(TopicGroups.PODCAST_TOPICS) || containsCachedEntitledProduct(TopicGroups.PODCAST_TOPICS)

    override suspend fun saveSettings() =
        observeChanges(TopicGroups.APP_TOPICS) || containsCachedEntitledProduct(TopicGroups.APP_TOPICS)

    override suspend fun getFirstValidPurchase() = iapBillingRepository.getFirstValidPurchase()

    override suspend fun verifyPurchase(productId: String) =
        iapBillingRepository.verifyPurchase(productId)

    /**
     * Declared as member extensions, so these are callable only with an EntitlementsRepository
     * receiver in scope. Each observeChanges call fetches the current account again, and
     * evaluation stops at the first group that returns true.
     */
    suspend fun EntitlementsRepository.hasDigitalAccess(): Boolean =
        observeChanges(TopicGroups.APP_TOPICS) ||
                observeChanges(TopicGroups.PODCAST_TOPICS) ||
                observeChanges(TopicGroups.INSIDER_TOPICS) ||
                observeChanges(TopicGroups.ESPRESSO_TOPICS)

    /**
     * Unlike hasDigitalAccess, this omits ESPRESSO_TOPICS, and each group check re-syncs and
     * re-validates purchases.
     */
    suspend fun EntitlementsRepository.hasValidatedAccess(): Boolean =
        containsCachedEntitledProduct(TopicGroups.APP_TOPICS) ||
                containsCachedEntitledProduct(TopicGroups.PODCAST_TOPICS) ||
                containsCachedEntitledProduct(TopicGroups.INSIDER_TOPICS)

    /**
     * Returns null when there is no current account or it carries no entitlements. An empty list
     * is not null, so it makes observeChanges return false instead of falling back to the default.
     */
    suspend fun fetchAccountSubscription(): List<String>? {
        val account = authRepository.accountManager.getCurrentAccount()
        return account?.productEntitlements?.entitlements
    }

    /**
     * Precedence is debug product override, then account entitlements, then
     * MainApplication.defaultEntitlement, then false. For example, an override of "X" against
     * ["X", "Y"] returns true without touching the account.
     */
    suspend fun observeChanges(productIds: List<String>): Boolean {
        debugOverride.productIdOverride?.let { overrideProductId ->
            return overrideProductId in productIds
        }

        fetchAccountSubscription()?.let { remoteEntitlements ->
            return remoteEntitlements.any { remoteProductId -> remoteProductId in productIds }
        }

        // Without account entitlements, the application-wide default decides
        return MainApplication.defaultEntitlement ?: false
    }

    suspend fun containsCachedEntitledProduct(productIds: List<String>): Boolean {
        // A status override is turned into product IDs by the mapper, bypassing purchase sync and
        // validation entirely.
        debugOverride.subscriptionStatusOverride?.let { overrideStatus ->
            return IapEntitlementMapper.getProductsForStatus(overrideStatus).any { it in productIds }
        }

        return resolveProductsForPurchases().any { it in productIds }
    }

    override suspend fun findPurchase(productId: String, purchaseToken: String) =
        iapValidationRepository.findPurchase(productId, purchaseToken)

    override suspend fun handleResult() =
        observeChanges(TopicGroups.APP_TOPICS)

    override fun close() = iapValidationRepository.close()

    override suspend fun hasEspressoEntitlement() =
        observeChanges(TopicGroups.ESPRESSO_TOPICS)

    override suspend fun hasPodcastPurchaseEntitlement() =
        containsCachedEntitledProduct(TopicGroups.PODCAST_TOPICS)

    override suspend fun readCache() =
        observeChanges(TopicGroups.NEWSLETTER_TOPICS) ||
                containsCachedEntitledProduct(TopicGroups.NEWSLETTER_TOPICS)

    override suspend fun hasPodcastEntitlement() =
        observeChanges(TopicGroups.PODCAST_TOPICS)

    override suspend fun hasInsiderEntitlement() =
        observeChanges(TopicGroups.INSIDER_TOPICS)

    override suspend fun fetchRemote() =
        observeChanges(TopicGroups.NEWSLETTER_TOPICS)

    override suspend fun refreshEntitlements() = iapBillingRepository.refreshEntitlements()

    override suspend fun fetchConfig() =
        hasDigitalAccess() || hasValidatedAccess()

    override suspend fun getCorePurchase() = iapBillingRepository.getCorePurchase()

    /**
     * Returns an empty set when there are no purchases or validation reports INVALID. Otherwise a
     * product-cache hit is returned as is, and only on a miss is the set built from individual
     * purchase lookups.
     */
    override suspend fun collectEvents(): Set<String> {
        val purchases = iapBillingRepository.syncPurchases().firstOrNull() ?: emptyList()
        if (purchases.isEmpty()) return emptySet()

        val status = iapEntitlementMapper.getSubscriptionStatus(purchases)
        if (iapValidationRepository.buildRequest(status) == ValidationResult.INVALID) {
            return emptySet()
        }

        val productIds = purchases.flatMap { it.products }.distinct()
        val cachedProducts = productsIapCache.findEntitlementsForProducts(productIds)
        // Only null counts as a miss; an empty cached list is a hit and yields an empty set.
        if (cachedProducts != null) {
            return cachedProducts.toSet()
        }

        // LinkedHashSet keeps the order DIGITAL, PODCAST, PLAY for whichever purchases are
        // present.
        val entitlements = LinkedHashSet<String>()
        if (iapBillingRepository.getCorePurchase() != null) entitlements.add("TE.DIGITAL")
        if (iapBillingRepository.getPodcastPurchase() != null) entitlements.add("TE.PODCAST")
        if (iapBillingRepository.getPlayPurchase() != null) entitlements.add("TE.PLAY")
        return entitlements
    }

    override suspend fun reportState() = iapBillingRepository.reportState()

    override suspend fun getPodcastPurchase() = iapBillingRepository.getPodcastPurchase()

    override suspend fun loadHistory() =
        containsCachedEntitledProduct(TopicGroups.NEWSLETTER_TOPICS)

    override suspend fun flushQueue() =
        containsCachedEntitledProduct(TopicGroups.INSIDER_TOPICS)

    override suspend fun cancelRequests() =
        containsCachedEntitledProduct(TopicGroups.APP_TOPICS)

    /**
     * Returns product entitlements for the synced purchases, or an empty list when there are none
     * or validation reports INVALID.
     */
    suspend fun resolveProductsForPurchases(): List<String> {
        val purchases = iapBillingRepository.syncPurchases().firstOrNull() ?: emptyList()
        if (purchases.isEmpty()) return emptyList()

        val productRefreshStatus = iapEntitlementMapper.getSubscriptionStatus(purchases)

        if (iapValidationRepository.buildRequest(productRefreshStatus) == ValidationResult.INVALID) {
            return emptyList()
        }

        val productIds = purchases.flatMap { it.products }.distinct()
        val cachedEntitlements = entitlementsIapCache.getEntitlementsMap()

        // A matching cache entry wins, even when none of its entitlement lists is filled
        val resolvedProducts = cachedEntitlements.filterKeys { key -> key in productIds }
            .takeIf { results -> results.isNotEmpty() }
            ?.values
            ?.let { values -> values.firstOrNull { entitlements -> entitlements.isNotEmpty() } ?: emptyList() }

        // Reached only when no cache key matches any purchased product; the entitlements then come
        // from the mapped subscription status.
        return resolvedProducts ?: IapEntitlementMapper.getProductsForStatus(productRefreshStatus)
    }

    /**
     * Either debug override skips the whole check, so no grace-period state is touched while one
     * is set.
     */
    override suspend fun checkAllEntitlements() {
        if (debugOverride.productIdOverride != null || debugOverride.subscriptionStatusOverride != null) {
            return
        }

        // Validated purchase access takes priority: it refreshes the grace-period expiry and ends
        // the check before account access is considered.
        if (hasValidatedAccess()) {
            entitlementsCheckService.refreshGracePeriodExpiry()
            return
        }
        if (!hasDigitalAccess()) {
            return
        }

        // Reached only with account access but no validated purchase. A restricted subscription
        // updates the direct grace-period timestamp, while an unrestricted one checks whether that
        // period has expired.
        if (entitlementsCheckService.deviceStateRepository.isSubscriptionRestricted()) {
            entitlementsCheckService.gracePeriodService.updateDirectGracePeriodExpiryTimestamp()
        } else {
            entitlementsCheckService.checkDirectGracePeriodExpired()
        }
    }
}
