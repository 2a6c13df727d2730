/*
 * Reacts to one event from the solvetia onboarding screen, and kind decides how the argument is
 * read: kind 0 takes a screen action (back, register or login), and any other kind takes a
 * LoginResult. Register and login both record the action on the continue-listening view model and
 * then navigate to the auth web view with equal NavigationOptions; they differ only in the
 * argument bundle. Back and a successful login share one exit step: they leave the screen through
 * the back stack, and if that does nothing, they ask the main activity view model for the start
 * screen.
 */
package solvetia.lambdas

import android.os.Bundle
import app.login.state.ContinueListeningViewModel
import app.login.state.LoginResult
import app.login.state.UserLoginFailure
import app.login.state.UserLoginSuccess
import app.logging4.SubscriberRegistry
import app.main.MainActivityViewModel
import app.navigation.BackStackDestination
import app.navigation.NavigationOptions
import app.settings.PlayerSettings
import com.priraro.lamarr.R
import com.priraro.liskov.feature.solvetia.onboarding.SolvetiaOnboardingFragment
import com.google.android.gms.internal.measurement.h5_2
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.uber.rxdogtag.p

/** Handles solvetia onboarding UI events (kind 0) and login results (other kinds). */
class SolvetiaEventHandler(
    val fragment: SolvetiaOnboardingFragment,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * p1 is cast without a check, so a value of the wrong type for the kind throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Kept as a delegate here and unwrapped through value only in the register and
                // login branches.
                val continueListeningViewModel = fragment.continueListeningViewModel
                // A value that matches none of the three cases falls through and does nothing,
                // because this when has no else branch.
                when (p1 as ArticleFragment) {
                    CrashSession.Back -> {
                        val controller = p.p(fragment)
                        // The condition holds only when the back action did nothing (nothing
                        // popped or no up destination), so the user is sent to the start screen
                        // rather than left on the solvetia.
                        if (
                            if (controller is BackStackDestination) {
                                !NavigationController.popBackStack(controller)
                            } else {
                                !controller.navigateUp()
                            }
                        ) {
                            val mainActivityViewModel = fragment.mainActivityViewModel.value as MainActivityViewModel
                            mainActivityViewModel.navigateToStartScreen()
                        }
                    }
                    ApiService.Register -> {
                        val vm = continueListeningViewModel.value as ContinueListeningViewModel
                        // The two branches pass different PlayerSettings values, and that is the
                        // only view-model difference between register and login.
                        vm.onAuthAction(PlayerSettings.REGISTER)
                        // The solvetia screen's id is passed as enableLoginAndRegistration.
                        val extras = NavigationOptions(
                            navigateUpAfterLogin = false,
                            alwaysFinishChapterList = false,
                            enableLoginAndRegistration = R.id.solvetiaOnboardingScreen,
                            loginFlowFromWallenstein = true,
                            shouldReloadLiveAppTheme = false,
                            audioSize = -1,
                            primaryColor = -1,
                            secondaryColor = -1,
                            tertiaryColor = -1
                        )
                        // Unlike the login branch, this one passes the pair create_account to true
                        // through h5_2.c as the navigation arguments.
                        p.p(fragment).navigate(
                            R.id.action_solvetia_to_auth_webview,
                            h5_2.c("create_account" to true),
                            extras
                        )
                    }
                    AudioRelationLoader.Login -> {
                        val vm = continueListeningViewModel.value as ContinueListeningViewModel
                        vm.onAuthAction(PlayerSettings.LOGIN)
                        val extras = NavigationOptions(
                            navigateUpAfterLogin = false,
                            alwaysFinishChapterList = false,
                            enableLoginAndRegistration = R.id.solvetiaOnboardingScreen,
                            loginFlowFromWallenstein = true,
                            shouldReloadLiveAppTheme = false,
                            audioSize = -1,
                            primaryColor = -1,
                            secondaryColor = -1,
                            tertiaryColor = -1
                        )
                        // Login sends Bundle.EMPTY instead of the create_account pair, and its
                        // options match the register branch field for field.
                        p.p(fragment).navigate(
                            R.id.action_solvetia_to_auth_webview,
                            Bundle.EMPTY,
                            extras
                        )
                    }
                }
            }
            else -> {
                // Only the two LoginResult subtypes below are handled, and any other subtype is
                // ignored.
                val result = p1 as LoginResult
                when (result) {
                    is UserLoginFailure -> {
                        // A failed login is only logged as a warning, and the screen stays where
                        // it is.
                        SubscriberRegistry.lock.warn("UserLoginFailure")
                    }
                    is UserLoginSuccess -> {
                        val isRegistered = result.hasRegistered
                        val logger = SubscriberRegistry.lock
                        logger.info("UserLoginSuccess event.hasUserRegistered: $isRegistered")
                        // The onboarding view model is told whether the user registered before any
                        // navigation happens; for example, hasRegistered true after sign-up
                        // reaches onLoggedInOrRegistered(true).
                        val vm = fragment.solvetiaOnboardingViewModel.value as SolvetiaOnboardingViewModel
                        vm.onLoggedInOrRegistered(isRegistered)
                        // This is the same exit as the back action: when neither popping nor
                        // navigating up moves anywhere, navigateToStartScreen runs instead.
                        val controller = p.p(fragment)
                        if (
                            if (controller is BackStackDestination) {
                                !NavigationController.popBackStack(controller)
                            } else {
                                !controller.navigateUp()
                            }
                        ) {
                            val mainActivityViewModel = fragment.mainActivityViewModel.value as MainActivityViewModel
                            mainActivityViewModel.navigateToStartScreen()
                        }
                    }
                }
            }
        }
    }
}
