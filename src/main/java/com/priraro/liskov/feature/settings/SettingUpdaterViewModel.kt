/*
 * Backs a screen whose state never changes: initialState hands back the SettingUpdaterState value
 * itself, and the Nothing action type means no action can ever reach handleAction.
 */
package com.priraro.liskov.feature.settings

import dispatchers.IoDispatcher

import base.BaseViewModel

import preferences.UpdateSettingTextScaleUseCase

import settingsscreen.SettingUpdaterState

import usecases.GetSettingTextScaleUseCase

class SettingUpdaterViewModel(
    private val ioDispatcher: IoDispatcher,
    private val getSettingTextScaleUseCase: GetSettingTextScaleUseCase,
    private val updateSettingTextScaleUseCase: UpdateSettingTextScaleUseCase,
) : BaseViewModel<SettingUpdaterState, Nothing>() {
    override fun initialState(): SettingUpdaterState = SettingUpdaterState

    // This screen accepts no actions.
    override fun handleAction(action: Nothing) = Unit
}
