/*
 * Hosts a Compose screen inside an inflated view binding and hands several activity-scoped view
 * models, plus one fragment-scoped calendar view model, to the nested home tabs screen. The
 * calendar model's state is collected during composition and decides whether the permission dialog
 * or the calendar-not-present dialog is drawn. The screen's callbacks and the dialogs' buttons
 * call back into that same model. Once the view exists, three coroutines tied to the view
 * lifecycle pass tab, onboarding and home state changes on to the host activity or the main
 * activity model. The binding exists only between onCreateView and onDestroyView.
 */
package com.priraro.liskov.feature.home.tabs

import app.ui.theme.ThemeVariant
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.collections.BaseComposeFragment
import app.insider.alerts.CalendarPermissionDialog
import app.insider.alerts.DefaultCalendarNotPresentDialog
import app.dispatch19.TabClicked
import app.home.NavigateToPaywall
import app.navigation.PaywallNavigation
import com.priraro.lamarr.R
import homecontract.SubscribeClicked
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.fragmentViewModel
import com.priraro.lamarr.databinding.FragmentHomeTabBinding
import com.priraro.liskov.feature.insider.InsiderCalendarInterface
import app.insider.calendar.InsiderCalendarUiState
import com.priraro.liskov.feature.insider.InsiderExtensionsViewModel
import app.player.ui2.PlayerViewModel
import dependency.AppDependency
import com.priraro.liskov.feature.home.HomeViewModel
import app.home.tabs.HomeTabsViewModel
import app.home.tabs.NestedHomeTabsScreen
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.main.MainActivityViewModel
import app.navigation3.NavigationBarViewModel
import performance.AppPerformanceTraceName
import app.main.AppStartupRecorders
import app.pdfviewer.base.PermissionGranted
import app.pdfviewer.base.PermissionRequester
import compose.provider.SnackbarProvider
import app.ui.theme.LiskovTheme
import video.player.compose.VideoSessionHolderProvider
import app.prilevel.VideoSessionHolder

/**
 * A Fragment hosting the nested home tabs screen together with the INSIDER calendar dialogs.
 */
class HomeTabFragment : BaseComposeFragment(27), MavericksView {

    /**
     * The activity-scoped models are shared with the host activity and outlive this fragment,
     * while insiderExtensionsViewModel belongs to this fragment alone.
     */
    private val tabViewModel: MainActivityViewModel by activityViewModels()
    private val homeTabsViewModel: HomeTabsViewModel by activityViewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()
    private val playerViewModel: PlayerViewModel by activityViewModel()
    private val sharedOnboardingViewModel: NavigationBarViewModel by activityViewModels()
    private val insiderExtensionsViewModel: InsiderExtensionsViewModel by fragmentViewModel()

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! reads are valid only between
     * those two calls.
     */
    private var binding: FragmentHomeTabBinding? = null

    @Inject
    lateinit var appDependency: AppDependency

    @Inject
    lateinit var videoSessionHolder: VideoSessionHolder

