/*
 * Settings screen for the download preference: the starting state is read from one use case, and
 * each SetDownloadPreferenceAction is passed on to another to be stored.
 */
package com.priraro.liskov.feature.settings.downloads

import androidx.lifecycle.viewModelScope
import config.SettingsUseCase
import downloadstate.DownloadPreferenceState
import downloadstate.SetDownloadPreferenceAction
import kotlinx.coroutines.launch
import mvi.Action
import mvi.StateViewModel
import mvi.State
import usecase.PreferenceUseCase

class DownloadPreferencesSettingViewModel(
    private val getDownloadPreferenceSettingUseCase: PreferenceUseCase,
    private val updateDownloadPreferenceSettingUseCase: SettingsUseCase,
) : StateViewModel() {

    override fun createInitialState(): State {
        // Read synchronously while the initial state is built, so the state holds the stored
        // preference from the first frame.
        val setting = getDownloadPreferenceSettingUseCase()
        return DownloadPreferenceState(setting.preference)
    }

    override fun handleAction(action: Action) {
        when (action) {
            is SetDownloadPreferenceAction -> {
                val preference = action.preference
                // Only the stored setting changes here; no new state is set after the update.
                viewModelScope.launch {
                    updateDownloadPreferenceSettingUseCase(preference)
                }
            }
        }
    }
}
