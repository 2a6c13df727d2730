package media.captions

/**
 * The kind of a text track: captions (speech and sounds, for viewers who can't hear them) or
 * subtitles (a translation of the speech).
 */
enum class CaptionType {
    CAPTIONS,
    SUBTITLES,
}
