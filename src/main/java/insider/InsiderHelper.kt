package insider

import androidx.navigation.NavController
import app.main.MainActivityViewModel
import app.onboarding.compose2.InsiderOnboardingEvent
import app.onboarding.compose2.OnboardingFinished
import com.priraro.liskov.feature.main.MainViewModel
import insider.onboarding.closeFragment
import javax.inject.Inject
import subscription.SubscriptionViewModel

/** What the app does when the reader leaves the Insider onboarding. */
class InsiderHelper @Inject constructor() {

    /**
     * The flow is finished: the onboarding closes and the activity resolves its next start screen
     * (the acquisition state is stored as complete, so the onboarding is not offered again). The
     * subscription and content view models are the activity's; this exit reads neither.
     */
    fun onOnboardingExitChecks(
        onboardingExit: InsiderOnboardingEvent,
        stateViewModel: MainActivityViewModel,
        subscriptionViewModel: SubscriptionViewModel,
        navController: NavController,
        contentViewModel: MainViewModel,
    ) {
        when (onboardingExit) {
            OnboardingFinished -> {
                closeFragment(navController)
                stateViewModel.onStartupFinished()
            }
        }
    }
}
