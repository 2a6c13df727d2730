/*
 * Decides when incoming deep links wait: while a start screen (onboarding, paywall, consent...)
 * rather than the main screen is showing, or while onboarding runs, links are held until the main
 * screen comes. Links of the app's own scheme to an exempt authority are never held.
 */
package app.deeplinkhold

import app.main.InitialScreen
import app.main.MainScreen
import app.main.MainScreenState

class DeepLinkHoldPolicy(val exemptAuthorities: Set<String>) {
    fun isHoldingState(screenState: MainScreenState, onboardingInProgress: Boolean): Boolean =
        onboardingInProgress || (screenState !is MainScreen && screenState !is InitialScreen)
}
