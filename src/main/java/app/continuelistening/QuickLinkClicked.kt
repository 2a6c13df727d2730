/*
 * A view event naming the clicked link, its section and its collection position.
 */
package app.continuelistening

data class QuickLinkClicked(
    val sectionId: String,
    val linkId: String,
    val collectionPosition: Int,
) : ViewEvent()
