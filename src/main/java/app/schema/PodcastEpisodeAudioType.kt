package app.schema

import app.billing3.ObjectType

object PodcastEpisodeAudioType {

    /**
     * Object type "PodcastEpisodeAudio"; no key fields, interfaces or embedded fields are
     * declared.
     */
    val type = ObjectType("PodcastEpisodeAudio", keyFields = listOf(), implements = listOf(), embeddedFields = listOf())
}
