/*
 * Handles events from the create-account screen as a single-argument function object. Navigation
 * actions call navigate or popBackStack on the object returned for the fragment. Login results are
 * reported to a subscriber registry, and a success also launches a coroutine in the create-account
 * view model's scope. The event is cast without a check, so an event whose type does not match the
 * configured kind throws ClassCastException.
 */
package insider.createaccount

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.priraro.lamarr.R
import com.priraro.liskov.feature.insider.onboarding.createaccount.InsiderCreateAccountFragment
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import app.logging4.SubscriberRegistry
import app.login.state.LoginResult
import app.login.state.UserLoginFailure
import app.login.state.UserLoginSuccess
import app.main.MainActivityViewModel
import coroutines.CoroutineLauncher
import navigation.BackStackDestination
import navigation.NavigationOptions

// kind 0 handles create-account events, any other kind handles login results
class CreateAccountEventListener(
    private val fragment: InsiderCreateAccountFragment,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(event: Any) {
        when (kind) {
            0 -> when (event as CreateAccountAction) {
                NavigateToOnboarding -> {
                    com.uber.rxdogtag.p.p(fragment)
                        .navigate(R.id.action_global_to_insider_onboarding_graph, null, null)
                }
                NavigateToUpgrade -> {
                    // The options are passed positionally and reference the create-account
                    // screen's ID; this is the only branch that passes non-null options to
                    // navigate.
                    val navOptions = NavigationOptions(
                        false, false, R.id.insiderCreateAccountScreen, true,
                        false, -1, -1, -1, -1
                    )
                    com.uber.rxdogtag.p.p(fragment)
                        .navigate(R.id.upgradeOnboardingFragment, null, navOptions)
                }
                NavigateBack -> {
                    val navController = com.uber.rxdogtag.p.p(fragment)
                    // A controller that is a BackStackDestination is popped through the static
                    // NavigationController helper; any other controller is popped by a direct
                    // call.
                    if (navController !is BackStackDestination) {
                        navController.popBackStack()
                    } else {
                        NavigationController.popBackStack(navController)
                    }
                    (fragment.mainViewModel as MainActivityViewModel).navigateToStartScreen()
                }
                NavigateToAuthWeb -> {
                    // Passes the value returned for the create_account-to-true pair as arguments,
                    // while NavigateToWebView opens the same destination with an empty bundle.
                    com.uber.rxdogtag.p.p(fragment).navigate(
                        R.id.navigationAuthWebViewScreen,
                        com.google.android.gms.internal.measurement.h5_2.c("create_account" to true),
                        null
                    )
                }
                NavigateToWebView -> {
                    com.uber.rxdogtag.p.p(fragment)
                        .navigate(R.id.navigationAuthWebViewScreen, Bundle.EMPTY, null)
                }

                NavigateBackOrDismiss -> {
                    val navController = com.uber.rxdogtag.p.p(fragment)
                    if (navController !is BackStackDestination) {
                        navController.popBackStack()
                    } else {
                        NavigationController.popBackStack(navController)
                    }
                }
            }
            else -> when (event as LoginResult) {
                is UserLoginFailure -> {
                    // A failure is only reported as an error named UserLoginFailure; no navigation
                    // or view model call follows.
                    SubscriberRegistry.instance.reportError("UserLoginFailure")
                }
                is UserLoginSuccess -> {
                    SubscriberRegistry.instance.reportEvent("UserLoginSuccess")
                    val viewModel = fragment.viewModel as CreateAccountViewModel
                    // Running in viewModelScope ties the coroutine to the view model, so it is
                    // cancelled when the view model is cleared; the null arguments and the
                    // trailing 3 go to the launcher unchanged.
                    CoroutineLauncher.launch(
                        viewModel.viewModelScope,
                        null,
                        null,
                        CreateAccountCoroutineLambda(viewModel, null, 1),
                        3
                    )
                }
            }
        }
    }
}
