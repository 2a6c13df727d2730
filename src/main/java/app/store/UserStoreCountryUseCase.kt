package app.store

import billing.PlayBillingService

/** The country of the reader's Play store account, as the store's billing config gives it. */
class UserStoreCountryUseCase(private val billing: PlayBillingService) {
    /** The country code, or "" while the store can't be asked or gives none. */
    suspend fun getStore(): String = billing.loadBillingConfig().orEmpty()
}
