/*
 * Holds one `h0_2` value named SpeakerComponent, built with three empty lists.
 */
package app.content2

import app.context.h0_2

object SpeakerComponentDefinition {
    val speakerComponent = h0_2(
        "SpeakerComponent",
        emptyList(),
        emptyList(),
        emptyList()
    )
}
