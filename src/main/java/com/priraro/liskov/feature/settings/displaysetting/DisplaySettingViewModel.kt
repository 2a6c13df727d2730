/*
 * Settings screen for the light or dark display mode: a SetDisplayModeAction is saved through the
 * preference use case and turned into a DisplayModeEffect carrying an AppCompatDelegate night-mode
 * value for the page to apply.
 */
package com.priraro.liskov.feature.settings.displaysetting

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.viewModelScope
import display.DisplayMode
import displaystate.DisplayModeEffect
import displaystate.DisplaySettingState
import displaystate.SetDisplayModeAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mvi.Action
import mvi.StateViewModel
import mvi.State
import usecase.GetSettingDisplayUseCase
import usecase.PreferenceUseCase

class DisplaySettingViewModel(
    private val getSettingDisplayUseCase: GetSettingDisplayUseCase,
    private val updateSettingDisplayUseCase: PreferenceUseCase,
) : StateViewModel() {

    override fun createInitialState(): State = DisplaySettingState(0)

    override fun handleAction(action: Action) {
        when (action) {
            is SetDisplayModeAction -> {
                val settingDisplayMode = action.mode
                // Saving runs on the IO dispatcher in its own coroutine, so the effect below is
                // emitted at once without waiting for the write to finish.
                viewModelScope.launch(Dispatchers.IO) {
                    updateSettingDisplayUseCase(settingDisplayMode)
                }
                emitEffect(
                    DisplayModeEffect(
                        mode = when (settingDisplayMode) {
                            // For example, LIGHT maps to MODE_NIGHT_NO and DARK to MODE_NIGHT_YES;
                            // any other mode falls through to -1.
                            DisplayMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                            DisplayMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                            else -> -1
                        },
                    ),
                )
            }
        }
    }
}
