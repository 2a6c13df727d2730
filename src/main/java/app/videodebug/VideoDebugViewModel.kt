/*
 * A Mavericks-style view model that holds SettingsState, along with a flag use case and an event
 * repository that VideoLiveCoroutine reads directly. Its companion Factory forwards both
 * initialState and create to a Hilt-backed factory built for this class, and either call may
 * return null.
 */
package app.videodebug

import app.di.viewmodel.HiltMavericksViewModelFactory
import app.events.EventRepository
import app.remoteconfig.GetFlagUseCase
import app.coroutines6.ViewModelBase
import app.coroutines6.ViewModelContext
import app.coroutines6.ViewModelFactory

class VideoDebugViewModel(
    videoDebugUiState: SettingsState,
    val getFeatureFlagUseCase: GetFlagUseCase,
    val eventRepository: EventRepository,
) : ViewModelBase<SettingsState>(videoDebugUiState) {

    companion object Factory : ViewModelFactory<VideoDebugViewModel, SettingsState> {
        private val factory = HiltMavericksViewModelFactory<VideoDebugViewModel, SettingsState>(VideoDebugViewModel::class.java)

        override fun initialState(viewModelContext: ViewModelContext): SettingsState? =
            factory.initialState(viewModelContext)

        override fun create(
            viewModelContext: ViewModelContext,
            state: SettingsState,
        ): VideoDebugViewModel? = factory.create(viewModelContext, state)
    }
}
