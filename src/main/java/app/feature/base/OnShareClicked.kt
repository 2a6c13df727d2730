/*
 * An event that carries a JSON string to share. Equality and hash code depend only on json, so two
 * events with the same string are interchangeable.
 */
package app.feature.base

class OnShareClicked(val json: String) : DaoGroupHolder() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnShareClicked) return false
        if (json != other.json) return false
        return true
    }

    override fun hashCode(): Int {
        return json.hashCode()
    }

    override fun toString(): String {
        return "OnShareClicked(json=$json)"
    }
}
