package app.article2

import app.content.article.ArticleType
import app.content2.ArticleBody
import app.content2.ArticleDataFragment
import app.content2.Narration4
import app.entitlement.ui.LeadFormat
import com.priraro.liskov.core.model.ArticleSection
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.Tag
import editionui.toTeaser
import bodyparts.ArticleBodyPart
import com.priraro.liskov.core.model.articlebody.part.BlockquoteBodyPart
import com.priraro.liskov.core.model.articlebody.cp2.ImageCreditType
import com.priraro.liskov.core.model.articlebody.part.BulletListBodyPart
import com.priraro.liskov.core.model.articlebody.part.CrossheadBodyPart
import com.priraro.liskov.core.model.articlebody.part.ImageBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextAttribute
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import com.priraro.liskov.core.model.articlebody.part.TextPart
import kotlin.math.ceil

/**
 * An article of the articles query as the article screen shows it: its ids, texts, section, dates,
 * reading time and narration, its body's paragraphs, quotes, crossheads and images, its AI summary,
 * its tags and its section's latest articles.
 * The reading time is rounded up (3.2 minutes read as 4); without one it is 0.
 */
fun ArticleDataFragment.toArticleDetail(): ArticleDetail = ArticleDetail(
    ArticleCoreData(
        id = id,
        tegId = tegId ?: id,
        title = headline.orEmpty(),
        flyTitle = flyTitle.orEmpty(),
        rubric = rubric.orEmpty(),
        type = ArticleType.HOME,
        contentTypes = emptyList(),
        leadFormat = if (podcast != null) LeadFormat.PODCAST else LeadFormat.DEFAULT,
        isWebViewArticle = contentIdentity?.contentIdentityFragment?.forceAppWebView ?: false,
        audio = narration?.narrationFragment?.toAudio(id),
        articleSection = section.tegId?.let { ArticleSection(id = it, title = section.name.orEmpty()) },
        byline = byline,
        dateline = dateline,
        dateModified = dateModified?.toString(),
        datePublished = datePublished?.toString(),
        dateFirstPublished = dateFirstPublished?.toString(),
        dateRevised = dateRevised?.toString(),
        readingTime = ceil(estimatedReadTime ?: 0.0).toInt(),
        articleUrl = url,
        isAiGenerated = narration?.narrationFragment?.isAiGenerated,
    ),
    ArticleDetailData(
        body = body.orEmpty().flatMap { it.toBodyParts() },
        // The AI summary's bullet lists, each item a text block, as the page's summary shows them.
        aiSummary = aiSummary.orEmpty().mapNotNull { it.unorderedListComponentFragment?.items }.map { items ->
            items.map { textBlock("PARAGRAPH", it.annotatedTextFragment.text, it.annotatedTextFragment.textJson) }
                .let { points -> BulletListBodyPart("UNORDERED_LIST", points, points.sumOf { it.wordCount }) }
        },
        tags = tags.orEmpty().mapNotNull { it?.articleTagsFragment?.let { tag -> Tag(tag.id, tag.name, tag.url) } },
        // The section's latest articles, which the query asks for as the related articles.
        relatedArticles = section.articles?.edges.orEmpty().mapNotNull { it?.node?.articleTeaserFragment?.toTeaser(section.name.orEmpty()) },
    ),
)

/**
 * A body component as the page draws it: paragraphs and block quotes as text, crossheads, and
 * images (those with an address) with their size, credit and caption; the ratio is width over
 * height, 0 (drawn square) without both.
 */
private fun ArticleBody.toBodyParts(): List<ArticleBodyPart> = listOfNotNull(
    paragraphComponentFragment?.let { textBlock("PARAGRAPH", it.text, it.textJson) },
    blockQuoteComponentFragment?.let { quote -> textBlock("BLOCKQUOTE", quote.text, quote.textJson).let { BlockquoteBodyPart(it.type, it.hasLink, it.textParts, it.wordCount) } },
    crossheadComponentFragment?.let { CrossheadBodyPart("CROSSHEAD", it.text, it.text.trim().split("\\s+".toRegex()).count { word -> word.isNotEmpty() }) },
    imageComponentFragment?.takeIf { it.url != null }?.let { image ->
        val width = image.width ?: 0
        val height = image.height ?: 0
        ImageBodyPart(
            "IMAGE", image.url.orEmpty(), image.credit.orEmpty(), width, height, if (width > 0 && height > 0) width.toFloat() / height else 0f,
            image.mode.rawValue, image.source.orEmpty(),
            ImageCreditType.entries.find { it.value == image.imageType?.rawValue } ?: ImageCreditType.DEFAULT,
            image.caption?.annotatedTextFragment?.let { textBlock("PARAGRAPH", it.text, it.textJson) },
        )
    },
)

/**
 * A text block from its annotated text: the text's nodes (type, value, link attributes, children)
 * when the server sends them, else the plain text as one part. Words are counted from the values.
 */
internal fun textBlock(type: String, text: String, textJson: Any?): TextBodyPart {
    val nodes = (textJson as? List<*>)?.filterIsInstance<Map<*, *>>()
    val parts = nodes?.map { it.toTextPart() } ?: listOf(TextPart("text", text, TextAttribute(), emptyList()))
    val words = text.trim().split("\\s+".toRegex()).count { it.isNotEmpty() }
    return TextBodyPart(type, parts.any { it.hasLink() }, parts, words)
}

private fun Map<*, *>.toTextPart(): TextPart {
    val attributes = (this["attributes"] as? List<*>)?.filterIsInstance<Map<*, *>>().orEmpty()
        .associate { it["name"]?.toString() to it["value"]?.toString() }
    return TextPart(
        type = this["type"]?.toString() ?: "text",
        text = this["value"]?.toString().orEmpty(),
        attributes = TextAttribute(href = attributes["href"].orEmpty(), newWindow = attributes["newWindow"] == "true"),
        subTextParts = (this["children"] as? List<*>)?.filterIsInstance<Map<*, *>>().orEmpty().map { it.toTextPart() },
    )
}

private fun TextPart.hasLink(): Boolean = attributes.href.isNotEmpty() || subTextParts.any { it.hasLink() }

/** A narration as the player takes it: under [articleId] where it has no id of its own, its duration (in seconds) in milliseconds; none without a url. */
fun Narration4.toAudio(articleId: String): Audio? = url?.let { Audio(id = id ?: articleId, url = it, duration = (duration ?: 0) * 1000L) }
