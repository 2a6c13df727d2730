/*
 * Builds a log message lazily as a Function0. The index picks the text, and the loader's string
 * form is inserted only when invoke runs, with a null loader printed as "null".
 */
package app.automation

internal class ItemsSource(
    @JvmField val loader: ArticleLoader?,
    @JvmField val index: Int,
) : Function0<String> {
    /**
     * Any index outside 0 to 7, including negatives, falls through to the "no longer active" abort
     * message.
     */
    override fun invoke(): String = when (index) {
        0 -> "Checking if schedule is ready $loader"
        1 -> "Executor paused, not ready $loader"
        2 -> "Schedule no longer active, Invalidating $loader"
        3 -> "Schedule not ready $loader"
        4 -> "Preparing schedule $loader"
        5 -> "Schedule $loader no longer triggered"
        6 -> "Aborting processing schedule $loader, no longer triggered."
        7 -> "Preprocessing delay interrupted $loader, retrying"
        else -> "Aborting processing schedule $loader, no longer active."
    }
}
