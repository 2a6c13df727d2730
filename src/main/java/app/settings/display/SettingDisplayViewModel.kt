/*
 * Turns a display-setting action into a stored update and a UI event. handleAction launches the
 * update on the IO dispatcher and, without waiting for it, dispatches a SettingDisplayEvent
 * carrying the normalized mode, so the event can reach the UI before the update finishes.
 */
package app.settings.display

import androidx.lifecycle.viewModelScope
import analytics4.AnalyticsRepository
import usecase.GetSettingDisplayUseCase
import usecase.PreferenceUseCase
import app.mvi.BaseMviViewModel
import app.mvi.UiState
import app.mvi.ViewAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SettingDisplayViewModel(
    private val getSettingDisplayUseCase: GetSettingDisplayUseCase,
    private val updateSettingDisplayUseCase: PreferenceUseCase,
    private val analyticsRepository: AnalyticsRepository
): BaseMviViewModel<SettingDisplayUiState, ViewAction, SettingDisplayEvent>() {

    override fun createInitialState(): SettingDisplayUiState =
        SettingDisplayUiState()

    override fun handleAction(action: ViewAction) {
        // Any action that is not a SettingDisplayAction throws ClassCastException here.
        action as SettingDisplayAction
        val currentMode = action.value
        viewModelScope.launch(Dispatchers.IO) {
            updateSettingDisplayUseCase(currentMode)
        }
        // 1 and 2 are passed through, any other value means "follow the system"
        val newMode = when (currentMode) {
            1 -> 1
            2 -> 2
            else -> -1
        }

        // A value of 0 or 3 arrives here as -1, while the update above was given the raw value.
        dispatchEvent( SettingDisplayEvent(newMode))

    }


    /** The night modes to apply, as the page's picks and setUserTheme send them. */
    val themeChanges: Flow<Int> = eventFlow.map { it.mode }

    /** The reader picked [mode]: it is stored and applied. */
    fun onSwitchDataVersionPreference(mode: Int) = dispatchAction(SettingDisplayAction(mode))

    /** Applies the stored display setting as the app's night mode. */
    fun setUserTheme() {
        val newMode = when (getSettingDisplayUseCase()) {
            1 -> 1
            2 -> 2
            else -> -1
        }
        dispatchEvent(SettingDisplayEvent(newMode))
    }

    fun setState(reducer: (SettingDisplayUiState) -> SettingDisplayUiState) = updateState(reducer)

    /** The page's state from the stored setting; the current state is not read. */
    fun withStoredSettings(current: SettingDisplayUiState): SettingDisplayUiState =
        SettingDisplayUiState(getSettingDisplayUseCase())
}
