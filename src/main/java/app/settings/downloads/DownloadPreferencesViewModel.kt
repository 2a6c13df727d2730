/*
 * Supplies the download preference state and applies changes to it. The initial state is read
 * synchronously from the repository's stored preference. A ChangeSetting action launches a
 * coroutine that hands the chosen id to the update dispatcher.
 */
package app.settings.downloads

import androidx.lifecycle.viewModelScope
import app.coroutine4.AutoplaySettingUpdater
import app.dispatch14.TaggedDispatcher
import app.mvi.BaseMviViewModel
import kotlinx.coroutines.launch

class DownloadPreferencesViewModel(
    val getDownloadPreferenceSettingUseCase: AutoplaySettingUpdater,
    val updateDownloadPreferenceSettingUseCase: TaggedDispatcher
) : BaseMviViewModel<DownloadPreferencesState, ViewAction>() {

    /**
     * The stored preference's id becomes selectionId, matching the 0 and 1 ids used by the screen.
     */
    override fun getInitialState(): DownloadPreferencesState =
        getDownloadPreferenceSettingUseCase.settingsRepository.getDownloadPreference()
            .let { DownloadPreferencesState(it.id) }

    override fun handleAction(action: ViewAction) {
        when (action) {
            is ChangeSetting -> {
                // viewModelScope cancels the call if the view model is cleared before it finishes.
                viewModelScope.launch {
                    updateDownloadPreferenceSettingUseCase.suspendAndCollect(action.selectionId)
                }
            }
        }
    }
}
