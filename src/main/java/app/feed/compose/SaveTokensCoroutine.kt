/*
 * Runs one of two suspending jobs, chosen by which constructor built the object. The first keeps
 * collecting a flow of effects with an EffectCollector that holds the UI texts, callbacks and
 * context. The second stores account tokens: it fetches and serializes the account info, and
 * writes it under the repository's storage mutex only if the session has not changed since the
 * request began. It then emits the account, checks the session again and re-emits the stored data
 * if the session moved. The Boolean result reports whether the fresh tokens were stored and
 * emitted against an unchanged session.
 */
package app.feed.compose

import account.AccountManagerImpl
import account.model.AccountInfo
import android.content.Context
import app.logging.c_2
import app.compose.tf_2
import flow.s1_2

class SaveTokensCoroutine {
    /**
     * Set by the constructor used: 0 for effect collection, 1 for token saving. Only that
     * constructor's lateinit fields are assigned, and reading one from the other group throws
     * UninitializedPropertyAccessException.
     */
    private val kind: Int

    private lateinit var effects: s1_2
    private lateinit var hostState: tf_2
    private lateinit var firstText: String
    private lateinit var secondText: String
    private lateinit var firstCallback: (Any?) -> Unit
    private lateinit var secondCallback: (Any?) -> Unit
    private lateinit var pairCallback: (Any?, Any?) -> Unit
    private lateinit var thirdCallback: (Any?) -> Unit
    private lateinit var fourthCallback: (Any?) -> Unit
    private lateinit var fifthCallback: (Any?) -> Unit
    private lateinit var sixthCallback: (Any?) -> Unit
    private lateinit var tripleCallback: (Any?, Any?, Any?) -> Unit
    private lateinit var appContext: Context

    private lateinit var repository: AccountManagerImpl
    private lateinit var storage: String
    private lateinit var episodeId: String
    /**
     * Stamp of the session the request began in; null skips the staleness check, so the tokens are
     * always written.
     */
    private var sessionTimestamp: Long? = null
    private lateinit var context: String

    constructor(
        effects: s1_2,
        hostState: tf_2,
        firstText: String,
        secondText: String,
        firstCallback: (Any?) -> Unit,
        secondCallback: (Any?) -> Unit,
        pairCallback: (Any?, Any?) -> Unit,
        thirdCallback: (Any?) -> Unit,
        fourthCallback: (Any?) -> Unit,
        fifthCallback: (Any?) -> Unit,
        sixthCallback: (Any?) -> Unit,
        tripleCallback: (Any?, Any?, Any?) -> Unit,
        appContext: Context,
    ) {
        kind = 0
        this.effects = effects
        this.hostState = hostState
        this.firstText = firstText
        this.secondText = secondText
        this.firstCallback = firstCallback
        this.secondCallback = secondCallback
        this.pairCallback = pairCallback
        this.thirdCallback = thirdCallback
        this.fourthCallback = fourthCallback
        this.fifthCallback = fifthCallback
        this.sixthCallback = sixthCallback
        this.tripleCallback = tripleCallback
        this.appContext = appContext
    }

    constructor(
        repository: AccountManagerImpl,
        storage: String,
        episodeId: String,
        sessionTimestamp: Long?,
        context: String,
    ) {
        kind = 1
        this.repository = repository
        this.storage = storage
        this.episodeId = episodeId
        this.sessionTimestamp = sessionTimestamp
        this.context = context
    }

    /**
     * Kind 0 collects [effects] and never returns; otherwise persists account tokens and emits the
     * resulting [AccountInfo].
     */
    suspend fun run(): Boolean {
        if (kind == 0) {
            effects.b(
                EffectCollector(
                    hostState, firstText, secondText, firstCallback, secondCallback, pairCallback, thirdCallback,
                    fourthCallback, fifthCallback, sixthCallback, tripleCallback, appContext,
                ),
            )
        }

        val accountInfo = repository.saveTokens(storage, episodeId)
        // A null account gives null JSON, which is still passed to saveAuthTokens.
        val accountInfoJson = accountInfo?.let { repository.json.d(AccountInfo.serializer(), it) }
        val timestamp = sessionTimestamp
        val storageMutex = repository.storageMutex
        // Tokens are written while holding the storage lock
        storageMutex.a()
        val sessionStamp: Long?
        try {
            // Stale request check: with a timestamp of 5 and a current repository stamp of 7, the
            // result is null and nothing is written. With 7 and 7, or with a null timestamp, the
            // tokens are saved and the stamp is read back while the mutex is still held.
            sessionStamp = if (timestamp != null && timestamp != repository.sessionStamp) {
                null
            } else {
                repository.saveAuthTokens(
                    accountInfoJson,
                    storage,
                    context,
                    episodeId,
                )

                repository.sessionStamp
            }
        } finally {
            // This sits in finally so the mutex taken above is given back even when saving throws.
            storageMutex.c(null)
        }

        if (sessionStamp == null) {
            c_2.f(
                "saveTokens - session changed since request started, discarding tokens",
                "AccountManagerImpl",
            )
            return false
        }

        c_2.d(
            "saveTokens - emitting account with entitlements: ${accountInfo?.entitlements}",
            "AccountManagerImpl",
        )
        repository.emitAccount(accountInfo)
        // The session value is compared again after emitting, since it can change outside the
        // lock. A mismatch replaces the emitted account with the one loaded from storage and
        // reports false.
        if (repository.getSessionExpiry() == sessionStamp) {
            c_2.a(2, "Account data stored: $accountInfo", "AccountManagerImpl")
            return true
        }

        c_2.f(
            "saveTokens - session changed while emitting, re-emitting stored account",
            "AccountManagerImpl",
        )
        repository.updateAccountState(repository.loadAccount())
        return false
    }
}
