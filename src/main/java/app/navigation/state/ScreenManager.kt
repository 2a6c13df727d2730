package app.navigation.state

/**
 * Keeps track of the screen and domain (top-level section) that the reader is on, told of each
 * screen shown.
 */
interface ScreenManager {
    fun trackScreen(pageName: String, domain: String)

    /** Where the flow the reader starts next (a sign-in, a purchase) was started from. */
    fun setOrigin(origin: String)

    /** The screen the reader is on, the one they came from and its domain, as events report them. */
    val screenName: String
    val screenSource: String
    val screenDomain: String
}
