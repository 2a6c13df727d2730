/*
 * Holds a podcast show's nullable id and optional sponsor. It has value equality and a hash in
 * which each null field counts as 0.
 */
package app.graphql2

class Show2(
    val id: String?,
    val sponsor: Sponsor2?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Show2) return false
        if (id != other.id) return false
        if (sponsor != other.sponsor) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (sponsor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Show(id=$id, sponsor=$sponsor)"
}
