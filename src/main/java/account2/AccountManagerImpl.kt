/*
 * Keeps the signed-in account and its tokens in secure storage, and publishes the current account
 * through a flow that replays its latest value. On construction, a background coroutine reads the
 * stored account JSON and emits it. Later calls to emitAccount, setAccountOverride and
 * updateEntitlements replace that value, applying any in-memory account type and entitlement
 * overrides. Token getters, session saves, account loads and entitlement loads take the shared
 * mutex around storage access, while isLoggedIn, loadFcxSession, storeTokens and clearTokens touch
 * storage without it. Two FCX token slots coexist, a user token tied to a stored cookie name and
 * an IAP token with its subscription id, and writing one slot clears the other.
 */
package account2

import account.model.Account
import account.model.AccountType
import account.model.ProductEntitlement
import account.model.UserTokenSnapshot
import app.logging3.NewRelicLogger as NewRelicTracker
import app.remoteconfig3.RemoteConfigService as DispatchHolder
import app.logging7.LogDispatcher
import oauth.OAuthHelper as TelemetryCore
import auth.SalesForceJWTData
import com.newrelic.agent.android.NewRelic
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey as SubscriberFeature
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import securestore.SecureStorage
import securestore.SecureStoreEdit

/**
 * Manages account and FCX sessions. Account tokens get persisted under keys like
 * `key_auth_token`, while FCX sessions are stored separately via [saveSession] and
 * [loadFcxSession].
 */
