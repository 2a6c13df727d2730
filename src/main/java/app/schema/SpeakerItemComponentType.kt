package app.schema

import app.billing3.ObjectType

object SpeakerItemComponentType {

    /**
     * Object type "SpeakerItemComponent" with every list argument passed as empty.
     */
    val type = ObjectType("SpeakerItemComponent", keyFields = listOf(), implements = listOf(), embeddedFields = listOf())
}
