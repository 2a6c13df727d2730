/*
 * Wraps a tag id as a parameter value with a short string form.
 */
package tag

data class TagIdParam(val tagId: String) {
    override fun toString(): String = "Param(tagId=" + tagId + ")"
}
