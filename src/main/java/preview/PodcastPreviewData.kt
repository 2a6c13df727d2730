/*
 * Sample content for the previews of the audio screens: one narrated article.
 */
package preview

import app.content.article.ArticleType
import app.content.feed.ArticleTeaser
import app.content.feed.ArticleTheme
import app.entitlement.ui.ContentType
import app.entitlement.ui.LeadFormat
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.ContentBrand
import publication.PublicationPeriod

object PodcastPreviewData {
    val article = ArticleTeaser(
        id = "preview-article",
        tegId = "preview-article",
        title = "A sample narrated article",
        flyTitle = "Sample",
        subFlyTitle = "",
        sectionTitle = "The world this week",
        rubric = "",
        theme = ArticleTheme.STANDARD,
        brand = ContentBrand.UNKNOWN,
        tags = emptyList(),
        leadFormat = LeadFormat.DEFAULT,
        type = ArticleType.ARTICLE,
        contentType = ContentType.ARTICLE,
        imageUrl = null,
        imageRatio = null,
        audio = Audio(id = "preview-audio", url = "", duration = 0L),
        dateFirstPublished = "",
        dateRevised = "",
        datePublished = "",
        datePublishedFormatted = "",
        publicationPeriod = PublicationPeriod(),
        readingTime = 0,
        playbackDuration = "3:00",
        collectionInfo = null,
        editionInfo = null,
        position = 0,
    )
}
