/*
 * The routes that the Insider upgrade onboarding asks for: the subscription's management page in
 * the store (outside the app), the upgrade paywall from an entry point, and the sign-in (the auth
 * web view's login) behind a prompt.
 */
package app.navigation

import com.priraro.lamarr.R

data object InsiderManageSubscription : ExternalRoute {
    override val url: String get() = "https://play.google.com/store/account/subscriptions"
}

data class InsiderSubscribeNow(val entry: String) : NavigationRoute {
    override val destinationId: Int get() = R.id.paywallScreen
}

/** Why the sign-in is asked for: the action that needs it. */
data class BasePrompt(val action: String)

class GoToLogin : NavigationRoute {
    override val destinationId: Int get() = R.id.navigationAuthWebViewScreen
}

data class GenericAuthNavigation(val container: BasePrompt, val nav: NavigationRoute) : NavigationRoute by nav