public class AccountManagerImpl(
    private val ioDispatcher: CoroutineDispatcher,
    internal val json: Json,
    internal val secureStorage: SecureStorage,
    private val oAuthHelper: TelemetryCore,
    monitoring: NewRelicTracker,
    private val featureGate: DispatchHolder,
) {
    // Replays the most recent account to new collectors.
    @Suppress("UnusedPrivateProperty")
    private val accountEvents = MutableSharedFlow<Account?>(1)
    /**
     * Same instance as accountEvents; getAccount suspends on its first replayed value.
     */
    val accountFlow = accountEvents
    /**
     * Serializes storage access across the suspend methods. A kotlinx Mutex is not reentrant, so
     * code already holding it may only call non-locking helpers such as isLoggedIn and
     * storeTokens.
     */
    internal val mutex = Mutex()

    /**
     * When set, emitAccount replaces the emitted account's type with this enum's name.
     * setAccountOverride persists it, and emitting a null account clears it.
     */
    public var accountTypeOverride: AccountType? = null
    /**
     * When set, emitAccount uses this instead of the account's own product entitlements. It is
     * cleared together with the type override.
     */
    public var productEntitlementsOverride: ProductEntitlement? = null

    /**
     * saveSession compares this with expectedSessionId and reports STALE_SESSION on a mismatch.
     */
    public var sessionId: Long = 0L

    init {
        // Loads the stored account in the background.
        GlobalScope.launch(ioDispatcher) {
            val storedAccount = loadAccountFromStorage()
            // A non-null stored account is always emitted. A null one is emitted only if nothing
            // has been emitted yet, so an empty read never overwrites an account that another call
            // emitted in the meantime.
            if (storedAccount != null || accountEvents.replayCache.isEmpty()) {
                accountEvents.emit(storedAccount)
            }
        }
    }

    /**
     * Set only by storeTokens: the user token after a non-IAP save, null after an IAP save. It
     * starts null and is not loaded from storage.
     */
    var fcxUserToken: String? = null
        private set

    /**
     * Suspends until some account value, possibly null, has been emitted, without holding the lock
     * while waiting.
     */
    public suspend fun getAccount(): Account? = accountFlow.first()

    /**
     * Non-suspending peek at the replay cache. It returns null both before the first emission and
     * after a null account was emitted.
     */
    public fun getCurrentAccount(): Account? = accountEvents.replayCache.firstOrNull()

    /**
     * A null account clears both overrides, removes their stored keys only if one of them was set,
     * and then emits null. Otherwise a copy is emitted in which each override, when present, wins.
     * For example, with only accountTypeOverride set, the account keeps its own entitlements but
     * takes the override's enum name as its type.
     */
    internal suspend fun emitAccount(account: Account?) {
        if (account == null) {
            val hadOverrideValues = accountTypeOverride != null || productEntitlementsOverride != null
            accountTypeOverride = null
            productEntitlementsOverride = null
            if (hadOverrideValues) {
                secureStorage.remove(KEY_ACCOUNT_TYPE_OVERRIDE)
                secureStorage.remove(KEY_PRODUCT_ENTITLEMENTS_OVERRIDE)
            }
            accountEvents.emit(null)
        } else {
            val accountType = accountTypeOverride?.name ?: account.accountType
            accountEvents.emit(
                account.copy(
                    accountType = accountType,
                    productEntitlements = productEntitlementsOverride
                        ?: account.productEntitlements,
                ),
            )
        }
    }

    public suspend fun getSessionId(): Long = mutex.withLock { sessionId }

    public suspend fun getAccessToken(): String? =
        mutex.withLock { secureStorage.read(KEY_ACCESS_TOKEN) }

    public suspend fun getAuthToken(): String? =
        mutex.withLock { secureStorage.read(KEY_AUTH_TOKEN) }

    /**
     * Hides the stored user token while the cookie name is fcx_iap_user. Any other cookie name,
     * including none, returns the stored token.
     */
    public suspend fun getFcxUserToken(): String? =
        mutex.withLock {
            val cookieName = secureStorage.read(KEY_FCX_TOKEN_COOKIE_NAME)
            if (cookieName == "fcx_iap_user") null else secureStorage.read(KEY_FCX_USER_TOKEN)
        }

    /**
     * True for a non-empty auth token, or for any stored FCX user token, even an empty one, whose
     * cookie name is not fcx_iap_user. It reads storage without the mutex so it can run inside
     * locked sections such as saveSession.
     */
    public fun isLoggedIn(): Boolean =
        secureStorage.read(KEY_AUTH_TOKEN)?.isNotEmpty() == true ||
            (
                secureStorage.read(KEY_FCX_USER_TOKEN) != null &&
                    secureStorage.read(KEY_FCX_TOKEN_COOKIE_NAME) != "fcx_iap_user"
            )

    public suspend fun getRefreshToken(): String? =
        mutex.withLock { secureStorage.read(KEY_REFRESH_TOKEN) }

    /**
     * Builds an Account from the decoded id token claims without storing or emitting it, and
     * returns null when the token cannot be decoded. Both entitlement sets are read from storage
     * before decoding.
     */
    public suspend fun saveTokens(idToken: String, refreshToken: String): Account? {
        val entitlements = loadEntitlements(KEY_ENTITLEMENTS_SET)
        val baseEntitlements = loadEntitlements(KEY_BASE_ENTITLEMENTS_SET)
        return decodeSalesforceJwt(idToken)?.let { result ->
            val account =
                Account(
                    accountId = result.customAttribute.accountId,
                    accountType = result.customAttribute.accountType,
                    contactId = result.customAttribute.contactId,
                    customerSegment = result.customAttribute.customerSegment,
                    customerType = result.customAttribute.customerType,
                    email = result.email,
                    emailVerified = result.customAttribute.isEmailVerified == "true",
                    expiredAt = result.expiredAt,
                    familyName = result.familyName,
                    givenName = result.givenName,
                    name = result.name,
                    nickname = result.nickname,
                    numberOfTerms = result.customAttribute.numberOfTerms,
                    owner = result.customAttribute.businessAccountKnownName,
                    preferredUsername = result.preferredUsername,
                    productEntitlements = null,
                    baseProductEntitlements = null,
                    refreshToken = refreshToken,
                    idToken = idToken,
                )
            // With no stored entitlement set, the account gets empty product codes and
            // entitlements, and its base stays null. Otherwise both stored sets, base possibly
            // null, are attached.
            fun accountWithEntitlements() =
                if (entitlements == null) {
                    account.copy(
                        productEntitlements =
                            ProductEntitlement(productCode = emptyList(), entitlements = emptyList(), null),
                    )
                } else {
                    account.copy(
                        productEntitlements = entitlements,
                        baseProductEntitlements = baseEntitlements,
                    )
                }
            // With the flag on, an empty entitlement set may be replaced by the one held in the
            // replay cache for the same user.
            if (featureGate.isEnabled(SubscriberFeature.SUBSCRIBER_ENTITLEMENTS_REFRESH_FIX_ENABLED)) {
                val currentAccountSnapshot = accountWithEntitlements()
                // Counts as present when either list has at least one item; the empty placeholder
                // from accountWithEntitlements fails this.
                val hasEntitlements =
                    currentAccountSnapshot.productEntitlements?.let {
                        it.productCode.isNotEmpty() || it.entitlements.isNotEmpty()
                    } == true

                if (hasEntitlements) {
                    currentAccountSnapshot
                } else {
                    val cachedAccount = getCurrentAccount()
                    // Blank ids never match, so a token with a blank accountId or contactId never
                    // inherits cached entitlements.
                    val sameUser =
                        cachedAccount != null &&
                            currentAccountSnapshot.accountId.isNotBlank() &&
                            currentAccountSnapshot.contactId.isNotBlank() &&
                            currentAccountSnapshot.accountId == cachedAccount.accountId &&
                            currentAccountSnapshot.contactId == cachedAccount.contactId
                    val cachedEntitlements = cachedAccount?.productEntitlements
                    // Example: no stored set, plus a cached account with the same ids and one
                    // product code. The result takes the cached entitlements and the cached base,
                    // falling back to the snapshot's base when the cached base is null.
                    val reuseInMemoryEntitlements =
                        sameUser &&
                        cachedEntitlements != null &&
                            (
                                cachedEntitlements.productCode.isNotEmpty() ||
                                    cachedEntitlements.entitlements.isNotEmpty()
                            )

                    if (reuseInMemoryEntitlements) {
                        LogDispatcher.info(
                            message = "saveTokens - preserving in-memory entitlements while stored set is empty",
                            tag = "AccountManagerImpl",
                        )
                        currentAccountSnapshot.copy(
                            productEntitlements = cachedEntitlements,
                            baseProductEntitlements =
                                cachedAccount?.baseProductEntitlements
                                    ?: currentAccountSnapshot.baseProductEntitlements,
                        )
                    } else {
                        currentAccountSnapshot
                    }
                }
            } else {
                // Flag off: the stored set, or the empty placeholder, is used as is.
                accountWithEntitlements()
            }
        }
    }

    /**
     * Persists a FCX session. Returns [FcxSaveOutcome.STALE_SESSION] if [expectedSessionId] is
     * present and differs from the current [sessionId]. An IAP session does not replace an
     * existing logged-in session. Otherwise the token is stored with an expiry timestamp computed
     * from [expiresInSeconds].
     */
    public suspend fun saveSession(
        token: String?,
        expiresInSeconds: Long?,
        cookieName: String,
        expectedSessionId: Long?,
        iapSubscriptionId: String?,
    ): FcxSaveOutcome =
        mutex.withLock {
            // A null expectedSessionId skips this check.
            if (expectedSessionId != null && expectedSessionId != sessionId) {
                return@withLock FcxSaveOutcome.STALE_SESSION
            }

            // IAP saves are refused while isLoggedIn is true, which keeps the existing auth-token
            // or FCX user session in place.
            if (cookieName == "fcx_iap_user" && isLoggedIn()) {
                return@withLock FcxSaveOutcome.PRESERVED_SALESFORCE_SESSION
            }

            // Turns the duration into an absolute expiry. For example, now at 1,000 epoch seconds
            // with expiresInSeconds 3,600 gives 4,600; a null duration stores a null expiry.
            val expiryEpochSeconds =
                expiresInSeconds?.let {
                    val now = Clock.System.now()
                    now.epochSeconds + it
                }

            storeTokens(token, expiryEpochSeconds, cookieName, iapSubscriptionId)
            FcxSaveOutcome.SAVED
        }

    /**
     * Loads the cached FCX token. When no user is logged in, the IAP token is returned instead.
     */
    public fun loadFcxSession(): UserTokenSnapshot {
        // Reads both slots and the cookie name, defaulting the name to fcx_user, without the
        // mutex, then picks one slot by login state.
        val iapToken = secureStorage.read(KEY_FCX_IAP_TOKEN)
        val iapTokenExpiresAt = secureStorage.read(KEY_FCX_IAP_TOKEN_EXPIRES_AT)?.toLongOrNull()
        val token = secureStorage.read(KEY_FCX_USER_TOKEN)
        val cookieName = secureStorage.read(
            KEY_FCX_TOKEN_COOKIE_NAME,
            "fcx_user",
        )

        // Not logged in: returns the IAP token and its expiry, labelled fcx_iap_user only when
        // that token exists.
        if (!isLoggedIn()) {
            return UserTokenSnapshot(
                token = iapToken,
                cookieName = if (iapToken != null) {
                    "fcx_iap_user"
                } else {
                    null
                },
                expiresAtEpochSeconds = iapTokenExpiresAt,
            )
        }
        // Logged in: always labelled fcx_user. The user token is withheld when the stored cookie
        // name is fcx_iap_user, but the user-token expiry is still returned.
        return UserTokenSnapshot(
            token = when {
                cookieName == "fcx_iap_user" -> null
                else -> token
            },
            cookieName = "fcx_user",
            expiresAtEpochSeconds = secureStorage.read(KEY_FCX_USER_TOKEN_EXPIRES_AT)?.toLongOrNull(),
        )
    }

    /**
     * Returns null when no account JSON is stored or when it fails to decode. Decode failures are
     * logged and reported to NewRelic as handled exceptions instead of being thrown. It takes the
     * mutex, so callers must not already hold it.
     */
    public suspend fun loadAccountFromStorage(): Account? =
        mutex.withLock {
            try {
                secureStorage.read(KEY_ACCOUNT_INFO)?.let {
                    json.decodeFromString<Account>(it)
                }
            } catch (exception: SerializationException) {
                app.logging7.LogDispatcher.error(
                    "Could not deserialize saved account",
                    exception,
                    "AccountManagerImpl",
                )
                NewRelic.recordHandledException(
                    exception,
                    mapOf("tag" to "AccountManagerImpl.loadAccountFromStorage()"),
                )
                null
            }
        }

    /**
     * Writes a new session token to secure storage. FCX IAP sessions are stored under separate
     * keys and leave the account tokens untouched.
     */
    internal fun storeTokens(
        token: String?,
        expiresAt: Long?,
        cookieName: String,
        fcxIapSubscriptionId: String?,
    ) {
        // The cookie name picks the slot: fcx_iap_user writes the IAP token and expiry, and any
        // other name writes the user token and expiry.
        val isIapSession = cookieName == "fcx_iap_user"
        val tokenKey = if (isIapSession) {
            KEY_FCX_IAP_TOKEN
        } else {
            KEY_FCX_USER_TOKEN
        }
        val expiresAtKey = if (isIapSession) {
            KEY_FCX_IAP_TOKEN_EXPIRES_AT
        } else {
            KEY_FCX_USER_TOKEN_EXPIRES_AT
        }
        // The expiry is stored as its decimal string; a null token or expiry goes into the edit as
        // a null value.
        val edits = mutableListOf(
            SecureStoreEdit(tokenKey, token),
            SecureStoreEdit(expiresAtKey, expiresAt?.toString()),
        )
        if (!isIapSession) {
            // Store the cookie name and drop any IAP session data.
            edits.add(SecureStoreEdit(KEY_FCX_TOKEN_COOKIE_NAME, cookieName))
            edits.add(SecureStoreEdit(KEY_FCX_IAP_TOKEN, null))
            edits.add(SecureStoreEdit(KEY_FCX_IAP_TOKEN_EXPIRES_AT, null))
            edits.add(SecureStoreEdit(KEY_FCX_IAP_SUBSCRIPTION_ID, null))
        } else {
            // Drop the FCX user token and keep the IAP subscription id.
            edits.add(SecureStoreEdit(KEY_FCX_USER_TOKEN, null))
            edits.add(SecureStoreEdit(KEY_FCX_USER_TOKEN_EXPIRES_AT, null))
            edits.add(SecureStoreEdit(KEY_FCX_TOKEN_COOKIE_NAME, null))
            edits.add(SecureStoreEdit(KEY_FCX_IAP_SUBSCRIPTION_ID, fcxIapSubscriptionId))
        }
        secureStorage.write(edits)

        // Only non-IAP tokens are kept in memory
        fcxUserToken = if (isIapSession) null else token
    }

    /**
     * Saves the account info and tokens to secure storage.
     */
    public fun clearTokens(
        accountInfo: String?,
        authToken: String?,
        accessToken: String?,
        refreshToken: String?,
    ) {
        // Each argument, null included, is written as given, so the same call can store or clear
        // the four account keys. For example, all nulls produces null edits for every key and
        // leaves the FCX fields untouched.
        val edits =
            mutableListOf(
                SecureStoreEdit(KEY_ACCOUNT_INFO, accountInfo),
                SecureStoreEdit(KEY_AUTH_TOKEN, authToken),
                SecureStoreEdit(KEY_ACCESS_TOKEN, accessToken),
                SecureStoreEdit(KEY_REFRESH_TOKEN, refreshToken),
            )
        // When an auth token is stored, also drop the FCX IAP session fields.
        if (authToken != null) {
            edits.add(SecureStoreEdit(KEY_FCX_IAP_TOKEN, null))
            edits.add(SecureStoreEdit(KEY_FCX_IAP_TOKEN_EXPIRES_AT, null))
            edits.add(SecureStoreEdit(KEY_FCX_IAP_SUBSCRIPTION_ID, null))
        }
        secureStorage.write(edits)
    }

    public suspend fun setAccountOverride(
        accountTypeOverride: AccountType?,
        productEntitlementsOverride: ProductEntitlement?,
    ) {
        // Returns early when both values equal the current ones, so no storage write or emit
        // happens.
        val shouldUpdate =
            accountTypeOverride != this.accountTypeOverride ||
                productEntitlementsOverride != this.productEntitlementsOverride
        if (!shouldUpdate) return
        this.accountTypeOverride = accountTypeOverride
        this.productEntitlementsOverride = productEntitlementsOverride

        if (accountTypeOverride == null) {
            secureStorage.remove(KEY_ACCOUNT_TYPE_OVERRIDE)
        } else {
            // Stored as the enum name.
            secureStorage.putString(KEY_ACCOUNT_TYPE_OVERRIDE, accountTypeOverride.name)
        }

        if (productEntitlementsOverride == null) {
            secureStorage.remove(KEY_PRODUCT_ENTITLEMENTS_OVERRIDE)
        } else {
            val serializedEntitlements =
                json.encodeToString(ProductEntitlement.serializer(), productEntitlementsOverride)
            secureStorage.putString(KEY_PRODUCT_ENTITLEMENTS_OVERRIDE, serializedEntitlements)
        }

        // Re-emits the stored account so the new overrides take effect. A missing or unreadable
        // stored account emits null, and through emitAccount that clears the overrides just set
        // and removes their stored keys.
        val account = loadAccountFromStorage()
        emitAccount(account)
    }

    /**
     * Removes both stored entitlement sets under the mutex. The account in the flow keeps its
     * entitlements until the next emit.
     */
    public suspend fun clearEntitlements() {
        mutex.withLock {
            secureStorage.write(
                listOf(
                    SecureStoreEdit(KEY_ENTITLEMENTS_SET, null),
                    SecureStoreEdit(KEY_BASE_ENTITLEMENTS_SET, null),
                ),
            )
        }
    }

    public suspend fun updateEntitlements(
        entitlements: ProductEntitlement,
        baseEntitlements: ProductEntitlement?,
    ) {
        // Does nothing until a non-null account has been emitted.
        val currentAccount = getCurrentAccount() ?: return
        LogDispatcher.warn(
            message = "Entitlements from the entitlements api ${entitlements.entitlements}",
            tag = "AccountManagerImpl",
        )
        // The stored account is the base, so the emitted copy's type override is not persisted.
        val updatedAccount =
            (loadAccountFromStorage() ?: currentAccount).copy(
                productEntitlements = entitlements,
                baseProductEntitlements = baseEntitlements,
            )
        LogDispatcher.info(
            message = "update entitlements - emitting account with entitlements from entitlements service $entitlements",
            tag = "AccountManagerImpl",
        )
        // Emitted before the storage write below, so collectors see the new entitlements first.
        emitAccount(updatedAccount)

        // Serialize account and entitlements outside the critical section
        val serializedAccount = json.encodeToString(Account.serializer(), updatedAccount)
        val serializedEntitlements =
            json.encodeToString(ProductEntitlement.serializer(), entitlements)
        val serializedBaseEntitlements =
            baseEntitlements?.let { json.encodeToString(ProductEntitlement.serializer(), it) }

        // One locked write replaces the account JSON and both entitlement sets; a null base is
        // written as a null value.
        mutex.withLock {
            secureStorage.write(
                listOf(
                    SecureStoreEdit(KEY_ACCOUNT_INFO, serializedAccount),
                    SecureStoreEdit(KEY_ENTITLEMENTS_SET, serializedEntitlements),
                    SecureStoreEdit(KEY_BASE_ENTITLEMENTS_SET, serializedBaseEntitlements),
                ),
            )
        }
    }

    /**
     * Holds the mutex only for the read. Decoding happens after the lock is released, and a
     * SerializationException is not caught here, so it propagates out of saveTokens.
     */
    private suspend fun loadEntitlements(key: String): ProductEntitlement? {
        val serialized = mutex.withLock { secureStorage.read(key) }
        return serialized?.let {
            json.decodeFromString<ProductEntitlement>(it)
        }
    }

    /**
     * Runs the non-suspending loadFcxSession on the IO dispatcher.
     */
    public suspend fun getFcxSession(): UserTokenSnapshot =
        withContext(ioDispatcher) {
            loadFcxSession()
        }

    /**
     * A null id token, or a null payload from decodeTokenPayload, gives null. Payload JSON that
     * fails to decode is logged and also gives null; only SerializationException is caught.
     */
    private fun decodeSalesforceJwt(idToken: String?): SalesForceJWTData? {
        return try {
            val tokenPayload =
                idToken?.let(oAuthHelper::decodeTokenPayload)
            if (tokenPayload == null) {
                null
            } else {
                json.decodeFromString<SalesForceJWTData>(tokenPayload)
            }
        } catch (e: SerializationException) {
            LogDispatcher.error("Decoding SalesForceJWTData error", e, "AccountManagerImpl")
            null
        }
    }
}

