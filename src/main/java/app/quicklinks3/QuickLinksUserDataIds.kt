/*
 * Pairs content and audio id lists, with EMPTY as a shared value holding no ids.
 */
package app.quicklinks3

data class QuickLinksUserDataIds(
    val contentIds: List<String>,
    val audioIds: List<String>
) {

    companion object {
        val EMPTY = QuickLinksUserDataIds(emptyList(), emptyList())
    }
}
