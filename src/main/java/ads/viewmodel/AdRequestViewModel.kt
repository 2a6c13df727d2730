/*
 * Requests a weekly interstitial ad view from the factory and publishes it in a Compose state that
 * starts as AdLoading. Until the state is ready, load stores the newest callback even when no new
 * job starts. The factory's callback invokes whatever callback is stored when it fires, so a later
 * load call retargets a pending request. reset cancels the job, drops the callback, destroys a
 * ready ad view and returns the state to AdLoading.
 */
package ads.viewmodel

import ads.LiskovAdsFactory
import ads.model.AdLoading
import ads.model.AdViewReadyState
import ads.model.AdViewState
import ads.model.WeeklyInterstitialParam
import androidx.compose.runtime.mutableStateOf
import controller.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AdRequestViewModel(
    private val param: WeeklyInterstitialParam,
    private val liskovAdsFactory: LiskovAdsFactory,
) : BaseViewModel() {
    private val dispatcher = Dispatchers.Main.immediate
    val state = mutableStateOf<AdViewState>(AdLoading)
    private var loadJob: Job? = null
    private var callback: (() -> Unit)? = null

    fun load(scope: CoroutineScope, callback: (() -> Unit)?) {
        if (state.value !is AdViewReadyState) {
            this.callback = callback
            // A new request starts only when there is no job or the previous one has finished.
            if (loadJob == null || loadJob?.isActive == false) {
                loadJob =
                    scope.launch(context = dispatcher) {
                        this@AdRequestViewModel.state.value =
                            liskovAdsFactory.create(
                                callback = { this@AdRequestViewModel.callback?.invoke() },
                                param = param,
                            )
                    }
            }
        }
    }

    fun reset() {
        loadJob?.cancel()
        loadJob = null
        callback = null
        (state.value as? AdViewReadyState)?.adView?.destroy()
        state.value = AdLoading
    }
}
