/*
 * Wraps one edition id; toString labels it Param.
 */
package app.editions2

data class EditionIdHolder(val editionId: String) {
    override fun toString(): String = "Param(editionId=$editionId)"
}
