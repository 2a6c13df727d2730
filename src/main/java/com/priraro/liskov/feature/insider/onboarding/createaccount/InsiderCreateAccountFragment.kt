/*
 * Hosts the Insider create-account Compose screen in a fragment and turns events from two view
 * models into navigation or session updates. onCreateView renders the screen from the
 * fragment-scoped account view model inside the Insider theme. onViewCreated then subscribes to
 * that same view model and to the activity-scoped auth handler. Events neither observer handles
 * itself go to NavigationController with this fragment's nav controller. A finished sign-up is
 * reported to the activity's session view model rather than navigated from here.
 */
package com.priraro.liskov.feature.insider.onboarding.createaccount

import app.ui.theme.ThemeVariant
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import feature.auth.AuthActionHandler
import app.collections.BaseComposeFragment
import insider.createaccount.InsiderCreateAccountScreen
import insider.createaccount.InsiderCreateAccountViewModel
import insider.createaccount.CreateAccountCancel
import insider.createaccount.CreateAccountSuccess
import insider.createaccount.InsiderCreateAccountEvent.LoggedIn
import app.navigation.AuthUpgradeCreateAccount
import app.navigation.AuthUpgradeSignUp
import app.navigation.Back
import app.navigation.GoToSignUp
import app.navigation.NavigationController
import app.navigation.navigateBack
import app.main.RefreshUserEventsTracker
import app.main.SetExistingUserDone
import feature.auth.UserLoginSuccess
import app.main.MainActivityViewModel
import app.ui.theme.LiskovTheme
import events.observeEvents

internal class InsiderCreateAccountFragment : BaseComposeFragment(1) {
    private val accountViewModel: InsiderCreateAccountViewModel by viewModels()

    /**
     * Scoped to the activity, so auth events raised by other screens in the same activity reach
     * this observer too.
     */
    private val navigationViewModel: AuthActionHandler by activityViewModels()

    private val sessionViewModel: MainActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view tree's lifecycle, so it is released with
        // the fragment's view and rebuilt by the next onCreateView.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
                InsiderCreateAccountScreen(viewModel = accountViewModel)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        observeEvents(this, navigationViewModel) { event ->
            when (event) {
                Back -> navigateBack()
                // The reader signed in on the auth screen: the create-account flow moves on.
                is UserLoginSuccess -> accountViewModel.dispatchAction(LoggedIn)
                is GoToSignUp -> {
                    // A known email, such as one typed on a prior step, opens the create-account
                    // route pre-filled. A null email opens the plain sign-up route.
                    if (event.email != null) {
                        NavigationController.navigateTo(AuthUpgradeCreateAccount(email = event.email))
                    } else {
                        NavigationController.navigateTo(AuthUpgradeSignUp())
                    }
                }
                else -> NavigationController.handleNavigationEvent(findNavController(), event)
            }
        }

        observeEvents(this, accountViewModel) { event ->
            when (event) {
                CreateAccountCancel -> navigateBack()
                is CreateAccountSuccess -> {
                    // Success causes no navigation here. The user id refreshes the events tracker,
                    // then the existing-user flag is set, then the activity is told the flow
                    // completed.
                    sessionViewModel.onEvent(RefreshUserEventsTracker(event.user.id))
                    sessionViewModel.onEvent(SetExistingUserDone(true))
                    sessionViewModel.onCreateAccountCompleted()
                }
                else -> NavigationController.handleNavigationEvent(findNavController(), event)
            }
        }
    }
}
