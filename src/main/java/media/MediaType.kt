/*
 * The media an article's content identity says it carries: an interactive page, a podcast or a
 * video. value is the string the API and the stored JSON use.
 */
package media

enum class MediaType(val value: String) {
    INTERACTIVE("INTERACTIVE"),
    PODCAST("PODCAST"),
    VIDEO("VIDEO"),
}
