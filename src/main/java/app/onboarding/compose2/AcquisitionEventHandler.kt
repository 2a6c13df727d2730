/*
 * Turns UI events from the acquisition onboarding fragment into navigation and view-model calls.
 * The dispatch number fixed at construction picks which event family is expected. Dispatch 0 casts
 * its argument to a create-account event: it either closes the flow and goes to the start screen,
 * or opens the auth web view screen. Every other dispatch treats the argument as a screen event.
 * An argument of the wrong type fails the cast, and an unknown event throws
 * NoWhenBranchMatchedException.
 */
package app.onboarding.compose2

import android.os.Bundle
import com.priraro.lamarr.R
import com.priraro.liskov.feature.insider.onboarding.acquisition.InsiderAcquisitionOnboardingFragment
import com.google.android.gms.internal.measurement.h5_2
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController
import com.uber.rxdogtag.p
import createaccount.CreateAccount
import createaccount.SignIn
import createaccountui.CreateAccountEvent
import navigation.BackStackDestination
import screenevents.ScreenBack
import screenevents.ScreenContinue
import screenevents.ScreenEvent

/**
 * Event handler of [InsiderAcquisitionOnboardingFragment]: dispatch `0` handles create-account
 * events, any other dispatch handles onboarding screen events.
 */
class AcquisitionEventHandler(val fragment: InsiderAcquisitionOnboardingFragment, val dispatch: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (dispatch) {
        0 -> {
            val event = arg as CreateAccountEvent
            if (event == CreateAccountEvent.Finished) {
                val controller = p.p(fragment)
                // A BackStackDestination is popped through NavigationController instead of
                // navigateUp. Either way, the start-screen navigation below runs only after this
                // back step.
                if (controller !is BackStackDestination) {
                    controller.navigateUp()
                } else {
                    NavigationController.popBackStack(controller)
                }
                fragment.mainViewModelLazy.value.navigateToStartScreen()
            } else if (event == CreateAccount) {
                p.p(fragment).navigate(R.id.navigationAuthWebViewScreen, h5_2.c("create_account" to true), null)
            } else {
                if (event != SignIn) {
                    throw NoWhenBranchMatchedException()
                }
                // Sign-in opens the same web view screen as create-account, but with an empty
                // bundle instead of the create_account flag.
                p.p(fragment).navigate(R.id.navigationAuthWebViewScreen, Bundle.EMPTY, null)
            }
            Unit
        }
        else -> {
            val event = arg as ScreenEvent
            if (event == ScreenContinue) {
                fragment.onboardingViewModel().advanceStep()
            } else if (event != ScreenBack) {
                throw NoWhenBranchMatchedException()
            }
            Unit
        }
    }
}
