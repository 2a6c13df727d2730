package collection

/** An article's head: headline, rubric, section, fly title, byline and dateline. */
data class Headline(
    val title: String,
    val rubric: String,
    val sectionName: String,
    val flyTitle: String,
    val byline: String,
    val dateline: String,
)
