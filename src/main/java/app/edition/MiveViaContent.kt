package app.edition

import app.content.feed.ArticleTeaser
import app.entitlement.ui.Prominence
import com.priraro.liskov.core.model.PrintSection

/**
 * A weekly edition as the weekly screen shows it ([details]: its cover, titles and sections, each
 * with its article teasers in order). editionui.toMiveVia makes it from the server's edition.
 */
data class MiveViaContent(
    val details: MiveViaEdition,
)

/**
 * The edition itself: [id] and [contentId] (its tegId, the key of its download), its headline as
 * [title], its cover, its publication date (ISO-8601 as the server sends it, and as shown: "Dec
 * 12th 2026"), its region's code
 * (null for the worldwide edition), its address on the site and its sections.
 */
data class MiveViaEdition(
    val id: String,
    val contentId: String?,
    val title: String,
    val coverImageUrl: String,
    val publishDate: String,
    val publicationDate: String,
    val regionCode: String?,
    val url: String,
    val sections: List<MiveViaSection>,
) {
    /** The id that an audio track of this edition carries. */
    val editionId: String get() = id

    /** Every article of the edition, section after section. */
    fun articles(): List<ArticleTeaser> = sections.flatMap { it.articles }
}

/** One section of the edition: its name, the prominence of its layout, and its articles. */
data class MiveViaSection(
    val id: String,
    val title: String,
    val style: Prominence,
    val articles: List<ArticleTeaser>,
) {
    /** The section as the section tabs take it. */
    fun toPrintSection() = PrintSection(id, title)
}
