/*
 * Builds a changed copy of a state from an account, with kind choosing the state type: kind 0 sets
 * the newsletter sign-in flag, and any other kind resets a topics state and sets its group-account
 * flag.
 */
package app.account.viewmodel

import account.model.Account2
import app.foryou.ForYouNewslettersUiState
import app.foryou2.DefaultPageConstants
import app.foryou2.ForYouTopicsUiState

class StateUpdateFunction(
    private val account: Account2?,
    private val kind: Int
) : Function1<Any?, Any?> {
	override fun invoke(value: Any?): Any? {
		when (kind) {
			0 -> {
				val state = value as ForYouNewslettersUiState
				val isLoggedIn = account != null
				return state.copy(isLoggedIn = isLoggedIn)
			}
			else -> {
				val state = value as ForYouTopicsUiState
				// A null account gives false here, since null never equals "B2B_GROUP".
				val isB2BGroupAccount = account?.accountType == "B2B_GROUP"
				return state.copy(
					collectionState = DefaultPageConstants.DEFAULT,
					showGetStartedBanner = false,
					isB2BGroupAccount = isB2BGroupAccount
				)
			}
		}
	}
}
