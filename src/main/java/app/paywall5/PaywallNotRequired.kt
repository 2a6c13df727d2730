package app.paywall5

/**
 * Effect sent when the trigger's content needs no paywall for the reader: the page says so and
 * navigates nowhere.
 */
object PaywallNotRequired : PaywallDebugEffect()
