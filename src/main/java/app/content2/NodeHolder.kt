package app.content2

/** An edge of the brief's podcast episodes (EspressoAudioFragment): the episode, with its audio, or none. */
data class NodeHolder(
    val node: AudioNode?,
)