/**
 * Secure storage keys. The FCX user and IAP slots each have a token key and an expiry key, and
 * storeTokens writes the cookie name and subscription id alongside them.
 */
private const val KEY_ACCOUNT_INFO = "key_account_info"
private const val KEY_AUTH_TOKEN = "key_auth_token"
private const val KEY_ACCESS_TOKEN = "key_access_token"
private const val KEY_REFRESH_TOKEN = "key_refresh_token"
private const val KEY_ENTITLEMENTS_SET = "key_entitlements_set"
private const val KEY_BASE_ENTITLEMENTS_SET = "key_base_entitlements_set"
private const val KEY_ACCOUNT_TYPE_OVERRIDE = "key_account_type_override"
private const val KEY_PRODUCT_ENTITLEMENTS_OVERRIDE = "key_product_entitlements_override"
private const val KEY_FCX_USER_TOKEN = "key_fcx_user_token"
private const val KEY_FCX_USER_TOKEN_EXPIRES_AT = "key_fcx_user_token_expires_at"
private const val KEY_FCX_TOKEN_COOKIE_NAME = "key_fcx_token_cookie_name"
private const val KEY_FCX_IAP_TOKEN = "key_fcx_iap_token"
private const val KEY_FCX_IAP_TOKEN_EXPIRES_AT = "key_fcx_iap_token_expires_at"
private const val KEY_FCX_IAP_SUBSCRIPTION_ID = "key_fcx_iap_subscription_id"
