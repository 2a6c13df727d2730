package app.content2

import app.schema.HeaderStyle

/** An article's layout as the article fragment reads it: its header style, when the server sets one. */
data class Layout2(
    val headerStyle: HeaderStyle?,
)
