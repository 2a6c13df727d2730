package remoteconfig

import app.config.types.BooleanType
import app.di.viewmodel.HiltMavericksViewModelFactory
import app.flags2.FeatureFlagSource as GateWaybackConfigService
import app.flags2.FeatureFlagStore
import app.remoteconfig2.RemoteConfigSource as RemoteConfigService
import app.remoteconfig3.RemoteConfigService as RemoteConfigService2
import com.airbnb.mvrx.MavericksViewModel as ArticleScope
import com.airbnb.mvrx.MavericksViewModelFactory as ViewModelFactory
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.launch

class RemoteConfigViewModel(
    val configService: RemoteConfigService,
    val remoteConfigService: RemoteConfigService2,
    val localConfigService: GateWaybackConfigService,
    state: RemoteConfigState,
) : ArticleScope<RemoteConfigState>(state) {

    /**
     * Creation is delegated to HiltViewModelFactory for this class.
     */
    companion object : ViewModelFactory<RemoteConfigViewModel, RemoteConfigState> by HiltMavericksViewModelFactory<RemoteConfigViewModel, RemoteConfigState>(RemoteConfigViewModel::class.java)

    /**
     * Launched once per instance in the view model's own scope: the remote config's flags, as the
     * first commit's task for it does (app/jobs/TaskCoroutine.kt, case 1).
     */
    init {
        viewModelScope.launch {
            // Boolean keys are sorted by natural order, ids without a matching key are dropped, and
            // each value is read from local config.
            val configs = remoteConfigService.getAll()
                .filterIsInstance<BooleanType>()
                .map { it.key }
                .sortedWith(compareBy { it })
                .mapNotNull { id -> RemoteConfigKey.allKeys().firstOrNull { it.id == id } }
                .map { key -> BooleanType(key.id, (localConfigService as FeatureFlagStore).read(key)) }
            setState { copy(configs = configs) }
        }
    }

    /**
     * The screen's switch, as the first commit's handler of it does (app/compose/SwitchLambda2.kt,
     * case 17): the flag goes into the local map, the whole map is kept as JSON under
     * local_feature_flag_map, and the listed flag takes the new value.
     */
    fun toggleFlag(key: RemoteConfigKey, enabled: Boolean) {
        val featureFlagStore = localConfigService as FeatureFlagStore
        featureFlagStore.localFlags[key] = enabled
        featureFlagStore.preferences.putString("local_feature_flag_map", featureFlagStore.adapter.toJson(featureFlagStore.localFlags))
        setState { ConfigUpdater(key, enabled, 0).invoke(this) as RemoteConfigState }
    }
}
