/*
 * Shows the Insider upgrade onboarding shell wrapped around the follow-shows list, and routes the
 * shell's actions to navigation or session updates. The shell reports user actions through
 * upgradeViewModel::dispatchAction. Those actions come back as events to the observer registered in
 * onViewCreated, which maps each one to a destination. The Insider theme is set on this fragment
 * when the view is created and cleared when it is destroyed, so it lasts exactly as long as the
 * view. The activity-scoped session view model receives the close action, so it is shared with the
 * rest of the activity.
 */
package com.priraro.liskov.feature.insider.onboarding.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import app.collections.BaseComposeFragment
import app.cymedex.state.CymeDexViewModel as MidaVexViewModel
import midavex.compose.MidaVexScreen
import app.main.MainActivityViewModel
import app.ui.theme.ErrorInfo
import app.ui.theme.LiskovTheme
import app.fragment.AppUtils
import insider.onboarding.upgrade.InsiderUpgradeOnboardingViewModel as InsiderUpgradeViewModel
import app.paywall.shell.InsiderOnboardingUpgradeShell
import events.observeEvents
import insider.onboarding.upgrade.ActionClose
import insider.onboarding.upgrade.ActionManageSubscription
import insider.onboarding.upgrade.ActionSignIn
import insider.onboarding.upgrade.ActionSubscribeNow
import app.navigation.BasePrompt
import app.navigation.GenericAuthNavigation
import app.navigation.GoToLogin
import app.navigation.InsiderManageSubscription
import app.navigation.InsiderSubscribeNow
import app.navigation.NavigationController

internal class InsiderUpgradeOnboardingFragment : BaseComposeFragment(7) {

    private val upgradeViewModel: InsiderUpgradeViewModel by viewModels()

    /**
     * Fragment-scoped, like the upgrade view model, so the follow-shows state lives and dies with
     * this fragment rather than the activity.
     */
    private val midaVexViewModel: MidaVexViewModel by viewModels()

    private val sessionViewModel: MainActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).also { composeView ->
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            LiskovTheme(
                errorInfo = ErrorInfo.INSIDER
            ) {
                // The shell only gets a callback into the view model, not the view model itself.
                // The content slot lets the follow-shows screen render inside the upgrade chrome.
                InsiderOnboardingUpgradeShell(
                    upgradeViewModel::dispatchAction,
                    midaVexContent = { MidaVexScreen(midaVexViewModel) }
                )
            }
        }
    }

    override fun onDestroyView() {
        // The base class runs its own teardown first, and only then is the theme reset to null.
        super.onDestroyView()
        // Clears the theme applied in onViewCreated.
        AppUtils.setInsiderTheme(this, null)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Set before the observer is registered and undone in onDestroyView, so every time the
        // view is recreated the theme is applied again.
        AppUtils.setInsiderTheme(this, ErrorInfo.INSIDER)
        // Close passes its action to the session view model. Sign-in wraps its action in a
        // BasePrompt that leads to the login route. Unmatched events fall back to the nav
        // controller found from this fragment's NavHostFragment.
        observeEvents(this, upgradeViewModel) { event ->
            when (event) {
                is ActionClose -> sessionViewModel.updateShowUpgradeByToken(event.action)
                is ActionManageSubscription ->
                    NavigationController.navigateTo(InsiderManageSubscription)
                is ActionSubscribeNow ->
                    NavigationController.navigateTo(InsiderSubscribeNow(entry = event.action))
                is ActionSignIn ->
                    NavigationController.navigateTo(
                        GenericAuthNavigation(
                            container = BasePrompt(event.action),
                            nav = GoToLogin()
                        )
                    )
                else -> NavigationController.handleNavigationEvent(NavHostFragment.findNavController(this), event)
            }
        }
    }
}