    @Inject
    lateinit var appStartupRecorders: AppStartupRecorders
    private var permissionRequester : PermissionRequester? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        permissionRequester = PermissionRequester(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Stops the visible-main-fragment trace when the view is built, so that startup span ends
        // here; a rebuilt view calls stopTrace again.
        appStartupRecorders.tracer.stopTrace(AppPerformanceTraceName.MAIN_FRAGMENT_VISIBLE)
        binding = FragmentHomeTabBinding.inflate(inflater, container, false)
        // Observes the fragment lifecycle, not the view lifecycle, so the registration runs again
        // each time the view is rebuilt.
        lifecycle.addObserver(homeTabsViewModel)
        val composeView = binding!!.composeView
        // Ties disposal of the composition to the view tree's lifecycle, matching the point where
        // the binding is dropped.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // Read once outside setContent, so the composition keeps the owner and fragment manager
        // that were current when this view was created.
        val viewLifecycleOwner = viewLifecycleOwner
        val fragmentManager = parentFragmentManager
        composeView.setContent {
            LiskovTheme {
                VideoSessionHolderProvider(videoSessionHolder) {
                    SnackbarProvider {
                        // Recomposes whenever the calendar model's state changes, and this one
                        // value drives both dialog checks below.
                        val calendarSettingsDialogState by insiderExtensionsViewModel.collectAsState()

                        // The callbacks, in order (as the first commit's handlers of this
                        // fragment do: app.home.tabs' HomeTabFragmentHandler and
                        // HomeTabFragmentCollector, the video tab's link of the navigation lambdas):
                        // an upcoming event goes to the calendar, and calendar access is asked for;
                        // the menu opens; the upgrade goes to the tabs' paywall; the Insider
                        // button's link opens the video tab with its arguments.
                        NestedHomeTabsScreen(
                            homeTabsViewModel,
                            homeViewModel,
                            sharedOnboardingViewModel,
                            playerViewModel,
                            fragmentManager,
                            viewLifecycleOwner,
                            findNavController(),
                            { event, _ -> insiderExtensionsViewModel.addToCalendar(event); requestCalendarPermissions() },
                            { findNavController().navigate(R.id.navigationMenu) },
                            { homeTabsViewModel.dispatchAction(SubscribeClicked) },
                            { args -> sharedOnboardingViewModel.dispatchAction(TabClicked(R.id.navigationVideoHome, "navigationVideoHome", args)) },
                        )

                        // Initiate INSIDER Calendar settings dialog.
                        InitiateCalendarSettingsDialog(calendarSettingsDialogState)

                        // Inform the user that a calendar does not exist on the device if required.
                        InitiateCalendarNotPresentDialog(calendarSettingsDialogState)
                    }
                }
            }
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Each new tabs state asks the host activity to rebuild its INSIDER menu, and the safe
            // call skips this when the fragment has no activity.
            homeTabsViewModel.state.collectLatest {
                (activity as InsiderCalendarInterface?)?.updateInsiderMenu()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            sharedOnboardingViewModel.state.collectLatest {
                // Suspends for the first locale value on every onboarding state, and collectLatest
                // cancels that wait if a newer state arrives. Settings open only for a UK locale
                // with edition onboarding visible.
                if (tabViewModel.isUkLocaleFlow.first() && it.isEditionOnboardingVisible) {
                    tabViewModel.onLocationSettingsClick()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Uses collect rather than collectLatest, so every state is handled, and each one
            // carrying a non-null dotsMenuPosition shows the menu at that position.
            homeViewModel.homeUiState.collect { state ->
                if (state.dotsMenuPosition != null) {
                    (activity as InsiderCalendarInterface?)?.showInsiderMenu(state.dotsMenuPosition)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The tabs' effects that leave the home, while the fragment is started (the first
            // commit's HomeTabFragmentCoroutine and HomeTabFragmentCollector): the paywall.
            homeTabsViewModel.eventFlow.flowWithLifecycle(lifecycle).collect { effect ->
                if (effect is NavigateToPaywall) PaywallNavigation.navigateToPaywall(findNavController(), effect.paywallType, false)
            }
        }
    }

    /**
     * Uses the class name, so every instance of this fragment reports the same Mavericks view id.
     */
    override val mvrxViewId: String
        get() = this::class.java.name

    /**
     * Redrawing comes from collectAsState inside the composition, so Mavericks invalidation has
     * nothing to do.
     */
    override fun invalidate() = Unit

    @Composable
    private fun InitiateCalendarSettingsDialog(
        calendarSettingsDialogState: InsiderCalendarUiState
    ) {
        // The dialog stays in the composition only while this flag is true, and its buttons open
        // settings, close it, or request calendar permissions.
        if (calendarSettingsDialogState.calendarState.showPermissionDialog) {
            LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
                CalendarPermissionDialog(
                    { insiderExtensionsViewModel.openCalendarSettings() },
                    { insiderExtensionsViewModel.dismissCalendarPermissionDialog() },
                    { requestCalendarPermissions() }
                )
            }
        }
    }

    @Composable
    private fun InitiateCalendarNotPresentDialog(
        calendarSettingsDialogState: InsiderCalendarUiState
    ) {
        if (calendarSettingsDialogState.calendarState.showNotPresentDialog) {
            // Its single action closes the dialog through the calendar model.
            DefaultCalendarNotPresentDialog {
                insiderExtensionsViewModel.dismissCalendarNotPresentDialog()
            }
        }
    }

    /** Asks for calendar access where it is missing; a refusal shows the calendar-access dialog. */
    private fun requestCalendarPermissions() {
        permissionRequester?.requestPermissionsForResult { result ->
            insiderExtensionsViewModel.onCalendarPermissionResult(result == PermissionGranted)
        }
    }
}
