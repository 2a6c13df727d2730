package collection

/** An article's audio: the address of its narration, if it has one. */
data class MediaInfo(val audioUrl: String?)
