/*
 * Hosts the notification-consent screen as Compose content. onCreateView registers the
 * fragment-scoped view model with the base class's registry, then returns a ComposeView that draws
 * the route inside the app theme, passing the activity's window size class. onViewCreated then
 * subscribes to the view model's events and starts a second dispatcher. Both are bound to the
 * fragment's view lifecycle, so they stop when the view is destroyed.
 */
package com.priraro.liskov.feature.consent

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.collections.BaseComposeFragment
import com.newrelic.agent.android.instrumentation.Instrumented
import app.main.MainActivityViewModel
import com.priraro.liskov.feature.consent.viewmodel.NotificationConsentViewModel
import consent.AllowClicked
import consent.CloseScreen
import consent.EnableNotifications
import consent.notification.NotificationConsentScreenRoute
import app.ui.theme.LiskovTheme
import viewmodel.observeEffect

@Instrumented
class NotificationConsentFragment : BaseComposeFragment(29) {

    val notificationViewModel: NotificationConsentViewModel by viewModels()

    val sharedViewModel: MainActivityViewModel by activityViewModels()

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Registration happens before any content is built, so the view model is already known to
        // the base class when the screen first composes.
        viewModelRegistry.register(notificationViewModel)
        return ComposeView(requireContext()).apply {
            // Keeps the composition alive while the fragment's view lifecycle lives and disposes
            // it when that lifecycle is destroyed, not when the view leaves the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Read inside the composition, so the size class is recalculated when the window
                // size or configuration changes.
                val windowSizeClass = calculateWindowSizeClass(requireActivity())

                LiskovTheme {
                    NotificationConsentScreenRoute(notificationViewModel, windowSizeClass)
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeEffect(notificationViewModel) { event ->
            when (event) {
                // Closing pops the back stack first and then tells the shared view model that
                // consent was handled, so it moves on to the next start screen.
                is CloseScreen -> {
                    findNavController().popBackStack()
                    sharedViewModel.onStartupFinished()
                }
                // Below API level 33 the click enables notifications straight away. From 33
                // upward this branch does nothing.
                is AllowClicked -> {
                    if (Build.VERSION.SDK_INT < 33) {
                        notificationViewModel.dispatch(EnableNotifications)
                    }
                }
            }
        }
    }

    /**
     * Returns the fully qualified class name,
     * "com.priraro.liskov.feature.consent.NotificationConsentFragment".
     */
    override fun getScreenName(): String =
        NotificationConsentFragment::class.java.name
}
