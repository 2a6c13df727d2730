package app.navigation.state

/**
 * Keeps track of the screen and domain (top-level section) that the reader is on, told of each
 * screen shown.
 */
interface ScreenManager {
    fun trackScreen(pageName: String, domain: String)

    /** Where the flow the reader starts next (a sign-in, a purchase) was started from. */
    fun setOrigin(origin: String)
}
