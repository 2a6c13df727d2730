/*
 * Keeps the FCX session token mirrored as a WebView cookie on first-party hosts, and coordinates
 * refreshing that token when it is missing, close to expiry, or affected by a purchase change.
 * prepareCookies is the entry point: it clears the cookies when the remote config flag is off;
 * otherwise it runs syncCookies, which removes the unused cookie name, resolves a usable token
 * through fetchToken and writes it with setCookie. Refreshes go through startTokenRefresh, which
 * is called under the mutex. It reuses an active job, short-circuits fresh tokens, or suppresses
 * repeats for 30 seconds via the cached token, session id and expiry time, and otherwise launches
 * refreshWebViewToken in GlobalScope. Callers await the returned Deferred outside the lock, with a
 * 5 or 15 second timeout.
 */
package app.fcx.session

import account2.AccountManagerImpl
import account.model.UserTokenSnapshot
import android.net.Uri
import android.os.SystemClock
import android.util.Base64
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.remoteconfig2.RemoteConfigSource
import app.cookies.WebViewCookies
import entitlement.AutoCrossEntitleUseCase
import entitlement.EntitlementResult
import java.nio.charset.Charset
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import app.logging4.SubscriberRegistry
import org.json.JSONObject
import tokenstatus.TokenRefreshResult

