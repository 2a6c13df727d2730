/*
 * Loads which tooltips the user has already seen, so each is shown once.
 */
package app.tooltips

fun interface TooltipManager {
    suspend fun initialize()
}
