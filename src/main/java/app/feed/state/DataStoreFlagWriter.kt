/*
 * Persists true under the feed create-account-banner-dismissed preference key through
 * DataStoreRepository.put whenever setFlag runs.
 */
package app.feed.state

import app.content.DataStoreRepository
import app.content.PreferenceKeys

class DataStoreFlagWriter(val helper: DataStoreRepository, variant: Int) {

    suspend fun setFlag() {
        helper.put(key = PreferenceKeys.feedCreateAccountBannerDismissed, value = true)
    }
}
