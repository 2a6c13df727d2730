/*
 * Identifies a viewed page by identifier and position, with equality and hashing over both fields,
 * so two instances with the same identifier and index act as one key.
 */
package app.dispatch3

class ViewedPage(val identifier: String, val index: Int) {
    override fun toString(): String =
        "ViewedPage(identifier=" + identifier + ", index=" + index + ")"

    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = 31 * result + Integer.hashCode(index)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewedPage) return false
        if (identifier != other.identifier) return false
        return index == other.index
    }
}
