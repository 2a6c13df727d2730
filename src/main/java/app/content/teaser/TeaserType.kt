/*
 * What a teaser opens when tapped, or what kind of audio it plays.
 */
package app.content.teaser

enum class TeaserType {
    ARTICLE,
    ARTICLE_AUDIO,
    GAME,
    PODCAST,
    TWIB_ARTICLE,
    TWIB_AUDIO,
}
