/*
 * Declares the PodcastEpisodeAudio object type with no fields, interfaces or unions.
 */
package app.content2

import app.context.ObjectType

object PodcastEpisodeAudioType {

    val type = ObjectType(
        name = "PodcastEpisodeAudio",
        interfaces = listOf(),
        fields = listOf(),
        unionTypes = listOf()
    )
}
