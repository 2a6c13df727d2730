/*
 * The sources the settings view model reads beyond its stored preferences: the signed-in account
 * and logout, the Play subscription, the reader's country, and the download that follows turning
 * on edition background downloads. The account, billing and download services implement them.
 */
package app.settings

import account.model.Account
import auth.AuthResult
import kotlinx.coroutines.flow.Flow

interface AccountSource {
    /**
     * The signed-in account, null when signed out; emits on every change.
     */
    val accountState: Flow<Account?>

    suspend fun getAccount(): Account?

    suspend fun logout(): AuthResult
}

interface BillingSource {
    fun observeSubscription(): Flow<SubscriptionStatus>
}

data class SubscriptionStatus(val hasSubscription: Boolean)

interface GeoSource {
    /**
     * The reader's two-letter country code, such as "US", or null when it is not known.
     */
    suspend fun getCountryCode(): String?
}

/**
 * Asks for the latest edition's content to be downloaded.
 */
class LoadChaptersRequest

interface ChapterLoader {
    suspend fun loadChapters(request: LoadChaptersRequest)
}

/**
 * Answers whether an account is signed in.
 */
class AccountCheckUseCase(private val accountSource: AccountSource) {
    suspend fun hasAccount(): Boolean = accountSource.getAccount() != null
}

/**
 * Holds the billing source whose subscription the settings screen observes.
 */
class IapBillingHolder(val billingSource: BillingSource)

/**
 * A use case that reaches its service through target.
 */
class UseCaseTarget<T>(val target: T)

/**
 * A use case that reaches its stored settings through repository.
 */
class UseCaseRepository<T>(val repository: T)
