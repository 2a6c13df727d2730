/*
 * Shows a multi-step onboarding flow in Compose inside a fragment and blocks back presses while it
 * is displayed. The acquisition view model drives which step is shown through currentStep and
 * steps, and its onContinueClicked receives the continue action. The shell gets one slot each for
 * notification consent, follow shows and watch next. One-off events from the acquisition and
 * notification-consent view models are collected once the view exists. System bars switch to the
 * INSIDER brand for the view's lifetime and reset on destroy.
 */
package com.priraro.liskov.feature.insider.onboarding.acquisition

import acquisition.InsiderAcquisitionOnboardingAcquisitionViewModel
import acquisition.handleAcquisitionEvent
import acquisition.handleNotificationConsentEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import consent.NotificationConsentScreenRoute
import dagger.hilt.android.AndroidEntryPoint
import events.collectEvents
import midavex.compose.MidaVexScreen
import fragments.EconomistFragment
import javax.inject.Inject
import notificationconsent.InsiderAcquisitionOnboardingNotificationConsentViewModel
import page.PageViewModel
import insider.onboarding.InsiderOnboardingProviders
import shell.InsiderOnboardingAcquisitionShell
import app.pipeline2.MidaVexViewModel
import systembars.updateSystemBars
import theme.BrandId
import app.ui.theme.LiskovTheme
import app.prilevel.VideoSessionHolder
import watchnext.InsiderAcquisitionOnboardingWatchNextViewModel
import watchnext.WatchNextScreen

@AndroidEntryPoint
class InsiderAcquisitionOnboardingFragment : EconomistFragment() {

    @Inject
    lateinit var videoSessionHolder: VideoSessionHolder

    private val acquisitionViewModel: InsiderAcquisitionOnboardingAcquisitionViewModel by viewModels()
    private val watchNextViewModel: InsiderAcquisitionOnboardingWatchNextViewModel by viewModels()
    private val notificationConsentViewModel: InsiderAcquisitionOnboardingNotificationConsentViewModel by viewModels()
    /**
     * This view model is activity-scoped and so shared with the host activity; the others are
     * fragment-scoped and are cleared along with this fragment.
     */
    private val pageViewModel: PageViewModel by activityViewModels()
    private val midaVexViewModel: MidaVexViewModel by viewModels()

    // Consumes back presses while the onboarding is shown
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // The body is empty, so while the callback is enabled (true from construction) a back
        // press has no effect.
        override fun handleOnBackPressed() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with the fragment as lifecycle owner ties the callback to the fragment's
        // lifecycle, so it is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, matching
            // the fragment's view lifecycle rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The window size class is measured from the activity and passed only to the
                // notification consent screen.
                val windowSizeClass = calculateWindowSizeClass(requireActivity())
                LiskovTheme(brandId = BrandId.INSIDER) {
                    InsiderOnboardingProviders(videoSessionHolder) {
                        val currentStep by acquisitionViewModel.currentStep.collectAsState()
                        val steps by acquisitionViewModel.steps.collectAsState()
                        // currentStep is 1-based: step 1 maps to steps[0]. getOrNull yields null
                        // when out of range, e.g. step 0 or an empty list.
                        val currentItem = steps.getOrNull(currentStep - 1)
                        // Positional arguments are the step, the total count, the current item,
                        // the continue handler, three step slots, an empty slot and the origin.
                        InsiderOnboardingAcquisitionShell(
                            currentStep,
                            steps.size,
                            currentItem,
                            acquisitionViewModel::onContinueClicked,
                            { NotificationConsentScreenRoute(notificationConsentViewModel, windowSizeClass) },
                            { MidaVexScreen(midaVexViewModel) },
                            { WatchNextScreen(watchNextViewModel) },
                            {},
                            acquisitionViewModel.origin,
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null clears the INSIDER styling applied in onViewCreated.
        updateSystemBars(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The brand bars are applied on every view creation and paired with the reset in
        // onDestroyView.
        updateSystemBars(BrandId.INSIDER)
        // Each view model's one-off events go to its own handler extension on this fragment.
        collectEvents(acquisitionViewModel) { event -> handleAcquisitionEvent(event) }
        collectEvents(notificationConsentViewModel) { event -> handleNotificationConsentEvent(event) }
    }

    /**
     * The name is a fixed literal, so renaming or moving the class leaves the reported screen name
     * unchanged.
     */
    override fun screenName(): String =
        "com.priraro.liskov.feature.insider.onboarding.acquisition.InsiderAcquisitionOnboardingFragment"
}
