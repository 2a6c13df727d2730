/*
 * Turns create-account screen events into navigation and view model calls, and login results into
 * an account update. Each instance is a plain (Any) -> Unit chosen by its index, so one class can
 * serve as both the screen's event listener and the login-result listener. Screen events move
 * through the fragment's nav controller, and a successful login hands work to the account view
 * model's own coroutine scope. The fragment must be attached, since every branch reaches
 * findNavController or its view models.
 */
package app.createaccount.callbacks

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.priraro.lamarr.R
import com.priraro.liskov.feature.insider.onboarding.createaccount.InsiderCreateAccountFragment
import com.google.android.gms.internal.measurement.k4_2
import feature.auth.UserLoginEvent
import feature.auth.UserLoginFailure
import feature.auth.UserLoginSuccess
import kotlinx.coroutines.launch
import app.logging.Logger

// Index 0 handles create-account screen events, any other index handles login results.
class CreateAccountEventHandler(val fragment: InsiderCreateAccountFragment, private val index: Int) : (Any) -> Unit {

    override fun invoke(p: Any) {

        when (index) {
            0 -> {
                // The cast throws ClassCastException unless index 0 is given a CreateAccountEvent.
                p as CreateAccountEvent
                if (p == CreateAccountEvent.OnGoToOnboarding) {
                    fragment
                            .findNavController()
                            .navigate(R.id.action_global_to_insider_onboarding_graph, null, null)
                } else if (p == CreateAccountEvent.OnNavigateToChoosePlan) {
                    // Pops the create-account screen off the back stack while navigating.
                    val navOptions = NavOptions.Builder()
                            .setPopUpTo(R.id.insiderCreateAccountScreen, true)
                            .build()
                    fragment.findNavController().navigate(R.id.upgradeOnboardingFragment, null, navOptions)
                } else if (p == CreateAccountEvent.OnBack) {
                    // Back pops this screen first and only then reports startup as finished to the
                    // session view model, while close pops without that call.
                    fragment.findNavController().popBackStack()
                    fragment.sessionViewModel.value.onStartupFinished()
                } else if (p == CreateAccountEvent.OnLoginClick) {
                    // Login and register-with-email open the same auth web view and differ only in
                    // arguments: a create_account flag set to true here, an empty bundle below.
                    fragment.findNavController().navigate(R.id.navigationAuthWebViewScreen, k4_2.g("create_account" to true), null)
                } else if (p == CreateAccountEvent.OnRegisterWithEmailClick) {
                    fragment.findNavController().navigate(R.id.navigationAuthWebViewScreen, Bundle.EMPTY, null)
                } else if (p == CreateAccountEvent.OnCloseClick) {
                    fragment.findNavController().popBackStack()
                } else {
                    // Any CreateAccountEvent not tested above ends here, so a new event needs its
                    // own branch or it throws.
                    throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                p as UserLoginEvent
                when (p) {
                    is UserLoginSuccess -> {
                        Logger.info("UserLoginSuccess")
                        fragment.accountViewModel.value.let {
                            // Registration completion runs in the account view model's
                            // viewModelScope, so it outlives this callback but is cancelled when
                            // that view model is cleared.
                            it.viewModelScope.launch { it.onRegisterWithEmailSuccess() }
                        }
                    }

                    is UserLoginFailure -> {
                        // Failure is only logged, and no navigation or state change follows.
                        Logger.error("UserLoginFailure")
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
