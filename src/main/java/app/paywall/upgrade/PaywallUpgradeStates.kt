package app.paywall.upgrade

/** The entitlements are being fetched; the screen shows its top bar and a loading indicator. */
object PaywallUpgradeLoading : PaywallUpgradeRenderer()

/** Fetches the entitlements again. */
object RetryPaywallUpgrade : PaywallUpgradeSpec()

/** Asks the screen to open the questions and answers. */
object ShowFaq : PaywallUpgradeSpec()

/** Tells the screen to open the questions and answers. */
object OpenFaq : PaywallUpgradeProvider()

/** Tells the screen to close (its close buttons and the back press). */
object ClosePaywallUpgrade : PaywallUpgradeProvider()
