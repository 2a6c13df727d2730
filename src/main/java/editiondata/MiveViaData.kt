package editiondata

import app.content2.ArticleEntry
import app.content2.ArticleTeaserFragment
import app.content2.EditionFragment
import app.content2.Section

/**
 * A weekly edition as the server sent it (the FindEdition query's edition fragment), before the
 * weekly screen maps it with toMiveVia: [details] names it and lists its sections' article teasers.
 */
class MiveViaData(val details: MiveViaDetails) {
    constructor(edition: EditionFragment) : this(MiveViaDetails(edition))
}

/**
 * The edition's fields that the weekly view model keys on: its id, its content id (the tegId,
 * under which its download is kept) and its teasers in section order.
 */
class MiveViaDetails(val edition: EditionFragment) {
    val id: String get() = edition.id

    val contentId: String? get() = edition.tegId

    /** The sections of the edition; entries the server left null are skipped. */
    fun sections(): List<Section> = edition.sections.orEmpty().filterIsInstance<Section>()

    /** Every article teaser of the edition, section after section. */
    fun teasers(): List<MiveViaTeaser> = sections().flatMap { section ->
        section.articles.orEmpty().filterNotNull().map { MiveViaTeaser(section, it) }
    }
}

/** One article teaser of an edition's section. */
class MiveViaTeaser(val section: Section, val entry: ArticleEntry) {
    fun article(): ArticleTeaserFragment = entry.articleTeaserFragment
}
