/*
 * Holds a content item's id, its modification and publication dates, and its Body as an immutable
 * Observable value. datePublished and dateRevised are nullable, while the other three properties
 * are required.
 */
package app.content2

import app.billing3.Observable

class EspressoContentFragment(id: String, dateModified: Any, datePublished: Any?, dateRevised: Any?, body: Body) : Observable {
    val body: Body
    val dateModified: Any
    val datePublished: Any?
    val dateRevised: Any?
    val id: String

    init {
        this.id = id
        this.dateModified = dateModified
        this.datePublished = datePublished
        this.dateRevised = dateRevised
        this.body = body
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Compares all five properties with ==, so the nullable dates match when both are null.
        return if (other !is EspressoContentFragment) false else id == other.id && dateModified == other.dateModified && datePublished == other.datePublished && dateRevised == other.dateRevised && body == other.body
    }

    override fun hashCode(): Int {
        // Uses the same 31-multiplier fold in constructor order, with each null date adding 0.
        return (((((((id.hashCode() * 31) + dateModified.hashCode()) * 31) + (if ((datePublished == null)) 0 else datePublished.hashCode())) * 31) + (if ((dateRevised == null)) 0 else dateRevised.hashCode())) * 31) + body.hashCode()
    }

    override fun toString(): String {
        return "EspressoContentFragment(id=" + id + ", dateModified=" + dateModified + ", datePublished=" + datePublished + ", dateRevised=" + dateRevised + ", body=" + body + ")"
    }
}
