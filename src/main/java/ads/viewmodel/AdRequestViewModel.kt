package ads.viewmodel

import ads.factory.LiskovAdsFactory
import ads.model.AdInitialState
import ads.model.AdViewReadyState
import ads.model.WeeklyInterstitialParam
import androidx.compose.runtime.mutableStateOf
import app.resources3.CloseableCoroutineScope
import controller.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AdRequestViewModel(
    private val param: WeeklyInterstitialParam,
    private val liskovAdsFactory: LiskovAdsFactory,
) : BaseViewModel() {
    private val dispatcher = Dispatchers.Main.immediate
    private val state = mutableStateOf<AdRequestState>(AdInitialState)
    private var loadJob: Job? = null
    private var callback: (() -> Unit)? = null

    /**
     * Does nothing once the ad view is ready.
     */
    fun load(scope: CloseableCoroutineScope, callback: () -> Unit) {
        if (state.value !is AdViewReadyState) {
            // Replaced even while a job runs; the factory callback reads this field when invoked,
            // so the latest callback is used.
            this.callback = callback
            // Starts a job only if none exists or the previous one has finished.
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
        // Cleared so a callback that fires after reset does nothing.
        callback = null
        (state.value as? AdViewReadyState)?.adView.destroy()
        state.value = AdInitialState
    }
}
