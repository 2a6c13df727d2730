/*
 * Turns an onboarding state or an activity event into work on a MainActivity, with the mode fixed
 * at construction choosing the branch every value takes. Each onboarding state maps to one
 * destination on the activity's navController, and some pass arguments in a bundle. Events change
 * the app's night mode, open an event page inside the main fragment, or open the Play Store
 * subscriptions page. When navController is null, each navigation call is skipped through the safe
 * call.
 */
package app.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import app.navigation.navigateIfNeeded
import app.navigation.navigateToDestination
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainActivity

// mode 0 handles onboarding state changes, any other mode handles activity events
class MainActivityCallback(
    private val activity: MainActivity,
    private val mode: Int
) : Function1<Any?, Unit> {
    /**
     * Mode 0 expects a MainActivityState and any other mode a MainEvent. A value of the wrong type
     * for the mode fails the cast with ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val state = value as MainActivityState
                // The state is bound to reachState so that the smart-cast branches below can read
                // step, isAcquisition and bundle.
                when (val reachState = state.state) {
                    is InitialScreen -> {
                        // The start has not decided yet: the splash screen.
                        activity.navController?.navigateToDestination(R.id.splashScreen)
                    }
                    is NewsletterScreen -> {
                        activity.navController?.navigateToDestination(R.id.newsletterWebview)
                    }
                    is VersionUpdateScreen -> {
                        activity.navController?.navigateToDestination(R.id.VersionUpdate)
                    }
                    is SolvetiaScreen -> {
                        activity.navController?.navigateToDestination(R.id.solvetiaOnboardingScreen)
                    }
                    is InsiderUpgradeScreen -> {
                        activity.navController?.navigateToDestination(R.id.upgradeOnboardingFragment)
                    }
                    is InsiderAcquisitionStepScreen -> {
                        // The acquisition step goes under PARAM_ONBOARDING_STATE into the global
                        // action that leads to the insider onboarding graph.
                        activity.navController?.navigateIfNeeded(
                            R.id.action_global_to_insider_onboarding_graph,
                            bundleOf("PARAM_ONBOARDING_STATE" to reachState.step)
                        )
                    }
                    is InsiderCreateAccount -> {
                        // The isAcquisition flag goes to the account creation screen unchanged
                        // under PARAM_IS_ACQUISITION.
                        activity.navController?.navigateIfNeeded(
                            R.id.insiderCreateAccountScreen,
                            bundleOf("PARAM_IS_ACQUISITION" to reachState.isAcquisition)
                        )
                    }
                    is PaywallScreen -> {
                        // The paywall and LanneRix destinations are both opened with
                        // PARAM_IS_ONBOARDING set to true.
                        activity.navController?.navigateIfNeeded(R.id.paywallScreen, bundleOf("PARAM_IS_ONBOARDING" to true))
                    }
                    is PrivacyConsentScreen -> {
                        activity.navController?.navigateToDestination(R.id.privacyConsentScreen)
                    }
                    is NotificationConsentProvisionScreen -> {
                        activity.navController?.navigateToDestination(R.id.notificationConsentScreen)
                    }
                    is MainScreen -> {
                        // The bundle carried by MainScreen is passed through as the navigation
                        // arguments.
                        activity.navController?.navigateIfNeeded(R.id.mainScreen, reachState.bundle)
                    }
                    is LanneRixScreen -> {
                        activity.navController?.navigateIfNeeded(R.id.lanneRixScreen, bundleOf("PARAM_IS_ONBOARDING" to true))
                    }
                }
            }
            else -> {
                // The events of the start screens' view model that the activity carries out (the
                // view model sends no permission check or main screen reset, refresh or update).
                when (val event = value as MainEvent) {
                    is ChangeTheme -> {
                        // Codes 1 and 2 pass straight through, and any other code, for example 0
                        // or 5, becomes -1. In AppCompatDelegate these values are MODE_NIGHT_NO,
                        // MODE_NIGHT_YES and MODE_NIGHT_FOLLOW_SYSTEM.
                        val nightMode = when (event.code) {
                            1 -> 1
                            2 -> 2
                            else -> -1
                        }
                        // The default night mode applies to the whole app, not only to this
                        // activity.
                        AppCompatDelegate.setDefaultNightMode(nightMode)
                    }
                    is OpenEvent -> {
                        // The slug goes in at the top level. Each query parameter is stored as a
                        // string in a nested bundle under query_params.
                        val bundle = Bundle()
                        bundle.putString("event_slug", event.eventSlug)
                        val queryParamsBundle = Bundle()
                        for ((key, paramValue) in event.queryParams) {
                            queryParamsBundle.putString(key, paramValue)
                        }
                        // An empty queryParams map still adds an empty nested bundle, so the key
                        // is always present.
                        bundle.putBundle("query_params", queryParamsBundle)
                        // The event page, over the main screen's tabs.
                        MainActivity.withMainFragment(activity) { it.navController?.navigate(R.id.navigationEventDetail, bundle) }
                    }
                    is NavigateToSubscriptions -> {
                        // Opens an ACTION_VIEW intent on the subscriptions URL. startActivity
                        // throws ActivityNotFoundException if no installed app can handle it.
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = Uri.parse("https://play.google.com/store/account/subscriptions")
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }
}
