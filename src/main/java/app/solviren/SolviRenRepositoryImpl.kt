package app.solviren

import app.datetime.toLondonLocalDateTime
import app.holder.AccountProvider
import app.flow.collect.SharedPrefsHelper
import app.solviren.model.SolviRenContainer
import app.logging3.UserAttributes
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.serialization.json.Json
import timber.log.Timber

class SolviRenRepositoryImpl(
    private val sharedPrefsHelper: SharedPrefsHelper,
    private val getTimeNowUseCase: Clock,
    private val accountManager: AccountProvider,
    private val solviRenAllowanceLimitProvider: SolviRenAllowanceLimitProvider,
    private val diagnosticsReporter: UserAttributes,
) {

    /**
     * A zero limit short-circuits before any stored container is read, so the feature can be
     * switched off without touching stored data.
     */
    suspend fun getAccessStatus(playIap: Boolean): QuotaStatus {
        // 1) If allowance is 0 → feature is disabled → set status to FeatureDisabled
        // This is used to disable the free articles feature remotely all users
        val monthlyLimit = solviRenAllowanceLimitProvider.getMonthlyLimit(playIap)
        if (monthlyLimit == 0) {
            Timber.d("Monthly allowance is 0, returning SolviRenAccessStatus.FeatureDisabled")
            return FeatureDisabled
        }

        // 2) Try to load existing container (with reset logic)
        val container = getContainerWithReset()

        // 3) If no container could be loaded for user/month, return NotApplicable
        if (container == null) {
            Timber.d("SolviRenAccessStatus.NotApplicable")
            return NotApplicable
        }

        // 4) If we have a container, compute remaining from the number of read articles
        val used = container.readArticles.size
        // Example: limit 5 with 3 distinct article ids read gives remaining 2.
        val remaining = monthlyLimit - used

        val status = ArticleCount(
            remaining,
            monthlyLimit
        )

        Timber.d("ArticleCount: remaining=$remaining")
        return status
    }

    suspend fun getContainer(): SolviRenContainer? {
        // Must match the key used in storeContainer, or stored data is never found.
        val key = "SolviRenContainer"

        // 1. Read raw string
        val json = sharedPrefsHelper.getString(key, null)
        if (json == null) {
            Timber.d("getContainer: No stored value found")
            return null
        }

        // 2. Decode container
        val container = runCatching {
            Json.decodeFromString<SolviRenContainer>(json)
        }.onFailure {
            Timber.e(it, "getContainer: Failed to decode SolviRenContainer")
        }.getOrNull()

        // 3. Get current account ID
        val currentAccountId = accountManager.getAccount()?.accountId

        // 4. Check account match
        val accountMatches =
            container != null &&
                    (currentAccountId == container.accountId ||
                            container.accountId == "play_iap_subscriber")

        // A decode failure also lands here, since a null container never matches.
        if (!accountMatches) {
            Timber.w(
                "getContainer: Account mismatch or null → " +
                        "stored=${container?.accountId}, current=$currentAccountId"
            )
            return null
        }

        // 5. Everything OK → return container
        return container
    }

    suspend fun getContainerWithReset(): SolviRenContainer? {

        val container = getContainer() ?: return null

        // 1) Check if month or year has changed since lastUpdateDate
        if (isNewMonth(id = container.lastUpdateDate)) {
            Timber.d("getContainerWithReset: Resetting container for account ${container.accountId}")

            // Create reset container
            val resetContainer = createEmptyContainer(id = container.accountId)
            storeContainer(resetContainer)

            return getContainer()
        }

        return container
    }

    private suspend fun createEmptyContainer(id: String): SolviRenContainer {
        return SolviRenContainer(
            accountId = id,
            lastUpdateDate = getLastUpdateDate(),
            readArticles = emptySet()
        )
    }

    /**
     * True when the current year or month number is greater than the stored one; for example,
     * stored 2024-12 and today 2025-01 gives true.
     */
    suspend fun isNewMonth(id: LocalDate): Boolean {
        val now = getLastUpdateDate()

        val sameYear = now.year <= id.year
        val sameMonth = now.monthNumber <= id.monthNumber

        return !(sameYear && sameMonth)
    }

    suspend fun markAsRead(articleId: String) {

        Timber.d("markAsRead: articleId=$articleId")

        // Make sure container is initialized
        var container = getContainerWithReset() ?: run {
            Timber.w("markAsRead: No container found after reset")
            return
        }

        // readArticles is a set, so reading the same article twice counts once.
        val updatedThreads = container.readArticles + articleId

        // Save container with updated data
        val updatedContainer = SolviRenContainer(
            accountId = container.accountId,
            lastUpdateDate = getLastUpdateDate(),
            readArticles = updatedThreads
        )

        storeContainer(updatedContainer)
        // This reloads the container, so the status reflects the write just made.
        logAllowanceStatus()
    }

    private fun storeContainer(solviRenContainer: SolviRenContainer) {

        // 1. Encode container into JSON
        val encoded = Json.encodeToString(SolviRenContainer.serializer(), solviRenContainer)

        // 2. Store JSON string into sharedPrefs
        val key = "SolviRenContainer"
        sharedPrefsHelper.putString(key, encoded)

        // 3. Log the stored encoded string
        Timber.d("store: $encoded")
    }

    suspend fun init() {
        // Use actual account ID for logged-in users, or the play_iap_subscriber ID otherwise
        val currentAccount = accountManager.getAccount()
        // Always overwrites any stored container, clearing its read articles.
        val accountId = currentAccount?.accountId ?: "play_iap_subscriber"

        Timber.d("init: identifier=$accountId")
        val clearContainer = createEmptyContainer(id = accountId)
        storeContainer(clearContainer)
        logAllowanceStatus()
    }

    suspend fun logAllowanceStatus() {
        // Always reports the non-play limit, whichever account type is stored.
        val storedSubs = getAccessStatus(playIap = false)
        val message = storedSubs.describe()

        diagnosticsReporter.setUserAttribute(
            key = "Free article allowance status",
            value = message
        )
        Timber.tag(TAG)
        Timber.i("Free article allowance status: $message")
    }

    private suspend fun getLastUpdateDate(): LocalDate {
        return getTimeNowUseCase.now().toLondonLocalDateTime().date
    }

    companion object {
        private const val TAG = "SolviRenAccessRepositoryImpl"
    }
}
