/*
 * Serves as a fragment callback with two behaviours, chosen by kind. Kind 0 handles onboarding
 * screen actions: it closes the screen, or starts registration or login and navigates to the auth
 * web view. Any other kind handles login results: it logs them and, on success, leaves the
 * onboarding screen. Both paths call activityViewModel.onStartupFinished when the back stack has
 * nothing to pop, so startup still completes when onboarding was the first destination. The event
 * argument is cast without a check, so an event type that does not match the kind throws
 * ClassCastException.
 */
package solvetia.onboarding

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.priraro.lamarr.R
import com.priraro.liskov.feature.solvetia.onboarding.SolvetiaOnboardingFragment
import androidx.core.os.bundleOf
import kotlinx.coroutines.launch
import auth.AuthMode
import timber.log.Timber
import feature.auth.UserLoginEvent
import feature.auth.UserLoginFailure
import feature.auth.UserLoginSuccess

/**
 * Handles either onboarding screen events (kind 0) or login results (any other kind).
 */
class OnboardingEventHandler(
    val fragment: SolvetiaOnboardingFragment,
    val kind: Int,
) : (@JvmSuppressWildcards Any) -> Unit {
    override fun invoke(eventArg: Any) {
        with(fragment) {
            when (kind) {
                0 -> when (eventArg as SolvetiaOnboardingEvent) {
                    CloseSolvetiaOnboarding -> {
                        if (findNavController().popBackStack().not()) {
                            activityViewModel.onStartupFinished()
                        }
                    }

                    OnRegisterClicked -> {
                        authViewModel.onAuthAction(AuthMode.REGISTER)
                        // Popping up to and including the onboarding screen removes it from the
                        // back stack, so pressing back in the web view does not return here.
                        val loginOption = NavOptions.Builder()
                            .setPopUpTo(R.id.solvetiaOnboardingScreen, true)
                            .build()

                        // Registration passes a create_account flag in the arguments, while the
                        // login branch below passes Bundle.EMPTY instead.
                        findNavController().navigate(
                            R.id.action_solvetia_to_auth_webview,
                            bundleOf(Pair("create_account", true)),
                            loginOption,
                        )
                    }

                    OnLoginClicked -> {
                        authViewModel.onAuthAction(AuthMode.LOGIN)
                        val loginOption = NavOptions.Builder()
                            .setPopUpTo(R.id.solvetiaOnboardingScreen, true)
                            .build()

                        findNavController().navigate(
                            R.id.action_solvetia_to_auth_webview,
                            Bundle.EMPTY,
                            loginOption,
                        )
                    }
                }

                else -> when (val loginEvent = eventArg as UserLoginEvent) {
                    is UserLoginFailure -> Timber.w("UserLoginFailure")

                    is UserLoginSuccess -> {
                        val logger = Timber
                        val isRegistered = loginEvent.hasUserRegistered
                        logger.d("UserLoginSuccess event.hasUserRegistered: $isRegistered")
                        val onboardingViewModel = viewModel
                        logger.d("onLoggedInOrRegistered isRegistered: $isRegistered")
                        // Only a user who has just registered starts the view model coroutine; it
                        // runs in viewModelScope, so it is cancelled together with that view
                        // model.
                        if (isRegistered) {
                            onboardingViewModel.viewModelScope.launch {
                                onboardingViewModel.onUserRegistered()
                            }
                        }
                        if (findNavController().popBackStack().not()) {
                            activityViewModel.onStartupFinished()
                        }
                    }
                }
            }
        }
    }
}
