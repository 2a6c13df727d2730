/*
 * A text block's plain text and its optional HTML form, the two fields (text, textHtml) that
 * TextAdapter reads and writes.
 */
package app.adapters

data class TextContent(
    val text: String,
    val textHtml: String?,
)
