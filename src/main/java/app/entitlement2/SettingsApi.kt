package app.entitlement2

/**
 * The reader's subscription checks as Kotlin callers ask them (SettingsApi.java is another
 * version's entitlements interface as compiled code shows it, under obfuscated member names).
 * EntitlementsRepository answers the entitlements under other names (EntitlementsProvider); which
 * of them these checks are is not known, so nothing in the build implements this interface.
 */
interface SettingsApi {
    suspend fun isDirectSubscriber(): Boolean

    suspend fun hasDirectAccess(): Boolean

    suspend fun hasDirectEntitlement(): Boolean

    suspend fun hasGooglePlaySubscription(): Boolean

    suspend fun hasGooglePlayPurchase(): Boolean
}
