/*
 * Holds one `h0_2` value named PlayGame, built with three empty lists.
 */
package app.content2

import app.context.h0_2

object PlayGameDefinition {
    val playGame = h0_2(
        "PlayGame",
        emptyList(),
        emptyList(),
        emptyList()
    )
}
