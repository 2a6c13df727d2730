/*
 * What the Insider create-account screen tells its view model (InsiderCreateAccountEvent: the back
 * arrow, its two buttons, and the sign-in that the auth screen reports back), and what the view
 * model tells the fragment (CreateAccountAction: leave, the account is made, or a place to open).
 * The places are routes of the activity's graph, which NavigationController opens: the Insider
 * onboarding for a new reader, the upgrade onboarding for a subscriber, and the auth web view for
 * creating an account or logging in.
 */
package insider.createaccount

import android.os.Bundle
import androidx.core.os.bundleOf
import app.mvi.UiAction
import app.mvi.UiEvent
import app.navigation.NavigationRoute
import com.priraro.lamarr.R

sealed interface InsiderCreateAccountEvent : UiAction {
    data object Close : InsiderCreateAccountEvent

    data object CreateAccount : InsiderCreateAccountEvent

    data object Login : InsiderCreateAccountEvent

    /** The reader signed in or made the account on the auth screen: the flow moves on. */
    data object LoggedIn : InsiderCreateAccountEvent
}

sealed interface CreateAccountAction : UiEvent

data object CreateAccountCancel : CreateAccountAction

data class CreateAccountSuccess(val user: User) : CreateAccountAction {
    data class User(val id: String)
}

data object NavigateToOnboarding : CreateAccountAction, NavigationRoute {
    override val destinationId: Int get() = R.id.action_global_to_insider_onboarding_graph
}

/** The upgrade onboarding takes the create-account screen's place on the back stack. */
data object NavigateToUpgrade : CreateAccountAction, NavigationRoute {
    override val destinationId: Int get() = R.id.upgradeOnboardingFragment

    override val popUpToId: Int get() = R.id.insiderCreateAccountScreen
}

data object NavigateToAuthWeb : CreateAccountAction, NavigationRoute {
    override val destinationId: Int get() = R.id.navigationAuthWebViewScreen

    override val arguments: Bundle get() = bundleOf("create_account" to true)
}

data object NavigateToWebView : CreateAccountAction, NavigationRoute {
    override val destinationId: Int get() = R.id.navigationAuthWebViewScreen
}