class FcxSessionManager(
    private val cookieManagerWrapper: WebViewCookies,
    private val accountManager: AccountManagerImpl,
    private val refreshFcxTokenUseCase: RefreshFcxTokenUseCase,
    private val autoCrossEntitleUseCase: AutoCrossEntitleUseCase,
    private val calveRaService: RemoteConfigSource
) {
    /**
     * Deadline on the elapsedRealtime clock, in milliseconds, for suppressing repeat refreshes;
     * setting it to 0 ends the suppression at once.
     */
    private var cacheExpiryTime = 0L
    /**
     * Token and session id seen when the last refresh was launched; isCacheValid compares later
     * calls against them.
     */
    private final var cachedToken: UserTokenSnapshot? = null
    private final var cachedRefreshId: Long? = null
    /**
     * Latest refresh Deferred; startTokenRefresh reads and replaces it.
     */
    private var refreshJob: Deferred<Boolean>? = null

    /**
     * Held while awaitRefreshWindow and exchangeRemint obtain a Deferred from startTokenRefresh,
     * and around the cache updates in needsRefresh and refreshAndStore.
     */
    private final val mutex = Mutex()

    /**
     * syncCookies deletes whichever of these names the current token does not use.
     */
    private final val fcxCookieNames = listOf("fcx_user", "fcx_iap_user")

    suspend fun clearCookies(url: String) {
        if (!this.isFirstPartyHost(url)) {
            return
        }
        var current = 0
        while (current < this.fcxCookieNames.size) {
            try {
                this.cookieManagerWrapper.deleteCookie(url, this.fcxCookieNames[current])
            } catch (exception: Exception) {
                // Rethrows if the coroutine was cancelled, so cancellation is not logged as a
                // cookie failure; other failures are logged and the loop moves on to the next
                // name.
                currentCoroutineContext().ensureActive()
                SubscriberRegistry.instance.log(
                    "Unable to clear FCX WebView cookie: %s",
                    exception::class.simpleName
                )
            }
            current++
        }
    }

    suspend fun setCookie(
        url: String,
        token: UserTokenSnapshot,
        refreshId: Long
    ) {
        // Nothing is written when the token lacks a cookie name or value, its expiry can't be
        // read, or it has already expired.
        val boundary = token.cookieName ?: return
        val value = token.token ?: return
        val remaining = this.getSecondsUntilExpiry(token) ?: return
        if (remaining <= 0L) {
            return
        }
        // A session change after syncCookies captured refreshId means this token belongs to an
        // older session.
        if (this.accountManager.getSessionId() != refreshId) {
            return
        }
        // Max-Age is the token's remaining lifetime; for example, an expiry of 1000 at a current
        // time of 900 gives Max-Age=100, so the cookie lapses with the token.
        this.cookieManagerWrapper.writeCookie(
            url,
            "$boundary=$value; Path=/; Max-Age=${remaining}; Domain=.newsreader.example; HttpOnly; Secure; SameSite=Lax"
        )
        if (!this.hasTokenChanged(refreshId, boundary, value)) {
            return
        }
        // The session moved on while the cookie was written: expire the cookie again if it still holds this value.
        val cookieString = this.cookieManagerWrapper.getCookieManager().getCookie(url) ?: return
        // Matching needs the name (case-insensitive) and the exact value, so a cookie already
        // overwritten with a newer value is left in place.
        val current = cookieString.split(";").firstOrNull { segment ->
            segment.substringBefore("=").trim().equals(boundary, ignoreCase = true) &&
                    segment.substringAfter("=", "").trim() == value
        } ?: return
        // Reuses the name as spelled in the stored cookie; Max-Age=0 expires it.
        this.cookieManagerWrapper.writeCookie(
            url,
            "${current.substringBefore("=").trim()}=; Path=/; Max-Age=0; Domain=.newsreader.example; HttpOnly; Secure; SameSite=Lax"
        )
    }

    suspend fun clearOtherCookies(
        url: String,
        currentName: String?
    ) {
        // Unlike clearCookies, this performs no host check; a null currentName deletes both names.
        var current = 0
        while (current < this.fcxCookieNames.size) {
            val cookieName = this.fcxCookieNames[current]
            if (cookieName != currentName) {
                this.cookieManagerWrapper.deleteCookie(url, cookieName)
            }
            current++
        }
    }

    suspend fun prefetchIapToken() {
        if (!this.calveRaService.isEnabled(RemoteConfigKey.REPLACE_LISKOV_USER_AGENT_ENABLED)) {
            return
        }
        try {
            val token = this.accountManager.getFcxSession()
            // Only tokens not named fcx_user are prefetched, including ones with no cookie name.
            if (token.cookieName == "fcx_user") {
                return
            }
            if (!this.isTokenNearExpiry(token)) {
                return
            }
            this.awaitRefreshWindow()
        } catch (exception: Exception) {
            currentCoroutineContext().ensureActive()
            SubscriberRegistry.instance.log(
                "Unable to prefetch FCX IAP token: %s",
                exception::class.simpleName
            )
        }
    }

    suspend fun prepareCookies(
        url: String,
    ) {
        // With the flag off, any FCX cookies left on a first-party host are removed.
        if (!this.calveRaService.isEnabled(RemoteConfigKey.REPLACE_LISKOV_USER_AGENT_ENABLED)) {
            this.clearCookies(url)
            return
        }
        try {
            this.syncCookies(url)
        } catch (exception: Exception) {
            currentCoroutineContext().ensureActive()
            SubscriberRegistry.instance.log(
                "Unable to prepare FCX WebView cookie: %s",
                exception::class.simpleName
            )
            // After any failure the FCX cookies are cleared rather than left as they were.
            this.clearCookies(url)
        }
    }

    suspend fun syncCookies(url: String) {
        this.cookieManagerWrapper.getCookieManager().setAcceptCookie(true)
        if (!this.isFirstPartyHost(url)) {
            return
        }
        // The session id is read before the token so that setCookie can reject the write if the
        // session changes during fetchToken.
        val currentRefreshId = this.accountManager.getSessionId()
        val token = this.accountManager.getFcxSession()
        this.clearOtherCookies(url, token.cookieName)
        val resolved = this.fetchToken(url, token) ?: return
        this.setCookie(url, resolved, currentRefreshId)
    }

    suspend fun refreshWebViewToken(cookieName: String): Boolean {
        return try {
            // Returns true only when needsRefresh reports a refresh; exceptions become false after
            // the cancellation check.
            if (!this.needsRefresh(cookieName)) {
                return false
            }
            this.refreshAndStore()
            true
        } catch (exception: Exception) {
            currentCoroutineContext().ensureActive()
            SubscriberRegistry.instance.log(
                "FCX WebView token refresh failed: %s",
                exception::class.simpleName
            )
            false
        }
    }

    suspend fun startTokenRefresh(): Deferred<Boolean> {
        val existingJob = this.refreshJob
        if (existingJob != null && existingJob.isActive) {
            // A caller arriving during an active refresh gets a wrapper that awaits it, and the
            // wrapper becomes refreshJob, so later callers chain onto it.
            return GlobalScope.async { existingJob.await() }.also { this.refreshJob = it }
        }
        val loaded = this.accountManager.getFcxSession()
        // A missing name defaults to the IAP cookie, which routes the refresh through the
        // entitlement check in needsRefresh.
        val cookieName = loaded.cookieName ?: "fcx_iap_user"
        if (!this.isTokenNearExpiry(loaded)) {
            // A fresh token needs no refresh and reports success immediately.
            val completed = CompletableDeferred(true)
            return completed
        }
        val sessionId = this.accountManager.getSessionId()
        if (this.isCacheValid(loaded, sessionId)) {
            // The same token and session within the 30-second window report false without starting
            // another refresh.
            val cached = CompletableDeferred(false)
            return cached
        }
        this.cachedToken = loaded
        this.cachedRefreshId = sessionId
        // A started refresh is remembered for 30 seconds.
        this.cacheExpiryTime = SystemClock.elapsedRealtime() + 30000L
        return GlobalScope.async { refreshWebViewToken(cookieName) }.also { this.refreshJob = it }
    }

    private fun getSecondsUntilExpiry(token: UserTokenSnapshot): Long? {
        // An explicit expiry takes precedence; otherwise the exp claim of the JWT payload is used.
        token.expiresAtEpochSeconds?.let { expiresAt ->
            return expiresAt - (System.currentTimeMillis() / 1000L)
        }
        val payload = token.token?.split('.')?.getOrNull(1) ?: return null
        return try {
            val decodedBytes = Base64.decode(payload, 10)
            val decoded = String(decodedBytes, Charset.forName("UTF-8"))
            // A missing exp yields 0, so the result is far negative and the token counts as
            // expired.
            val expiresAt2 = JSONObject(decoded).optLong("exp", 0L)
            expiresAt2 - (System.currentTimeMillis() / 1000L)
        } catch (exception: Throwable) {
            null
        }
    }

    private fun isFirstPartyHost(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        // For example, news.newsreader.example passes, while othernewsreader.example fails because
        // the suffix needs the leading dot.
        if (host != "newsreader.example") {
            return host.endsWith(".newsreader.example")
        }
        return true
    }

    private suspend fun fetchToken(
        url: String,
        token: UserTokenSnapshot
    ): UserTokenSnapshot? {
        var current = token
        // An IAP token affected by a purchase change is reminted even if it is not near expiry.
        if (current.cookieName != "fcx_user" && this.autoCrossEntitleUseCase.hasPurchaseChanged()) {
            return this.exchangeRemint(url, current)
        }
        if (!this.isTokenNearExpiry(current)) {
            return current
        }
        val cookieName = current.cookieName
        val refreshed = this.awaitRefreshWindow()
        current = this.accountManager.getFcxSession()
        // The reloaded token is used if a refresh happened or it is now fresh; if its cookie name
        // switched, the old name's cookie is deleted.
        if (refreshed || !this.isTokenNearExpiry(current)) {
            if (current.cookieName != cookieName) {
                this.clearOtherCookies(url, current.cookieName)
            }
            return current
        }
        // An fcx_user token that is still near expiry yields null, so syncCookies writes no
        // cookie.
        if (current.cookieName == "fcx_user") return null
        // An IAP token that is still near expiry is kept as long as it has a value and positive
        // lifetime left.
        return this.getSecondsUntilExpiry(current)?.takeIf { current.token != null }?.takeIf {
            it > 0L
        }?.let {
            current
        }
    }

    private suspend fun awaitRefreshWindow(): Boolean {
        // The lock covers only obtaining the Deferred; awaiting happens outside it, and a timeout
        // returns false.
        return withTimeoutOrNull(
            if (this.autoCrossEntitleUseCase.hasPurchaseChanged())
                15000L
            else
                5000L
        ) { mutex.withLock { startTokenRefresh() }.await() } ?: return false
    }

    private suspend fun needsRefresh(cookieName: String): Boolean {
        if (cookieName == "fcx_user") return this.refreshFcxTokenUseCase.runOnDefaultDispatcher() == TokenRefreshResult.REFRESHED
        if (cookieName == "fcx_iap_user") {
            return when (this.autoCrossEntitleUseCase.resolvePurchaseEntitlement()) {
                EntitlementResult.REFRESHED -> true
                // An unresolved entitlement ends the suppression window so that the next
                // startTokenRefresh may try again.
                null -> {
                    this.mutex.lock()
                    try {
                        this.cacheExpiryTime = 0L
                    } finally {
                        this.mutex.unlock()
                    }
                    false
                }
                else -> false
            }
        }
        return false
    }

    private suspend fun exchangeRemint(
        url: String,
        token: UserTokenSnapshot
    ): UserTokenSnapshot {
        try {
            val exchanged = withTimeoutOrNull(15000L) { mutex.withLock { startTokenRefresh() }.await() }
            // On false or a timeout, the entitlement is resolved directly.
            if (exchanged != true) {
                this.autoCrossEntitleUseCase.resolvePurchaseEntitlement()
            }
        } catch (exception: Exception) {
            currentCoroutineContext().ensureActive()
            SubscriberRegistry.instance.log(
                "FCX upgrade remint exchange failed: %s",
                exception::class.simpleName
            )
        }
        val reloaded = this.accountManager.getFcxSession()
        // The reloaded token replaces the given one only once the purchase change is resolved and
        // it has a value.
        return reloaded.takeIf {
            !this.autoCrossEntitleUseCase.hasPurchaseChanged() &&
                it.token != null
        }?.also {
            if (it.cookieName != token.cookieName) {
                this.clearOtherCookies(url, it.cookieName)
            }
        } ?: token
    }

    private suspend fun hasTokenChanged(
        refreshId: Long,
        cookieName: String,
        tokenValue: String
    ): Boolean {
        // Any change in session id, token value or cookie name counts as changed.
        if (this.accountManager.getSessionId() != refreshId) {
            return true
        }
        val token = this.accountManager.getFcxSession()
        if (token.token == tokenValue && token.cookieName == cookieName) {
            return false
        }
        return true
    }

    // True when the token is missing, expires within five minutes, or an IAP token is affected by a purchase change.
    private suspend fun isTokenNearExpiry(token: UserTokenSnapshot): Boolean {
        val current = token
        val jwtToken = current.token
        if (jwtToken == null) return true
        // An unreadable expiry counts as 0 and so as near expiry.
        val secondsUntilExpiry = this.getSecondsUntilExpiry(current) ?: 0L

        return secondsUntilExpiry <= 300L || when {
            current.cookieName == "fcx_user" -> false
            else -> this.autoCrossEntitleUseCase.hasPurchaseChanged()
        }
    }

    private suspend fun refreshAndStore() {
        val account = this.accountManager.getFcxSession()
        this.mutex.lock()
        try {
            // If the token is still near expiry after the refresh, the 30-second window stays, so
            // repeat calls with this token and session return false; otherwise the window is
            // cleared.
            if (this.isTokenNearExpiry(account)) {
                this.cachedToken = account
                return
            }
            this.cacheExpiryTime = 0L
        } finally {
            this.mutex.unlock()
        }
    }

    private suspend fun isCacheValid(
        token: UserTokenSnapshot,
        refreshId: Long
    ): Boolean {
        // A pending purchase change always bypasses the cache.
        if (this.autoCrossEntitleUseCase.hasPurchaseChanged()) {
            return false
        }
        // Token, session id and an unexpired deadline must all match for the cache to hold.
        return token == this.cachedToken &&
                refreshId == this.cachedRefreshId &&
                SystemClock.elapsedRealtime() < this.cacheExpiryTime
    }
}
