/*
 * Holds three fixed ArticleTeaser values built entirely from literal text, enum constants and
 * small numbers, together with nested Audio and PublicationPeriod values. Only sampleArticle is
 * visible outside the object, while leaderArticle and cultureArticle are private. The first sets
 * every constructor argument explicitly, and the other two leave several arguments out, so they
 * take the constructor's defaults.
 */
package app.fixtures2

import app.content.article.ArticleType
import app.content.feed.ArticleTeaser
import app.content.feed.ArticleTheme
import app.entitlement.ui.ContentType
import app.entitlement.ui.LeadFormat
import publication.PublicationPeriod
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.ContentBrand

/**
 * As a Kotlin object, the three values are created once, when the object is first accessed, and
 * the same instances are then shared by every caller.
 */
object ArticleFixtures {
    /**
     * Passes every argument, including null for telegraphedDate and puffContent and zero for
     * playbackProgress, so it is the one fixture that pins down the video, playhead and series
     * fields; the raw date strings are empty and only the formatted date carries text.
     */
    val sampleArticle = ArticleTeaser(
        id = "article-id-1",
        tegId = "article-teg-id-1",
        title = "Our word of the year for 2023",
        flyTitle = "Culture",
        subFlyTitle = "",
        sectionTitle = "Section name",
        rubric = "How diplomats and generals are running out of bandwidth",
        theme = ArticleTheme.STANDARD,
        brand = ContentBrand.ECONOMIST,
        tags = listOf(),
        leadFormat = LeadFormat.DEFAULT,
        type = ArticleType.HOME,
        contentType = ContentType.ARTICLE,
        videoPlayerToken = "xyz",
        playHeadPosition = 1.0f,
        audio = Audio(
            id = "audio-id-1",
            playToken = "xyz",
            duration = 300,
        ),
        dateFirstPublished = "",
        dateRevised = "",
        datePublished = "",
        datePublishedFormatted = "Dec 17th 2023",
        publicationPeriod = PublicationPeriod(
            relativeDate = "1 day ago",
            dateDifference = 2,
        ),
        seriesSize = 4,
        playbackDuration = "05:30",
        telegraphedDate = null,
        puffContent = null,
        playbackProgress = 0,
    )

    /**
     * Unlike sampleArticle, it omits videoPlayerToken, playHeadPosition, seriesSize,
     * telegraphedDate, puffContent and playbackProgress, and sets
     * playbackRemainingDurationFormatted to an empty string.
     */
    private val leaderArticle = ArticleTeaser(
        id = "article-id-2",
        tegId = "article-teg-id-2",
        title = "If Labour is to succeed in power, it must fix the Treasury",
        flyTitle = "Leaders",
        subFlyTitle = "The Economist's view",
        sectionTitle = "Section name",
        rubric = "Technology is the key as the war becomes \u201cpositional\u201d, says Valery Zaluzhny",
        theme = ArticleTheme.STANDARD,
        brand = ContentBrand.ECONOMIST,
        tags = listOf(),
        leadFormat = LeadFormat.DEFAULT,
        type = ArticleType.HOME,
        contentType = ContentType.ARTICLE,
        audio = Audio(
            id = "audio-id-2",
            playToken = "xyz",
            duration = 300,
        ),
        dateFirstPublished = "",
        dateRevised = "",
        datePublished = "",
        datePublishedFormatted = "Dec 17th 2023",
        publicationPeriod = PublicationPeriod(
            relativeDate = "1 day ago",
            dateDifference = 2,
        ),
        playbackDuration = "05:30",
        playbackRemainingDurationFormatted = "",
    )

    /**
     * Built with the same arguments as leaderArticle, differing only in id, tegId, title,
     * flyTitle, subFlyTitle and rubric.
     */
    private val cultureArticle = ArticleTeaser(
        id = "article-id-3",
        tegId = "article-teg-id-3",
        title = "National days offer a study into the inner psyche of Europeans",
        flyTitle = "Culture",
        subFlyTitle = "",
        sectionTitle = "Section name",
        rubric = "How diplomats and generals are running out of bandwidth",
        theme = ArticleTheme.STANDARD,
        brand = ContentBrand.ECONOMIST,
        tags = listOf(),
        leadFormat = LeadFormat.DEFAULT,
        type = ArticleType.HOME,
        contentType = ContentType.ARTICLE,
        audio = Audio(
            id = "audio-id-2",
            playToken = "xyz",
            duration = 300,
        ),
        dateFirstPublished = "",
        dateRevised = "",
        datePublished = "",
        datePublishedFormatted = "Dec 17th 2023",
        publicationPeriod = PublicationPeriod(
            relativeDate = "1 day ago",
            dateDifference = 2,
        ),
        playbackDuration = "05:30",
        playbackRemainingDurationFormatted = "",
    )
}
