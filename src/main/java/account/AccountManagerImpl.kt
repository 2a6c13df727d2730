/*
 * Keeps the signed-in account, its tokens and its overrides in secure storage, and publishes the
 * current account to observers through a replaying shared flow. At construction a background
 * coroutine reads the stored account and overrides, then emits the first value. Reads and writes
 * of stored keys run under storageMutex, and emissions run under accountMutex. If the stored
 * account is corrupt, pendingSync is set, and the public getters reload from storage before they
 * answer. Token writes keep two separate families of keys, user and IAP: writing one family clears
 * the other.
 */
package account

import account.flags.SubscriptionFlags
import account.jwt.SalesforceJwtData
import account.model.AccountInfo
import account.model.AccountType
import account.model.Entitlements
import account.model.FcxCredentials
import app.analytics2.Monitoring
import app.logging.Logger2
import app.securestore.SecureStore
import app.securestore.model.StorageEntry
import app.securestore.model.StoredValue
import app.transport.FeatureGate
import com.google.crypto.tink.internal.r_2
import com.newrelic.agent.android.NewRelic
import java.time.Clock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * secureStorage serves plain get, put, remove and batch updates. secureStorageReader is used only
 * through readValue, whose Present, Missing and Corrupt results let callers tell an absent key
 * from an unreadable one.
 */
class AccountManagerImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val json: Json,
    private val secureStorage: SecureStore,
    private val secureStorageReader: SecureStore,
    private val oAuthHelper: r_2,
    monitoring: Monitoring,
    private val featureGate: FeatureGate,
) {
    /**
     * replay = 1 keeps the latest account for late collectors and for getStoredAccount. A null
     * value means either signed out or not yet resolved.
     */
    private val accountEvents = MutableSharedFlow<AccountInfo?>(replay = 1)
    val accountFlow: SharedFlow<AccountInfo?> = accountEvents

    /**
     * Guards access to stored keys and to sessionStamp, so that a read cannot interleave with a
     * batch update from this class.
     */
    private val storageMutex = Mutex()
    private val entitlementsMutex = Mutex()
    /**
     * Serializes emissions, so that override fields and the emitted value cannot interleave
     * between two concurrent updates.
     */
    private val accountMutex = Mutex()

    /**
     * Set only when the stored account was Corrupt, and cleared by every emitAccountUpdate. It is
     * volatile because getters read it without holding a lock.
     */
    @Volatile
    private var pendingSync = false

    /**
     * Compared against the caller's expectedSessionStamp in updateFcxToken to reject writes made
     * for another session.
     */
    private var sessionStamp: Long = 0
    /**
     * Both overrides are read from storage during restore and are applied on top of every non-null
     * emission.
     */
    private var accountTypeOverride: AccountType? = null
    private var entitlementsOverride: Entitlements? = null
    /**
     * Mirrors the stored user token. It is set to null whenever the current token belongs to the
     * IAP family.
     */
    var fcxUserToken: String? = null

    /**
     * Until this coroutine emits, the replay cache is empty, so getStoredAccount returns null and
     * getAccount waits.
     */
    init {
        GlobalScope.launch(context = ioDispatcher) {
            restoreSession(loadAccount())
        }
    }

    /**
     * True if an auth token is non-empty. It is also true if a user token exists and the stored
     * cookie name is anything other than the IAP cookie, including null.
     */
    private fun hasSession(): Boolean =
        !secureStorage.getString(KEY_AUTH_TOKEN, null).isNullOrEmpty() ||
            (secureStorage.getString(KEY_FCX_USER_TOKEN, null) != null &&
                secureStorage.getString(KEY_FCX_TOKEN_COOKIE_NAME, null) != FCX_IAP_USER_COOKIE)

    /**
     * Overrides are loaded before handleAccountState, so that the very first emission already
     * carries them.
     */
    private suspend fun restoreSession(initialState: AccountResult) {
        accountTypeOverride =
            secureStorage.getString(KEY_ACCOUNT_TYPE_OVERRIDE, null)?.let { AccountType.fromName(it) }

        entitlementsOverride = secureStorage.getString(KEY_PRODUCT_ENTITLEMENTS_OVERRIDE, null)?.let {
            json.decodeFromString<Entitlements?>(it)
        }

        handleAccountState(initialState)

        fcxUserToken = loadFcxUserToken()
        getStoredAccount()?.let { it.idToken.getSalesForceData() }
    }

    private suspend fun emitAccount(account: AccountInfo?) {
        accountMutex.withLock {
            emitAccountUpdate(account)
        }
    }

    /**
     * With a session this returns the user token under the user cookie name, but the value is
     * nulled if the stored cookie name is the IAP one. Without a session it returns the IAP token.
     * For example, no auth token plus a stored IAP token gives cookieName FCX_IAP_USER_COOKIE. If
     * no IAP token is stored, both value and cookieName are null.
     */
    private fun getFcxCredentials(): FcxCredentials {
        val existingFcxToken = secureStorage.getString(KEY_FCX_USER_TOKEN, null)
        val existingCookieName = secureStorage.getString(KEY_FCX_TOKEN_COOKIE_NAME, FCX_USER_COOKIE)
        return if (hasSession()) {
            FcxCredentials(
                value = if (existingCookieName == FCX_IAP_USER_COOKIE) null else existingFcxToken,
                cookieName = FCX_USER_COOKIE,
                expiresAt = secureStorage.getString(KEY_FCX_USER_TOKEN_EXPIRES_AT, null)
                    ?.toLongOrNull()
            )
        } else {
            val value = secureStorage.getString(KEY_FCX_IAP_TOKEN, null)
            FcxCredentials(
                value = value,
                cookieName = value?.let { FCX_IAP_USER_COOKIE },
                expiresAt = secureStorage.getString(KEY_FCX_IAP_TOKEN_EXPIRES_AT, null)
                    ?.toLongOrNull()
            )
        }
    }

    /**
     * Moves the synchronous storage reads onto ioDispatcher. This method takes no mutex.
     */
    suspend fun fetchFcxCredentials(): FcxCredentials = withContext(ioDispatcher) {
        getFcxCredentials()
    }

    /**
     * Writes all four values in one batch, null values included. A non-null id token also nulls
     * the three IAP entries, the same way saveFcxToken nulls the opposite token family.
     */
    fun saveAuthTokens(
        accountInfoEncoded: String?,
        idToken: String?,
        accessToken: String?,
        refreshToken: String?,
    ) {
        secureStorage.applyUpdates(buildList {
            add(StorageEntry(KEY_ACCOUNT_INFO, accountInfoEncoded))
            add(StorageEntry(KEY_AUTH_TOKEN, idToken))
            add(StorageEntry(KEY_ACCESS_TOKEN, accessToken))
            add(StorageEntry(KEY_REFRESH_TOKEN, refreshToken))
            if (idToken != null) {
                add(StorageEntry(KEY_FCX_IAP_TOKEN, null))
                add(StorageEntry(KEY_FCX_IAP_TOKEN_EXPIRES_AT, null))
                add(StorageEntry(KEY_FCX_IAP_SUBSCRIPTION_ID, null))
            }
        })
    }

    /**
     * Returns early when both values match the current ones. Otherwise it persists them, removing
     * a key when its value is null, and re-emits the stored account so that observers see the new
     * overrides.
     */
    suspend fun setOverrides(
        accountType: AccountType?,
        entitlements: Entitlements?,
    ) {
        if (accountType == accountTypeOverride && entitlements == entitlementsOverride) return

        accountTypeOverride = accountType
        entitlementsOverride = entitlements

        if (accountType == null) {
            secureStorage.remove(KEY_ACCOUNT_TYPE_OVERRIDE)
        } else {
            secureStorage.putString(KEY_ACCOUNT_TYPE_OVERRIDE, accountType.name)
        }
        if (entitlements == null) {
            secureStorage.remove(KEY_PRODUCT_ENTITLEMENTS_OVERRIDE)
        } else {
            secureStorage.putString(
                KEY_PRODUCT_ENTITLEMENTS_OVERRIDE,
                json.encodeToString<Entitlements>(entitlements)
            )
        }

        updateAccountState(loadAccount())
    }

    /**
     * The expiry is stored as a string. updateFcxToken passes an absolute epoch-second value here,
     * not a duration.
     */
    fun saveFcxToken(
        token: String?,
        expiresIn: Long?,
        cookieName: String?,
        subscriptionId: String?,
    ) {
        // The cookie name alone chooses which family of keys receives the token. Any name other
        // than the IAP cookie, null included, counts as a user token.
        val isIap = cookieName == FCX_IAP_USER_COOKIE
        val keyToken = if (isIap) KEY_FCX_IAP_TOKEN else KEY_FCX_USER_TOKEN
        val keyExpiresAt =
            if (isIap) KEY_FCX_IAP_TOKEN_EXPIRES_AT else KEY_FCX_USER_TOKEN_EXPIRES_AT

        secureStorage.applyUpdates(buildList {
            add(StorageEntry(keyToken, token))
            add(StorageEntry(keyExpiresAt, expiresIn?.toString()))
            if (isIap) {
                // Clear any existing user token
                add(StorageEntry(KEY_FCX_USER_TOKEN, null))
                add(StorageEntry(KEY_FCX_USER_TOKEN_EXPIRES_AT, null))
                add(StorageEntry(KEY_FCX_TOKEN_COOKIE_NAME, null))

                add(StorageEntry(KEY_FCX_IAP_SUBSCRIPTION_ID, subscriptionId))
            } else {
                // Clear any existing IAP user token
                add(StorageEntry(KEY_FCX_TOKEN_COOKIE_NAME, cookieName))

                add(StorageEntry(KEY_FCX_IAP_TOKEN, null))
                add(StorageEntry(KEY_FCX_IAP_TOKEN_EXPIRES_AT, null))
                add(StorageEntry(KEY_FCX_IAP_SUBSCRIPTION_ID, null))
            }
        })

        // Keeps the in-memory token consistent with loadFcxUserToken, which also yields null for
        // IAP.
        fcxUserToken = if (isIap) null else token
    }

    /**
     * Does nothing if no account has been emitted yet. It emits first, so observers update before
     * the write, and then persists the account and both sets in one batch. A null fallback is
     * written as a null entry.
     */
    suspend fun updateEntitlements(
        primaryEntitlements: Entitlements,
        fallbackEntitlements: Entitlements?,
    ) {
        val oldAccount = getStoredAccount() ?: return
        val baseAccount = (loadAccount() as? AccountResult.Account)?.info ?: oldAccount
        Logger2.warn("Entitlements from the entitlements api ${primaryEntitlements.subscriptions}", TAG)
        val newAccount = baseAccount.copy(
            entitlements = primaryEntitlements,
            fallbackEntitlements = fallbackEntitlements
        )
        Logger2.info(
            "update entitlements - emitting account with entitlements from entitlements service $primaryEntitlements",
            TAG
        )
        // Going through emitAccount still lays any stored overrides over the new entitlements.
        emitAccount(newAccount)

        val encodedAccountToken = (json.encodeToString<AccountInfo>(newAccount))
        val encodedPrimary: String = (json.encodeToString<Entitlements>(primaryEntitlements))
        val encodedFallback: String? = fallbackEntitlements?.let {
            json.encodeToString(it)
        }
        storageMutex.withLock {
            secureStorage.applyUpdates(
                listOf(
                    StorageEntry(KEY_ACCOUNT_INFO, encodedAccountToken),
                    StorageEntry(KEY_ENTITLEMENTS_SET, encodedPrimary),
                    StorageEntry(KEY_BASE_ENTITLEMENTS_SET, encodedFallback),
                )
            )
        }
    }

    /**
     * Only the stored sets are cleared. The emitted account and KEY_ACCOUNT_INFO are left as they
     * are.
     */
    suspend fun clearEntitlements() {
        storageMutex.withLock {
            secureStorage.applyUpdates(
                listOf(
                    StorageEntry(KEY_ENTITLEMENTS_SET, null),
                    StorageEntry(KEY_BASE_ENTITLEMENTS_SET, null),
                )
            )
        }
    }

    /**
     * A null receiver or a null result from oAuthHelper.h gives null. A SerializationException
     * while decoding is logged and also gives null; other exceptions propagate.
     */
    private fun String?.getSalesForceData(): SalesforceJwtData? = if (this == null) null else try {
        oAuthHelper.h(this)?.let { json.decodeFromString<SalesforceJwtData>(it) }
    } catch (e: SerializationException) {
        Logger2.error("Decoding SalesForceJWTData error", TAG, e)
        null
    }

    /**
     * Builds an AccountInfo from the decoded token, but neither stores nor emits it; the caller
     * gets it back. It returns null when the token cannot be decoded. Errors while decoding the
     * stored entitlement sets are not caught here.
     */
    suspend fun saveTokens(
        authToken: String,
        refreshToken: String,
    ): AccountInfo? {
        val productEntitlements = loadEntitlements(KEY_ENTITLEMENTS_SET)
        val baseEntitlements = loadEntitlements(KEY_BASE_ENTITLEMENTS_SET)
        val salesForceData = authToken.getSalesForceData() ?: return null
        val account = AccountInfo(
            accountType = salesForceData.tokenInfo.accountType,
            fallbackAccountType = salesForceData.tokenInfo.fallbackAccountType,
            instanceId = salesForceData.tokenInfo.instanceId,
            userId = salesForceData.tokenInfo.userId,
            orgId = salesForceData.tokenInfo.orgId,
            accessToken = salesForceData.accessToken,
            sandboxFlag = salesForceData.tokenInfo.sandboxFlag == "true",
            username = salesForceData.username,
            locale = salesForceData.locale,
            instanceUrl = salesForceData.instanceUrl,
            orgName = salesForceData.orgName,
            expiresAt = salesForceData.expiresAt,
            displayName = salesForceData.tokenInfo.displayName,
            email = salesForceData.tokenInfo.email,
            salesForceTokenAccountType = salesForceData.fallbackType,
            fallbackEntitlements = null,
            entitlements = null,
            refreshToken = refreshToken,
            idToken = authToken,
        )

        // With no stored product set, entitlements become empty lists and any stored base set is
        // ignored.
        val hydrated = if (productEntitlements == null) {
            account.copy(
                entitlements = Entitlements(products = emptyList(), subscriptions = emptyList()),
                fallbackEntitlements = null,
            )
        } else {
            account.copy(
                entitlements = productEntitlements,
                fallbackEntitlements = baseEntitlements,
            )
        }

        // When the flag is off, the stored sets, or empty ones, are returned as they are.
        if (!featureGate.isEnabled(SubscriptionFlags.SUBSCRIBER_ENTITLEMENTS_REFRESH_FIX_ENABLED)) {
            return hydrated
        }

        // The comparison with true treats null entitlements the same as empty ones.
        val hydratedHasEntitlements = hydrated.entitlements?.let {
            it.products.isNotEmpty() || it.subscriptions.isNotEmpty()
        } == true
        if (hydratedHasEntitlements) return hydrated

        val existing = getStoredAccount() ?: return hydrated

        // Both values must be non-blank and equal to the current account's. For example, a type
        // and an instanceId that match but are blank in the new token still count as a different
        // account.
        val sameAccountIdentity = hydrated.accountType.isNotBlank() &&
                hydrated.instanceId.isNotBlank() &&
                hydrated.accountType == existing.accountType &&
                hydrated.instanceId == existing.instanceId

        if (!sameAccountIdentity) return hydrated

        val existingEntitlements = existing.entitlements ?: return hydrated
        val existingHasEntitlements =
            existingEntitlements.products.isNotEmpty() || existingEntitlements.subscriptions.isNotEmpty()

        if (!existingHasEntitlements) return hydrated

        Logger2.info("saveTokens - preserving in-memory entitlements while stored set is empty", TAG)

        // Keeps the in-memory entitlements when the store holds none for the same account. The
        // fallback comes from the existing account first.
        return hydrated.copy(
            entitlements = existingEntitlements,
            fallbackEntitlements = existing.fallbackEntitlements ?: hydrated.fallbackEntitlements,
        )
    }

    /**
     * Decoding runs outside the lock. A malformed stored value throws to the caller.
     */
    private suspend fun loadEntitlements(key: String): Entitlements? {
        val stored = storageMutex.withLock { secureStorage.getString(key, null) }
        return stored?.let {
            json.decodeFromString<Entitlements>(it)
        }
    }

    /**
     * Returns null while the stored cookie name marks the IAP family, even if a stale user token
     * is present.
     */
    private suspend fun loadFcxUserToken(): String? =
        storageMutex.withLock {
            val cookieName = secureStorage.getString(KEY_FCX_TOKEN_COOKIE_NAME, null)
            // If it's an IAP token, we don't store it in KEY_FCX_USER_TOKEN
            if (cookieName == FCX_IAP_USER_COOKIE) null
            else secureStorage.getString(KEY_FCX_USER_TOKEN, null)
        }

    /**
     * Each getter first reloads a corrupt account, then reads under storageMutex.
     */
    suspend fun getAccessToken(): String? {
        awaitPendingSync()
        return storageMutex.withLock { secureStorage.getString(KEY_ACCESS_TOKEN, null) }
    }

    suspend fun getAuthToken(): String? {
        awaitPendingSync()
        return storageMutex.withLock { secureStorage.getString(KEY_AUTH_TOKEN, null) }
    }

    suspend fun getRefreshToken(): String? {
        awaitPendingSync()
        return storageMutex.withLock { secureStorage.getString(KEY_REFRESH_TOKEN, null) }
    }

    /**
     * Returns the raw read status, so callers can tell a missing token from a corrupt one.
     */
    suspend fun readRefreshToken(): StoredValue {
        awaitPendingSync()
        return storageMutex.withLock { secureStorageReader.readValue(KEY_REFRESH_TOKEN) }
    }

    /**
     * A missing key means signed out. A corrupt read becomes Unresolved, which sets pendingSync in
     * handleAccountState.
     */
    private suspend fun loadAccount(): AccountResult = storageMutex.withLock {
        when (val state = secureStorageReader.readValue(KEY_ACCOUNT_INFO)) {
            is StoredValue.Present -> loadAccountFromStorage(state.value)
            StoredValue.Missing -> AccountResult.SignedOut
            StoredValue.Corrupt -> AccountResult.Unresolved
        }
    }

    /**
     * A value that is readable but cannot be decoded is reported and treated as signed out, not
     * retried.
     */
    private fun loadAccountFromStorage(encodedAccount: String): AccountResult =
        try {
            AccountResult.Account(json.decodeFromString<AccountInfo>(encodedAccount))
        } catch (e: SerializationException) {
            Logger2.error("Could not deserialize saved account", TAG, e)
            NewRelic.recordHandledException(
                e,
                mapOf("tag" to "AccountManagerImpl.loadAccountFromStorage()")
            )
            AccountResult.SignedOut
        }

    /**
     * first() returns the replayed value at once once any emission has happened.
     */
    suspend fun getAccount(): AccountInfo? {
        awaitPendingSync()
        return accountFlow.first()
    }

    // When the stored account could not be resolved, reload it before serving reads.
    private suspend fun awaitPendingSync() {
        // If the reload reads Corrupt again, handleAccountState sets pendingSync back to true, so
        // the next getter retries.
        if (!pendingSync) return
        withContext(ioDispatcher) { updateAccountState(loadAccount()) }
    }

    suspend fun getSessionExpiry(): Long = storageMutex.withLock { sessionStamp }

    /**
     * Not suspending, and it takes no lock. It returns null both when signed out and before the
     * first emission.
     */
    fun getStoredAccount() = accountFlow.replayCache.firstOrNull()

    suspend fun getFcxUserToken(): String? {
        awaitPendingSync()
        return loadFcxUserToken()
    }

    /**
     * The stamp check, the session check and the write all run under one storageMutex hold, so no
     * other storage read or write from this class can slip between them.
     */
    suspend fun updateFcxToken(
        token: String?,
        expiresIn: Long?,
        cookieName: String?,
        expectedSessionStamp: Long?,
        subscriptionId: String?,
    ): SessionResult {
        return storageMutex.withLock {
            // A null expected stamp skips the check. The return leaves updateFcxToken directly
            // with STALE_SESSION.
            if (expectedSessionStamp != null && expectedSessionStamp != sessionStamp) {
                return SessionResult.STALE_SESSION
            }
            // An IAP token is discarded while a session exists, so that the user token is not
            // cleared.
            if (cookieName == FCX_IAP_USER_COOKIE && hasSession()) {
                SessionResult.PRESERVED_SALESFORCE_SESSION
            } else {
                // The relative lifetime becomes an absolute time. For example, a current epoch
                // second of 1,000,000 and expiresIn 3600 give 1,003,600.
                val expiresAt = expiresIn?.let { Clock.systemUTC().instant().epochSecond + it }
                saveFcxToken(token, expiresAt, cookieName, subscriptionId)
                SessionResult.SAVED
            }
        }
    }

    private suspend fun updateAccountState(accountState: AccountResult) {
        accountMutex.withLock {
            handleAccountState(accountState)
        }
    }

    /**
     * Any emission ends a pending sync. Signing out also drops both overrides; a failure to remove
     * them from storage is logged and reported, and null is still emitted.
     */
    private suspend fun emitAccountUpdate(accountState: AccountInfo?) {
        pendingSync = false
        if (accountState == null) {
            val hasOverrides = accountTypeOverride != null || entitlementsOverride != null
            accountTypeOverride = null
            entitlementsOverride = null
            if (hasOverrides) {
                try {
                    secureStorage.remove(KEY_ACCOUNT_TYPE_OVERRIDE)
                    secureStorage.remove(KEY_PRODUCT_ENTITLEMENTS_OVERRIDE)
                } catch (e: Exception) {
                    Logger2.error("Could not clear stored account overrides", TAG, e)
                    NewRelic.recordHandledException(
                        e,
                        mapOf("tag" to "AccountManagerImpl.clearStoredOverrides()")
                    )
                }
            }
            accountEvents.emit(null)
        } else {
            val typeOverride = accountTypeOverride
            val productOverride = entitlementsOverride

            // The type override replaces fallbackAccountType by its enum name, and the
            // entitlements override replaces entitlements; other fields pass through.
            accountEvents.emit(
                accountState.copy(
                    fallbackAccountType = typeOverride?.name ?: accountState.fallbackAccountType,
                    entitlements = productOverride ?: accountState.entitlements,
                ))
        }
    }

    /**
     * Unresolved emits null directly, so overrides stay intact for when the account is read again.
     */
    private suspend fun handleAccountState(state: AccountResult) {
        when (state) {
            is AccountResult.Account -> emitAccountUpdate(state.info)
            AccountResult.SignedOut -> emitAccountUpdate(null)
            AccountResult.Unresolved -> {
                pendingSync = true
                accountEvents.emit(null)
            }
        }
    }

    /**
     * Storage keys and cookie names shared by every method above. Changing a key strands the
     * values already written under it.
     */
    private companion object {
        const val TAG = "AccountManagerImpl"

        const val KEY_ACCOUNT_TYPE_OVERRIDE = "key_account_type_override"
        const val KEY_PRODUCT_ENTITLEMENTS_OVERRIDE = "key_product_entitlements_override"
        const val KEY_ENTITLEMENTS_SET = "key_entitlements_set"
        const val KEY_BASE_ENTITLEMENTS_SET = "key_base_entitlements_set"
        const val KEY_ACCOUNT_INFO = "key_account_info"
        const val KEY_AUTH_TOKEN = "key_auth_token"
        const val KEY_ACCESS_TOKEN = "key_access_token"
        const val KEY_REFRESH_TOKEN = "key_refresh_token"
        const val KEY_FCX_USER_TOKEN = "key_fcx_user_token"
        const val KEY_FCX_USER_TOKEN_EXPIRES_AT = "key_fcx_user_token_expires_at"
        const val KEY_FCX_TOKEN_COOKIE_NAME = "key_fcx_token_cookie_name"
        const val KEY_FCX_IAP_TOKEN = "key_fcx_iap_token"
        const val KEY_FCX_IAP_TOKEN_EXPIRES_AT = "key_fcx_iap_token_expires_at"
        const val KEY_FCX_IAP_SUBSCRIPTION_ID = "key_fcx_iap_subscription_id"

        const val FCX_USER_COOKIE = "fcx_user"
        /**
         * Compared by exact equality everywhere to choose the IAP key family.
         */
        const val FCX_IAP_USER_COOKIE = "fcx_iap_user"
    }
}
