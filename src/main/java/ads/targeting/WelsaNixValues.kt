/*
 * Holds two untyped value lists and the millisecond time they were fetched.
 */
package ads.targeting

data class WelsaNixValues(
    val bsc: List<Any>,
    val abs: List<Any>,
    val fetchedAtMillis: Long
) {
    companion object {
        @JvmField
        val EMPTY = WelsaNixValues(emptyList(), emptyList(), 0L)
    }
}
