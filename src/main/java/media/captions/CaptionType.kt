package media.captions

/**
 * The kind of a text track: captions (speech and sounds) or subtitles (speech only).
 */
enum class CaptionType {
    CAPTIONS,
    SUBTITLES,
}
