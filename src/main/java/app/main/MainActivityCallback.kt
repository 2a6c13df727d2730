package app.main

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.lifecycleScope
import app.navigation.navigateIfNeeded
import app.navigation.navigateToDestination
import app.events5.SegmentLambda
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainActivity
import com.google.android.gms.internal.measurement.h5_2
import kotlinx.coroutines.launch

// mode 0 handles onboarding state changes, any other mode handles activity events
class MainActivityCallback(
    private val activity: MainActivity,
    private val mode: Int
) : Function1<Any?, Unit> {
    /**
     * Mode 0 expects a MainActivityState and any other mode a MainActivityEvent. A value of the
     * wrong type for the mode fails the cast with ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val state = value as MainActivityState
                // Every branch reaches navController through a safe call, so a state that arrives
                // while there is no controller is dropped rather than queued.
                when (val reachState: SolveTiaState = state.state) {
                    is NotReached, is AccountExistsError -> {
                        // NotReached and AccountExistsError both lead to the splash screen.
                        activity.navController?.navigateToDestination(R.id.splashScreen)
                    }
                    is NewsletterConfirmation -> {
                        activity.navController?.navigateToDestination(R.id.newsletterWebview)
                    }
                    is VersionUpdate -> {
                        activity.navController?.navigateToDestination(R.id.VersionUpdate)
                    }
                    is SolvetiaOnBoarding -> {
                        activity.navController?.navigateToDestination(R.id.solvetiaOnboardingScreen)
                    }
                    is UpgradeOnboarding -> {
                        activity.navController?.navigateToDestination(R.id.upgradeOnboardingFragment)
                    }
                    is InsiderFeatureAcquisitionStep -> {
                        // Insider onboarding is entered through a global action rather than a
                        // destination id. The acquisition onboarding state is passed as
                        // PARAM_ONBOARDING_STATE.
                        activity.navController?.d(
                            R.id.action_global_to_insider_onboarding_graph,
                            h5_2.c(arrayOf("PARAM_ONBOARDING_STATE" to reachState.insiderAcquisitionOnboardingState)),
                            null
                        )
                    }
                    is InsiderFeatureCreateAccount -> {
                        activity.navController?.navigateIfNeeded(
                            R.id.insiderCreateAccountScreen,
                            h5_2.c(arrayOf("PARAM_IS_ACQUISITION" to reachState.isAcquisition))
                        )
                    }
                    is UpgradePlanDetails -> {
                        // The paywall here and the cross-entitlement screen in
                        // EntitlementOnboarding always get PARAM_IS_ONBOARDING set to true.
                        activity.navController?.navigateIfNeeded(R.id.paywallScreen, h5_2.c(arrayOf("PARAM_IS_ONBOARDING" to true)))
                    }
                    is PrivacyConsent -> {
                        activity.navController?.navigateToDestination(R.id.privacyConsentScreen)
                    }
                    is NotificationConsent -> {
                        activity.navController?.navigateToDestination(R.id.notificationConsentScreen)
                    }
                    is DeepLinkToMainScreen -> {
                        // The deep link bundle is handed to the main screen as it stands.
                        activity.navController?.navigateIfNeeded(R.id.mainScreen, reachState.deeplinkBundle)
                    }
                    is EntitlementOnboarding -> {
                        activity.navController?.navigateIfNeeded(R.id.lanneRixScreen, h5_2.c(arrayOf("PARAM_IS_ONBOARDING" to true)))
                    }
                }
            }
            else -> {
                when (val event = value as MainActivityEvent) {
                    is NotificationPermissionCheck -> {
                        // 0 is PackageManager.PERMISSION_GRANTED. When the permission is denied,
                        // nothing is reported to the view model.
                        if (activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0) {
                            activity.viewModel().onNotificationPermissionGranted()
                        }
                    }
                    is ThemeModeChanged -> {
                        // Only 1 and 2 pass through unchanged. Every other theme mode, including
                        // 0, becomes -1.
                        val nightMode = when (event.themeMode) {
                            1 -> 1
                            2 -> 2
                            else -> -1
                        }
                        lk.l_2.o(nightMode)
                    }
                    MainScreenReset -> {
                        // The reset runs in lifecycleScope, so it is cancelled with the activity.
                        // The dispatch on the next line does not wait for it to finish.
                        activity.lifecycleScope.launch { activity.resetMainScreen() }
                        activity.dispatch(SegmentLambda(22))
                    }
                    MainScreenRefresh -> {
                        activity.dispatch(SegmentLambda(23))
                    }
                    is OpenEvent -> {
                        val bundle = Bundle()
                        bundle.putString("event_id", event.eventId)
                        val eventSlug = event.eventSlug
                        // With no slug, event_slug is left out of the bundle instead of being
                        // stored as null, so readers must treat a missing key as no slug.
                        if (eventSlug != null) {
                            bundle.putString("event_slug", eventSlug)
                        }
                        bundle.putInt("event_position", event.eventPosition)
                        bundle.putInt("event_collection_position", event.collectionPosition)
                        bundle.putString("event_collection_type", event.collectionType)
                        val queryParamsBundle = Bundle()
                        // An empty map still produces an empty "query_params" bundle, so that key
                        // is always present.
                        for ((key, paramValue) in event.queryParams) {
                            queryParamsBundle.putString(key, paramValue)
                        }
                        bundle.putBundle("query_params", queryParamsBundle)
                        // openInPlayer chooses NavigationAction mode 0. Otherwise mode 1 is used,
                        // with the same bundle.
                        if (event.openInPlayer) {
                            activity.dispatch(NavigationAction(0, bundle))
                        } else {
                            activity.dispatch(NavigationAction(1, bundle))
                        }
                    }
                    is OpenSubscriptionManagement -> {
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = Uri.parse("https://play.google.com/store/account/subscriptions")
                        // This throws ActivityNotFoundException if no app can handle the VIEW
                        // intent.
                        activity.startActivity(intent)
                    }
                    is MainScreenUpdate -> {
                        activity.dispatch(SegmentLambda(24))
                    }
                }
            }
        }
    }
}
