/*
 * A view model that keeps a RemoteConfigState and holds a config service, a remote config source
 * and a local config service. Its init block starts a ViewModelTask for this instance as soon as
 * the object is built. The companion Factory hands both creation and initial-state lookup to a
 * delegate made for this class.
 */
package app.settings.remoteconfig

import app.remoteconfig3.ConfigService
import app.localconfig.LocalConfigService
import pi1.d0_2
import app.config5.RemoteConfigSource
import tasks.ViewModelTask
import app.coroutines6.m0_2
import app.coroutines6.v_2
import app.coroutines6.z_2
import app.di.viewmodel.d_2

class RemoteConfigViewModel(
	val configService: ConfigService,
	val remoteConfigService: RemoteConfigSource,
	val localConfigService: LocalConfigService,
	state: RemoteConfigState,
) : v_2<RemoteConfigState>(state) {
	
	/**
	 * Constructor properties are already assigned when this runs, so the task can read the
	 * services.
	 */
	init {
		d0_2.C(b, null, null, ViewModelTask(this, null, 23), 3)
	}

	/**
	 * Both methods may return null, which is passed on unchanged from the delegate.
	 */
	companion object Factory : z_2<RemoteConfigViewModel, RemoteConfigState> {
		private val delegate = d_2(RemoteConfigViewModel::class.java)
		public override fun create(viewModelContext: m0_2, state: RemoteConfigState):
			RemoteConfigViewModel? {
			return delegate.create(viewModelContext, state)
		}

		public override fun initialState(viewModelContext: m0_2): RemoteConfigState? {
			return delegate.initialState(viewModelContext)
		}
	}
}
