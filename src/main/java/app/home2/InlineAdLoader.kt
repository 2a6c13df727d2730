/*
 * Starts the home inline and footer ad loads, and applies a list-filter update on the repository's
 * dispatcher.
 */
package app.home2

import androidx.lifecycle.viewModelScope
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.remoteconfig.FlagParam
import filters.FilterProvider
import listing.HomeListRepository
import network.UrlPreconnector
import updates.RepositoryUpdate
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun HomeViewModel.loadInlineAd() {
        val useCases = useCases
        (useCases.prewarmWelsaNix.client as UrlPreconnector).preconnect("https://www.publisher.example/")
        val adsEnabled = useCases.remoteConfig.isEnabled(FlagParam(RemoteConfigKey.ADS_HOME_CONFIG, true, 4))
        val personalisedAds = adConsent.isGranted()
        // Consent is read before this return, so disabled ads still cost that call.
        if (!adsEnabled) return
        // Without a network nothing is launched. The two loads run in viewModelScope, so they
        // outlive this call and end with the view model.
        if (useCases.checkIsNetworkAvailable()) {
            viewModelScope.launch(block = AdViewLoader(this, "home-collections-inline-ad-view", personalisedAds, null))
            viewModelScope.launch(block = AdViewLoader(this, "home-collections-footer-ad-view", personalisedAds, null))
        }
}

suspend fun HomeViewModel.updateListFilter(enabled: Boolean) {
        val repository = (mixedHelper.filterProvider as FilterProvider).repository as HomeListRepository
        // withContext suspends the caller until the update finishes on the repository's
        // dispatcher.
        withContext(repository.dispatcher, RepositoryUpdate(repository, enabled, null, 10))
}
