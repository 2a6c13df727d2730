/*
 * Connects the download preference screen to the get and update use cases. It seeds its state from
 * the stored preference and forwards each chosen kind to the update use case.
 */
package app.browse

import androidx.lifecycle.viewModelScope
import domain.UpdateDownloadPreferenceSettingUseCase
import kotlinx.coroutines.launch
import app.mvi.BaseMviViewModel
import usecase.GetDownloadPreferenceSettingUseCase

public class DownloadPreferencesViewModel(
    val getDownloadPreferenceSettingUseCase: GetDownloadPreferenceSettingUseCase,
    val updateDownloadPreferenceSettingUseCase: UpdateDownloadPreferenceSettingUseCase
) : BaseMviViewModel<DownloadPreferenceState, DownloadPreferenceAction, Unit>() {
    /**
     * Reads the repository's current value once, through the get use case, when the base view
     * model builds the initial state.
     */
    override fun createInitialState(): DownloadPreferenceState = DownloadPreferenceState(
        kind = getDownloadPreferenceSettingUseCase.repository.getSyncSetting().value
    )

    override fun handleAction(action: DownloadPreferenceAction) {
        when (action) {
            is DownloadPreferenceAction -> {
                val kind = action.kind
                // Runs the update in viewModelScope, so the tap handler does not wait for it, and
                // the update is cancelled if the view model is cleared.
                viewModelScope.launch { updateDownloadPreferenceSettingUseCase(kind) }
            }
        }
    }

    /** The top bar's back button: the page is asked to close (an event on eventFlow). */
    fun onBackClick() = dispatchEvent(Unit)
}
