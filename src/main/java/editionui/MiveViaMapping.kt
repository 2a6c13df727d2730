package editionui

import app.article2.toAudio
import app.content.article.ArticleType
import app.datetime.DateFormatter
import app.content.feed.ArticleTeaser
import app.content.feed.ArticleTheme
import app.content.feed.EditionTeaserInfo
import app.content2.ArticleTeaserFragment
import app.edition.MiveViaContent
import app.edition.MiveViaEdition
import app.edition.MiveViaSection
import app.entitlement.ui.ContentType
import app.entitlement.ui.LeadFormat
import app.entitlement.ui.Prominence
import com.priraro.liskov.core.model.ContentBrand
import editiondata.MiveViaData
import publication.PublicationPeriod
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToInt

/**
 * The server's edition as the weekly screen shows it: the edition's headline, cover and date, and
 * each section (in the server's order) with its articles as teasers, numbered through the whole
 * edition. An article whose id is in [readArticleTedIds] is marked as read. A section's layout
 * name that is no [Prominence] gets the default layout.
 */
fun MiveViaData.toMiveVia(readArticleTedIds: List<String>): MiveViaContent {
    val edition = details.edition
    val datePublished = edition.datePublished.toString()
    val sectionsData = details.sections()
    var position = 0
    val sections = sectionsData.map { section ->
        val title = section.name.orEmpty()
        MiveViaSection(
            id = section.id,
            title = title,
            style = Prominence.entries.find { it.name == section.layoutType.rawValue } ?: Prominence.DEFAULT,
            articles = section.articles.orEmpty().filterNotNull().map { entry ->
                entry.articleTeaserFragment.toTeaser(
                    sectionTitle = title,
                    editionInfo = EditionTeaserInfo(edition.id, datePublished),
                    position = position++,
                    hasBeenViewed = entry.articleTeaserFragment.id in readArticleTedIds,
                )
            },
        )
    }
    return MiveViaContent(
        details = MiveViaEdition(
            id = edition.id,
            contentId = details.contentId,
            title = edition.headline.orEmpty(),
            coverImageUrl = edition.cover?.editionCoverFragment?.url.orEmpty(),
            publishDate = datePublished,
            publicationDate = displayDate(datePublished),
            regionCode = edition.region?.rawValue,
            // The edition fragment carries no address of its own.
            url = "",
            sections = sections,
        ),
    )
}

/** An article as the cards show it (an edition's, or a topic's with no edition, place or section of its own). */
internal fun ArticleTeaserFragment.toTeaser(
    sectionTitle: String = "",
    editionInfo: EditionTeaserInfo? = null,
    position: Int = 0,
    hasBeenViewed: Boolean = false,
): ArticleTeaser {
    val audio = narration?.narrationFragment?.toAudio(id)
    return ArticleTeaser(
        id = id,
        tegId = tegId ?: id,
        url = url,
        title = headline.orEmpty(),
        flyTitle = flyTitle.orEmpty(),
        subFlyTitle = "",
        sectionTitle = section.name ?: sectionTitle,
        rubric = rubric.orEmpty(),
        theme = ArticleTheme.STANDARD,
        brand = ContentBrand.entries.find { it.value == brand?.rawValue } ?: ContentBrand.UNKNOWN,
        tags = emptyList(),
        leadFormat = LeadFormat.DEFAULT,
        type = ArticleType.ARTICLE,
        contentType = ContentType.ARTICLE,
        imageUrl = teaserImage?.imageTeaserFragment?.url,
        imageRatio = null,
        audio = audio,
        dateFirstPublished = dateFirstPublished?.toString().orEmpty(),
        dateRevised = dateRevised?.toString().orEmpty(),
        datePublished = datePublished?.toString().orEmpty(),
        datePublishedFormatted = "",
        publicationPeriod = PublicationPeriod(),
        readingTime = estimatedReadTime?.roundToInt() ?: 0,
        playbackDuration = "",
        collectionInfo = null,
        editionInfo = editionInfo,
        position = position,
        hasBeenViewed = hasBeenViewed,
    )
}

/**
 * The edition's date as the cover shows it, in the app's date style ("Dec 12th 2026"); a date that
 * is no ISO-8601 date is shown as the server sent it.
 */
private fun displayDate(isoDate: String): String {
    val date = runCatching { LocalDate.parse(isoDate.take(10)) }.getOrNull() ?: return isoDate
    val suffix = DateFormatter.ordinalSuffix(date.dayOfMonth)
    return date.format(DateTimeFormatter.ofPattern("MMM d'$suffix' yyyy", Locale.getDefault()))
}
