package bookmarkutils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import app.content.article.ArticleType
import app.content.feed.ArticleTeaser
import app.content.feed.ArticleTheme
import app.entitlement.ui.ContentType
import app.entitlement.ui.LeadFormat
import com.priraro.liskov.core.model.ContentBrand
import publication.PublicationPeriod

/**
 * A nested scroll connection that takes every upward drag for itself, so the list it is attached
 * to (the saved articles' empty state) never scrolls up, while a downward pull still reaches the
 * pull-to-refresh.
 */
@Composable
fun preventScrollingUpNestedScrollConnection(): NestedScrollConnection = remember {
    object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
            if (available.y < 0f) Offset(0f, available.y) else Offset.Zero
    }
}

/** Three saved articles for the saved articles screen's previews. */
fun previewArticleTeasers(): List<ArticleTeaser> = (1..3).map { index ->
    ArticleTeaser(
        id = "/content/preview-$index",
        tegId = "preview-$index",
        title = "Saved article $index",
        flyTitle = "Fly title $index",
        subFlyTitle = "",
        sectionTitle = "Section",
        rubric = "The rubric of saved article $index",
        theme = ArticleTheme.STANDARD,
        brand = ContentBrand.UNKNOWN,
        tags = emptyList(),
        leadFormat = LeadFormat.DEFAULT,
        type = ArticleType.ARTICLE,
        contentType = ContentType.ARTICLE,
        imageUrl = null,
        imageRatio = null,
        audio = null,
        dateFirstPublished = "",
        dateRevised = "",
        datePublished = "",
        datePublishedFormatted = "",
        publicationPeriod = PublicationPeriod(),
        readingTime = 5,
        playbackDuration = "",
        collectionInfo = null,
        editionInfo = null,
        position = index,
    )
}
