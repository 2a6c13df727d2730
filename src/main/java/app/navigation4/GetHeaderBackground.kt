/*
 * UI event that asks for a header background for a title; two events with the same title are equal
 * and hash alike.
 */
package app.navigation4

class GetHeaderBackground(val title: String) : UiEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetHeaderBackground) return false

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }

    override fun toString(): String {
        return "GetHeaderBackground(title=$title)"
    }
}
