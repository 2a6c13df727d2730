/*
 * The codes of a failed playback that is no network failure: a codec that can't play the stream,
 * or any other player failure.
 */
package app.error

enum class PlaybackErrorCode {
    GENERIC_ERROR,
    VIDEO_CODEC_ERROR,
    AUDIO_CODEC_ERROR,
}
