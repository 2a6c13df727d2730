/*
 * Hosts the notification-consent screen as Compose content. onCreateView registers the
 * fragment-scoped view model with the base class's registry, then returns a ComposeView that draws
 * the route inside the app theme, passing the activity's window size class. onViewCreated then
 * subscribes to the view model's events and starts a second dispatcher. Both are bound to the
 * fragment's view lifecycle, so they stop when the view is destroyed.
 */
package com.priraro.liskov.feature.consent

import app.compose.ActionDispatcher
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
import app.collections.BaseComposeFragment
import com.newrelic.agent.android.instrumentation.Instrumented
import handlers.LambdaDispatcher
import lifecycleutil.launchInScope
import app.main.MainActivityViewModel
import observers.observeEvents
import screens.NotificationConsentScreenRoute
import app.ui.theme.LiskovTheme
import viewmodels.NotificationConsentViewModel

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
        observeEvents(
            this,
            notificationViewModel,
            LambdaDispatcher(this, 28)
        )
        // Runs in the view lifecycle scope and is cancelled together with the view.
        viewLifecycleOwner.launchInScope(ActionDispatcher(this, 28))
    }

    /**
     * Returns the fully qualified class name,
     * "com.priraro.liskov.feature.consent.NotificationConsentFragment".
     */
    override fun getScreenName(): String =
        NotificationConsentFragment::class.java.name
}
