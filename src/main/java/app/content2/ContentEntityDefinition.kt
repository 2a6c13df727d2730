/*
 * Holds one `h0_2` value named ContentEntity, built with three empty lists.
 */
package app.content2

import app.context.h0_2

object ContentEntityDefinition {
    val contentEntity = h0_2(
        "ContentEntity",
        emptyList(),
        emptyList(),
        emptyList()
    )
}
