/*
 * Holds caption text plus an untyped textJson value that may be null.
 */
package app.content2

data class Caption2(
    val text: String,
    val textJson: Any?,
) {
    override fun toString(): String = "Caption(text=$text, textJson=$textJson)"
}
