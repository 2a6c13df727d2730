/*
 * Maps the cross-promotion screen's three buttons one to one onto navigation effects: subscribe,
 * sign in and close. The state is a single fixed object that never changes, and any other action
 * is ignored.
 */
package com.priraro.liskov.feature.lannerix

import crosspromo.CloseClicked
import crosspromo.ClosePromo
import crosspromo.LanneRixPromoAction
import crosspromo.LanneRixPromoState
import crosspromo.NavigateToSignIn
import crosspromo.NavigateToSubscribe
import crosspromo.SignInClicked
import crosspromo.SubscribeClicked
import mvi.BaseViewModel

class LanneRixPromoViewModel : BaseViewModel<LanneRixPromoState, LanneRixPromoAction>() {
    /**
     * The state is an object, not a new instance, so there is nothing here to update.
     */
    override fun createInitialState() = LanneRixPromoState

    override fun handleAction(action: LanneRixPromoAction) {
        when (action) {
            SubscribeClicked ->
                sendEffect(
                    NavigateToSubscribe,
                )
            SignInClicked ->
                sendEffect(
                    NavigateToSignIn,
                )
            CloseClicked ->
                sendEffect(
                    ClosePromo,
                )
            else -> Unit
        }
    }
}
