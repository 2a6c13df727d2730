package app.settings3

import app.maintenance.TaskHolder
import app.mvi.BaseMviViewModel
import app.mvi.UiState
import app.mvi.ViewAction
import app.usecase.GetSettingTextScale
import kotlinx.coroutines.CoroutineDispatcher

/**
 * ViewModel that drive settings screens using the MVI architecture.
 *
 */
class SettingsViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val getSettingTextScaleUseCase: GetSettingTextScale,
    private val updateSettingTextScaleUseCase: TaskHolder,
) : BaseMviViewModel() {
    /**
     * SettingsUIState is a data class, so it is final. SettingsInitialState therefore can't be
     * one, and SettingsStateReducer can't take it.
     */
    override fun getInitialState(): UiState {
        return SettingsInitialState
    }

    override fun handleAction(action: ViewAction) {
        // No action type is handled here; every action is rejected.
        throw ClassCastException()
    }
}
