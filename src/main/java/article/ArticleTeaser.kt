package article

/**
 * An article as the home list shows it and as its click events describe it: the headline and
 * rubric, the section and topic it belongs to, the byline and the kind of media it leads with.
 * The home's data layer makes these from the home collection's articles.
 */
data class ArticleTeaser(
    val id: String,
    val headline: String,
    val url: String?,
    val section: Section?,
    val rubric: String,
    val byline: String,
    val topic: Topic?,
    val leadType: LeadType,
) {
    data class Section(val id: String, val name: String)

    data class Topic(val id: String, val name: String)

    /** The media an article leads with; the click event names them by these ordinals. */
    enum class LeadType { NONE, INTERACTIVE, PODCAST, VIDEO }
}
