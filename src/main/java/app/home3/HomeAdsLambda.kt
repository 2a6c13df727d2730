/*
 * Runs one of two home jobs, chosen by the constructor used. The one-argument form sets up home
 * ads. The two-argument form reloads the show list on the fragment's IO dispatcher.
 */
package app.home3

import androidx.lifecycle.viewModelScope
import app.articles.ArticleFragment
import app.continuation3.DefaultFlagParam
import app.refresh.ShowListRefreshLambda
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Home ad setup (kind 0) and show list reload (kind 1). */
class HomeAdsLambda private constructor(
    private val kind: Int,
    private val viewModel: HomeViewModel,
    private val adVisible: Boolean,
) : suspend CoroutineScope.() -> Unit {
    /**
     * Selects ad setup; adVisible is fixed to false and is not read in that branch.
     */
    constructor(viewModel: HomeViewModel) : this(0, viewModel, false)

    constructor(viewModel: HomeViewModel, adVisible: Boolean) : this(1, viewModel, adVisible)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                val vm = viewModel
                val useCases = vm.homeUseCases
                useCases.welsaNix.setContentUrl("https://www.publisher.example/")
                val adsEnabled = useCases.featureFlags.isEnabled(
                    DefaultFlagParam(RemoteConfigKey.ADS_HOME_CONFIG, true, 4),
                )
                val visible = vm.homeAdsConfigProvider.useLargeFormat()
                // The ad format is read before this check, but when the ads flag is off nothing
                // loads and consent is never queried.
                if (!adsEnabled) {
                    return
                }
                if (useCases.adConsent.canRequestAds()) {
                    // Each ad slot loads in its own coroutine on viewModelScope, so the two loads
                    // run independently and follow the view model's lifetime rather than the
                    // caller's scope.
                    vm.viewModelScope.launch(
                        block = HomeAdLoadLambda(vm, "home-collections-inline-ad-view", visible, null),
                    )
                    vm.viewModelScope.launch(
                        block = HomeAdLoadLambda(vm, "home-collections-footer-ad-view", visible, null),
                    )
                }
            }
            else -> {
                val controller = viewModel.showListController
                val visible = adVisible
                // The refresh target comes from refreshRef and must be an ArticleFragment, or the
                // cast throws.
                val fragment = controller.refreshRef.instance as ArticleFragment
                // withContext suspends until the refresh completes on the fragment's IO dispatcher
                // and passes it the visibility flag from the two-argument constructor.
                withContext(fragment.ioDispatcher, ShowListRefreshLambda(fragment, visible, null, 6))
            }
        }
    }
}
