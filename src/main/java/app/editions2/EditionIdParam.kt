/*
 * Wraps one edition id; toString labels it Param, like EditionIdHolder.
 */
package app.editions2

data class EditionIdParam(val editionId: String) {
    override fun toString(): String = "Param(editionId=$editionId)"
}
