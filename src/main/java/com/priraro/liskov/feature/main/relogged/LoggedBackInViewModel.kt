/*
 * Turns a Submit action into one follow-up action chosen by its shouldResetProgress flag.
 */
package com.priraro.liskov.feature.main.relogged

import mvi.BaseViewModel
import reloggedui.LoggedBackInState
import relogging.LoggedBackInAction

class LoggedBackInViewModel : BaseViewModel<LoggedBackInState, LoggedBackInAction>() {

    override fun createInitialState() = LoggedBackInState()

    override fun onAction(action: LoggedBackInAction) {
        when (action) {
            is LoggedBackInAction.Submit ->
                if (action.shouldResetProgress) {
                    dispatch(LoggedBackInAction.Done)
                } else {
                    dispatch(LoggedBackInAction.Cancel)
                }
        }
    }
}
