package app.articledetail

import analytics.info.ContentInfo2
import app.content.feed.ArticleTeaser

/** The teaser as the content its card click tracks; [collection] is the list it was shown in, when known. */
fun ArticleTeaser.toContentInfo(collection: String?): ContentInfo2 = ContentInfo2(
    contentId = id,
    contentTitle = title,
    contentSection = sectionTitle,
    contentPublishDate = datePublished,
    contentRevisionDate = dateRevised,
    contentLeadMediaType = leadFormat.name.lowercase(),
    contentArticleUrl = url,
    contentArticleImageUrl = imageUrl,
    contentType = type.name.lowercase(),
    contentCollection = collection,
)
