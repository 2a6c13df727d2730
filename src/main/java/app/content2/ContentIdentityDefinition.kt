/*
 * Holds one `h0_2` value named ContentIdentity, built with three empty lists.
 */
package app.content2

import app.context.h0_2

object ContentIdentityDefinition {
    val contentIdentity = h0_2(
        "ContentIdentity",
        emptyList(),
        emptyList(),
        emptyList()
    )
}
