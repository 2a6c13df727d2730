/*
 * Holds a nullable text and Url1 pair as a value object whose equals and hashCode use both fields.
 */
package app.graphql

class Item(val text: String?, val url: Url1?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Item) return false
        if (text != other.text) return false
        if (url != other.url) return false
        return true
    }

    /**
     * A null field counts as 0, so an Item with both fields null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Item(text=$text, url=$url)"
    }

}
