package com.priraro.liskov.feature.main

import alchemer.AlchemerConfigProvider
import androidx.lifecycle.DefaultLifecycleObserver
import mainscreen.DeepLinkEvent
import mainscreen.MainAction
import mainscreen.MainState
import mainscreen.MainUiState
import mvi.BaseViewModel

/**
 * The main activity's view model. The activity observes its lifecycle through it, reads
 * [alchemerSettings] on resume, and hands it each deep link that a VIEW intent brings.
 */
class MainViewModel(
    val alchemerSettings: AlchemerConfigProvider,
) : BaseViewModel<MainState, MainAction>(), DefaultLifecycleObserver {

    override fun createInitialState() = MainState(MainUiState.Initial)

    /** Passes the deep link on as an effect, once, to whoever observes the effects. */
    fun onEvent(event: DeepLinkEvent) {
        sendEffect(event)
    }
}
