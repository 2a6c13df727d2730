/*
 * Holds a required author, id and quote, printed under the Zinger label.
 */
package app.content2

data class ZingerData(
    val author: String,
    val id: String,
    val quote: Quote,
) {
    override fun toString(): String =
        "Zinger(author=$author, id=$id, quote=$quote)"
}
