package app.settings3

import androidx.lifecycle.viewModelScope
import app.mvi.BaseMviViewModel
import app.mvi.UiState
import app.mvi.ViewAction
import app.settings.TextScaleUiState
import app.usecase.GetSettingTextScale
import app.usecase.UpdateSettingTextScale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

/**
 * ViewModel that drive settings screens using the MVI architecture.
 *
 */
class SettingsViewModel(
    private val ioDispatcher: CoroutineDispatcher,
    private val getSettingTextScaleUseCase: GetSettingTextScale,
    private val updateSettingTextScaleUseCase: UpdateSettingTextScale,
) : BaseMviViewModel<UiState, ViewAction, Nothing>() {
    // The stored scale replaces the initial state once it is read.
    init {
        viewModelScope.launch(ioDispatcher) {
            val textScale = getSettingTextScaleUseCase()
            updateState { TextScaleUiState(textScale) }
        }
    }

    /**
     * SettingsUIState is a data class, so it is final. SettingsInitialState therefore can't be
     * one, and SettingsStateReducer can't take it.
     */
    override fun createInitialState(): UiState {
        return SettingsInitialState
    }

    override fun handleAction(action: ViewAction) {
        // The picked scale is shown at once and stored on the IO dispatcher.
        action as UpdateTextScale
        updateState { TextScaleUiState(action.textScale) }
        viewModelScope.launch(ioDispatcher) {
            updateSettingTextScaleUseCase(action.textScale)
        }
    }
}
