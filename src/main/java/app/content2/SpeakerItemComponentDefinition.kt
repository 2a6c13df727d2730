/*
 * Holds one `h0_2` value named SpeakerItemComponent, built with three empty lists.
 */
package app.content2

import app.context.h0_2

object SpeakerItemComponentDefinition {
    val speakerItemComponent = h0_2(
        "SpeakerItemComponent",
        emptyList(),
        emptyList(),
        emptyList()
    )
}
