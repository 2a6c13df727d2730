/*
 * Loads one ad model into a Compose state. On its first call, load chooses a data source from a
 * remote boolean flag and asks that source for a loader. It then runs the loader in the caller's
 * scope and stores the result as AdLoadedState. reset cancels any running job, releases a loaded
 * model and clears the loader, so the next load reads the flag and chooses a source again.
 */
package ads.viewmodel

import ads.model.AdLoadedState
import ads.model.AdLoader
import ads.model.AdLoadingState
import ads.model.AdParam
import androidx.compose.runtime.mutableStateOf
import app.ads3.AdDataSourceHolder
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import controller.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class AdLoadViewModel(
    private val adParam: AdParam,
    private val adRepository: AdDataSourceHolder,
) : BaseViewModel() {
    private val dispatcher = Dispatchers.Main.immediate
    private val state = mutableStateOf<AdState>(AdLoadingState)
    private var loader: AdLoader? = null
    private var loadJob: Job? = null

    fun load(scope: CoroutineScope) {
        if (loader == null) {
            val remote =
                adRepository.adRemoteDataSource.tertiary.getBoolean(
                    key = RemoteConfigKey.ADS_V2_ENABLED,
                    default = false,
                )
            // The flag defaults to false, which selects the primary source; true selects the
            // secondary one.
            val adDataSource: AdDataSource =
                if (!remote) adRepository.adRemoteDataSource.primary else adRepository.adRemoteDataSource.secondary
            loader = adDataSource.createAdModel(adParam)
        }

        // Repeated calls start no second load while a job is still active or a model is already
        // loaded, and a null loader skips loading entirely.
        if (loader != null && loadJob?.isActive != true && state.value !is AdLoadedState) {
            state.value = AdLoadingState
            loadJob =
                scope.launch(dispatcher) { state.value = AdLoadedState(loader!!.load(this)) }
        }
    }

    fun reset() {
        loadJob?.cancel()
        loadJob = null
        (state.value as? AdLoadedState)?.model?.release()
        loader = null
        state.value = AdLoadingState
    }
}
