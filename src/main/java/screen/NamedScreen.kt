/*
 * A screen that tells its name (for tracking) itself.
 */
package screen

interface NamedScreen {
    fun screenName(): String
}
