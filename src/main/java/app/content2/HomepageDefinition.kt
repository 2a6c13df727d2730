/*
 * Holds one `h0_2` value named Homepage, built with three empty lists.
 */
package app.content2

import app.context.h0_2

object HomepageDefinition {
    val homepage = h0_2(
        "Homepage",
        emptyList(),
        emptyList(),
        emptyList()
    )
}
