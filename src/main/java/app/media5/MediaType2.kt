/*
 * Wraps a media type string with equality and hashing based only on that string, and offers two
 * wildcard constants.
 */
package app.media5

class MediaType2(val representation: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MediaType2) {
            return false
        }
        return representation == other.representation
    }

    override fun hashCode(): Int = representation.hashCode()

    override fun toString(): String = "MediaType(representation='$representation')"

    companion object {
        val TEXT_ANY = MediaType2("text/*")
        val ANY = MediaType2("*/*")
    }
}
