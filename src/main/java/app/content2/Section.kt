/*
 * id and layoutType are required, and articles may be null or hold null entries.
 */
package app.content2

import app.schema.LayoutTypes

data class Section(
    val id : String,
    val tegId : String?,
    val name : String?,
    val layoutType: LayoutTypes,
    val articles : List<ArticleEntry?>?,
)
