package app.schema

import app.billing3.ObjectType

object SpeakerComponentType {

    /**
     * Object type "SpeakerComponent"; its key, interface and embedded field lists are empty.
     */
    val type = ObjectType("SpeakerComponent", keyFields = listOf(), implements = listOf(), embeddedFields = listOf())
}
