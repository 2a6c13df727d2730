/*
 * Caption cue placement as fractions of the view, by default centred near the bottom.
 */
package app.video2

data class CaptionConfig(
    val line: Float = 0.9f,
    val position: Float = 0.5f,
    val size: Float = 0.8f,
    val style: Any? = null,
    val fixedTextSizeSp: Float? = null,
)
