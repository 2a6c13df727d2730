package app.entitlement2

/**
 * The reader's entitlements as EntitlementsRepository answers them (SettingsApi.java is another
 * version's form of it, as compiled code shows it): each check is true when the account or a
 * validated store purchase holds one of its topics' products.
 */
interface EntitlementsProvider {
    suspend fun loadSettings(): Boolean

    suspend fun saveSettings(): Boolean

    suspend fun handleResult(): Boolean

    suspend fun hasEspressoEntitlement(): Boolean

    suspend fun hasPodcastPurchaseEntitlement(): Boolean

    suspend fun readCache(): Boolean

    suspend fun hasPodcastEntitlement(): Boolean

    suspend fun hasInsiderEntitlement(): Boolean

    suspend fun fetchRemote(): Boolean

    suspend fun fetchConfig(): Boolean

    suspend fun collectEvents(): Set<String>

    suspend fun loadHistory(): Boolean

    suspend fun flushQueue(): Boolean

    suspend fun cancelRequests(): Boolean

    suspend fun checkAllEntitlements()
}
