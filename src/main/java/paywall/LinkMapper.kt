/*
 * Adapts a typed callback to an Any? function. Kind 0 wraps a String in LinkPressed; other kinds
 * pass a Show's url only when it is non-null and not blank.
 */
package paywall

import shows.Show

class LinkMapper(
    private val callback: (Nothing) -> Unit,
    private val kind: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(linkOrItem: Any?) {
        when (kind) {
            0 -> (callback as (Any?) -> Unit)(LinkPressed(linkOrItem as String))
            else -> {
                val url = (linkOrItem as Show).url
                val nonBlankUrl = url?.takeIf { it.isNotBlank() }
                if (nonBlankUrl != null) {
                    (callback as (Any?) -> Unit)(nonBlankUrl)
                }
            }
        }
    }
}
