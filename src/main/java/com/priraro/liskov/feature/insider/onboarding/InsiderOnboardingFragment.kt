/*
 * Hosts the insider onboarding Compose screen and closes it on back press, on the screen's back
 * action, or when subscription events report ad-free. Every exit is tracked through the onboarding
 * view model before navigating away. Onboarding-exit events are handed to the insider helper with
 * the activity-scoped view models and the nav controller.
 */
package com.priraro.liskov.feature.insider.onboarding

import analytics.ScreenName
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.priraro.liskov.feature.main.MainViewModel as ContentViewModel
import dagger.hilt.android.AndroidEntryPoint
import events.observeEvents
import identity.ScreenClassNameProvider
import insider.InsiderHelper
import javax.inject.Inject
import app.onboarding.compose2.InsiderOnboardingViewModel
import insider.onboarding.closeFragment
import screen.setScreen
import app.main.MainActivityViewModel as StateViewModel
import subscription.SubscriptionViewModel

@AndroidEntryPoint
class InsiderOnboardingFragment: Hilt_InsiderOnboardingFragment(), ScreenClassNameProvider {

    private val viewModel: InsiderOnboardingViewModel by viewModels()
    /**
     * Scoped to the activity through ownerProducer, so this fragment shares this instance with the
     * activity and its other fragments.
     */
    private val stateViewModel by viewModels<StateViewModel>(ownerProducer = { requireActivity() })
    private val subscriptionViewModel by viewModels<SubscriptionViewModel>(ownerProducer = { requireActivity() })
    private val contentViewModel by activityViewModels<ContentViewModel>()

    @Inject lateinit var insiderHelper: InsiderHelper

    /**
     * Enabled from creation, so it catches every back press while registered, and back always
     * counts as leaving before full onboarding.
     */
    private val backPressedCallback = object: OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            closeOnboarding(isFullyOnboarded = false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the lifecycle owner, so the dispatcher removes this callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                InsiderOnboardingScreen(
                    onNavigateBack = { closeOnboarding(isFullyOnboarded = false) },
                    viewModel = viewModel
                )
            }
        }
    }

    /**
     * Shared by all three exit paths. The flag only changes what is tracked, and navigation is the
     * same in each case.
     */
    private fun closeOnboarding(isFullyOnboarded: Boolean) {
        viewModel.trackOnboardingExit(isFullyOnboarded)
        closeFragment(findNavController())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setScreen(ScreenName.INSIDER)

        // The helper decides what follows each exit event, and the nav controller is looked up
        // anew for each event.
        observeEvents(this, viewModel) {
            insiderHelper.onOnboardingExitChecks(
                onboardingExit = it,
                stateViewModel = stateViewModel,
                subscriptionViewModel = subscriptionViewModel,
                navController = findNavController(),
                contentViewModel = contentViewModel
            )
        }

        // Any subscription event runs this check, but only an ad-free state closes the screen,
        // recorded as fully onboarded.
        observeEvents(this, subscriptionViewModel) {
           if (subscriptionViewModel.isAdFree) {
               closeOnboarding(isFullyOnboarded = true)
           }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clear the current screen once the view is gone
        setScreen(null)
    }

    /**
     * A fixed literal, so moving or renaming the class leaves the reported name unchanged.
     */
    override fun screenClassName(): String {
        return "com.priraro.liskov.feature.insider.onboarding.InsiderOnboardingFragment"
    }
}
