package remoteconfig

import configservice.RemoteConfigService
import coroutines.CoroutineLauncher
import app.di5.HiltViewModelFactory
import app.jobs.TaskCoroutine
import localconfig.GateWaybackConfigService
import com.airbnb.mvrx.MavericksViewModel as ArticleScope
import com.airbnb.mvrx.MavericksViewModelFactory as ViewModelFactory
import app.remoteconfig3.RemoteConfigService2

class RemoteConfigViewModel(
    val configService: RemoteConfigService,
    val remoteConfigService: RemoteConfigService2,
    val localConfigService: GateWaybackConfigService,
    state: RemoteConfigState,
) : ArticleScope<RemoteConfigState>(state) {

    /**
     * Creation is delegated to HiltViewModelFactory for this class.
     */
    companion object : ViewModelFactory<RemoteConfigViewModel, RemoteConfigState> by HiltViewModelFactory(RemoteConfigViewModel::class.java)

    /**
     * Launched once per instance in the view model's own scope.
     */
    init {
        CoroutineLauncher.launch(scope, block = TaskCoroutine(this, null, 1))
    }
}
