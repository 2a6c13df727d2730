package app.navigation

import com.priraro.lamarr.R

/**
 * The paywall above the main screen, on the activity's graph (the paywall screen reads no
 * arguments): where a screen's content the reader's access doesn't cover sends the reader.
 */
object PaywallRoute : NavigationRoute {
    override val destinationId: Int get() = R.id.paywallScreen
}
