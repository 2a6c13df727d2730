/*
 * Turns a display-setting action into a stored update and a UI event. handleAction launches the
 * update on the IO dispatcher and, without waiting for it, dispatches a SettingDisplayEvent
 * carrying the normalized mode, so the event can reach the UI before the update finishes.
 */
package app.settings.display

import androidx.lifecycle.viewModelScope
import app.common.AnalyticsRepository
import app.features.ArticleDetailByUrlUseCase
import app.dispatch11.FeatureCoordinator
import app.mvi.BaseMviViewModel
import app.mvi.UiState
import app.mvi.ViewAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingDisplayViewModel(
    private val getSettingDisplayUseCase: ArticleDetailByUrlUseCase,
    private val updateSettingDisplayUseCase: FeatureCoordinator,
    private val analyticsRepository: AnalyticsRepository
): BaseMviViewModel() {

    override fun createInitialState(): UiState =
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

}
